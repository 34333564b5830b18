/*
 * Carries the share settings produced for an H5 page, held in snake_case fields with matching
 * getters and setters. Every String field except share_qrcode starts as "" and its setter turns
 * null into "", so those getters return non-null values. share_qrcode has no initializer and its
 * setter stores the value as given, so its getter can return null. share_mode and share_type are
 * plain ints that read 0 until set.
 */
package com.lanrito.card.page.web.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;

/**
 * H5 分享处理结果参数
 */
public class WebShareResult implements IKeepSource {

    /**
     * 分享模式
     */
    private int share_mode;
    /**
     * The empty default keeps the getter non-null even if setShare_title is never called.
     */
    private String share_title = "";
    private String share_url = "";
    private String share_pic = "";
    private String share_desc = "";
    private String share_channel = "";
    private String share_callback = "";
    private String share_alert_title = "";
    private int share_type;
    /**
     * Unlike the other strings, this one stays null until set.
     */
    private  String share_qrcode;

    public int getShare_mode() {
        return share_mode;
    }

    public void setShare_mode(int share_mode) {
        this.share_mode = share_mode;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        // Passing null here stores "", so a later getShare_title() still returns a usable empty
        // string.
        this.share_title = StringUtils.nullToEmpty(share_title);
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = StringUtils.nullToEmpty(share_url);
    }

    public String getShare_pic() {
        return share_pic;
    }

    public void setShare_pic(String share_pic) {
        this.share_pic = StringUtils.nullToEmpty(share_pic);
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = StringUtils.nullToEmpty(share_desc);
    }

    public String getShare_channel() {
        return share_channel;
    }

    public void setShare_channel(String share_channel) {
        this.share_channel = StringUtils.nullToEmpty(share_channel);
    }

    public String getShare_callback() {
        return share_callback;
    }

    public void setShare_callback(String share_callback) {
        this.share_callback = StringUtils.nullToEmpty(share_callback);
    }

    public String getShare_alert_title() {
        return share_alert_title;
    }

    public void setShare_alert_title(String share_alert_title) {
        this.share_alert_title = StringUtils.nullToEmpty(share_alert_title);
    }

    public int getShare_type() {
        return share_type;
    }

    public void setShare_type(int share_type) {
        this.share_type = share_type;
    }

    public String getShare_qrcode() {
        return share_qrcode;
    }

    public void setShare_qrcode(String share_qrcode) {
        // No null-to-empty conversion here, so callers of getShare_qrcode() must handle null.
        this.share_qrcode = share_qrcode;
    }
}
