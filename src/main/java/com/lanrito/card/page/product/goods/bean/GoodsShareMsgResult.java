/*
 * Holds share content (type, URL, title, description, picture, code and text) together with a
 * boolean status and a message. Setters return the object, so a result can be built in one chain.
 * toString first lets a Robust patch answer, and otherwise prints every field with the strings in
 * quotes.
 */
package com.lanrito.card.page.product.goods.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class GoodsShareMsgResult implements IKeepSource, Serializable {

    /**
     * Static Robust redirect that toString passes to PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The share type is an int, while every other share field is a String.
     */
    private int share_type;
    private String share_url;
    private String share_title;
    private String share_desc;
    private String share_pic;
    private String share_code;
    private String share_text;
    /**
     * Defaults to false until set, so a result whose status is never filled reads as not
     * successful through isStatus.
     */
    private boolean status;
    private String msg;

    public int getShare_type() {
        return share_type;
    }

    /**
     * Returns this, so for example new
     * GoodsShareMsgResult().setShare_type(1).setShare_url(url).setStatus(true) builds one object.
     */
    public GoodsShareMsgResult setShare_type(int share_type) {
        this.share_type = share_type;
        return this;
    }

    public String getShare_url() {
        return share_url;
    }

    public GoodsShareMsgResult setShare_url(String share_url) {
        this.share_url = share_url;
        return this;
    }

    public String getShare_title() {
        return share_title;
    }

    public GoodsShareMsgResult setShare_title(String share_title) {
        this.share_title = share_title;
        return this;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public GoodsShareMsgResult setShare_desc(String share_desc) {
        this.share_desc = share_desc;
        return this;
    }

    public String getShare_pic() {
        return share_pic;
    }

    public GoodsShareMsgResult setShare_pic(String share_pic) {
        this.share_pic = share_pic;
        return this;
    }

    public String getShare_code() {
        return share_code;
    }

    public GoodsShareMsgResult setShare_code(String share_code) {
        this.share_code = share_code;
        return this;
    }

    public String getShare_text() {
        return share_text;
    }

    public GoodsShareMsgResult setShare_text(String share_text) {
        this.share_text = share_text;
        return this;
    }

    public boolean isStatus() {
        return status;
    }

    public GoodsShareMsgResult setStatus(boolean status) {
        this.status = status;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public GoodsShareMsgResult setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    @Override
    public String toString() {
        // When a patch supports toString, its result is returned unchanged.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13958, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Java prints a null String as the text null, so a missing picture shows as
        // share_pic='null', with quotes that look like a real value.
        return "GoodsShareMsgResult{" +
                "share_type=" + share_type +
                ", share_url='" + share_url + '\'' +
                ", share_title='" + share_title + '\'' +
                ", share_desc='" + share_desc + '\'' +
                ", share_pic='" + share_pic + '\'' +
                ", share_code='" + share_code + '\'' +
                ", share_text='" + share_text + '\'' +
                ", status=" + status +
                ", msg='" + msg + '\'' +
                '}';
    }
}
