/*
 * Holds one JSON record of an Ali page as text fields plus a list of detail strings, parsed and
 * written by fastjson through the getters and setters. The short accessor names are bound to the
 * full JSON keys by JSONField, so renaming a getter leaves the JSON format unchanged, but editing
 * a name attribute changes it. toString can be taken over by an installed Robust patch; otherwise
 * it prints every field.
 */
package com.lanrito.card.page.ali.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * @describe 阿里页面 部分信息
 */

public class Ald implements IKeepSource {
    /**
     * Robust patch hook: while it holds no patch, PatchProxy reports the call unsupported and the
     * guarded method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String type;
    private String jsonData;
    /**
     * Kept as text like every other scalar here, so callers must parse it themselves.
     */
    private String done;
    private String page;
    private String dataCount;
    private List<String> detailList;

    /**
     * Getter and setter both carry the key "type"; they must keep the same name or parsing and
     * serializing will disagree.
     */
    @JSONField(name = "type")
    public String getT() {
        return type;
    }

    @JSONField(name = "type")
    public void setT(String type) {
        this.type = type;
    }

    @JSONField(name = "jsonData")
    public String getJd() {
        return jsonData;
    }

    @JSONField(name = "jsonData")
    public void setJd(String jsonData) {
        this.jsonData = jsonData;
    }

    @JSONField(name = "done")
    public String getD() {
        return done;
    }

    @JSONField(name = "done")
    public void setD(String done) {
        this.done = done;
    }

    @JSONField(name = "page")
    public String getP() {
        return page;
    }

    @JSONField(name = "page")
    public void setP(String page) {
        this.page = page;
    }

    /**
     * With no JSONField here, fastjson takes the key "dataCount" from the getter name.
     */
    public String getDataCount() {
        return dataCount;
    }

    public void setDataCount(String dataCount) {
        this.dataCount = dataCount;
    }

    public List<String> getDetailList() {
        return detailList;
    }

    /**
     * Stores the list reference as given; it stays null when the key is absent from the JSON.
     */
    public void setDetailList(List<String> detailList) {
        this.detailList = detailList;
    }

    @Override
    public String toString() {
        // If a patch handles toString, its string is returned and the text below is never built.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7685, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null fields print as "null", and the labels t, jd, d and p differ from the JSON keys.
        return "Ald{t='" + type + '\'' +
            ", jd='" + jsonData + '\'' +
            ", d='" + done + '\'' +
            ", p='" + page + '\'' +
            ", dataCount='" + dataCount + '\'' +
            ", detailList=" + detailList +
            '}';
    }
}
