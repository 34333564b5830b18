/*
 * Holds a search term as two strings, per the field comments: the text shown to the user and the
 * text sent to the backend. The static builders create an instance through the chained setters;
 * the one-argument form uses the same string for both. Setters and getters both pass values
 * through StringUtils.nullToEmpty. Every method first lets a Robust patch in changeQuickRedirect
 * return its own result instead.
 */
package com.lanrito.card.page.product.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class SearchKeyword implements IKeepSource, Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible field changes,
     * instead of deriving a new id from the class shape.
     */
    private static final long serialVersionUID = 4685207213673898126L;

    // 前端显示词汇
    private String displayQuery;

    // 把这个词传给后台
    private String remoteQuery;

    public String getDisplayQuery() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13718, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Filtering again on read means a field that was never set, and so is still at its
        // default, also goes through nullToEmpty before callers see it.
        return StringUtils.nullToEmpty(displayQuery);
    }

    public SearchKeyword setDisplayQuery(String displayQuery) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{displayQuery}, this, changeQuickRedirect, false, 13719, new Class[]{String.class}, SearchKeyword.class);
        if (result.isSupported) {
            return (SearchKeyword) result.result;
        }
        // Returns this so the builders can chain setDisplayQuery and setRemoteQuery on a fresh
        // instance.
        this.displayQuery = StringUtils.nullToEmpty(displayQuery);
        return this;
    }

    public String getRemoteQuery() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13720, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return StringUtils.nullToEmpty(remoteQuery);
    }

    public SearchKeyword setRemoteQuery(String remoteQuery) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{remoteQuery}, this, changeQuickRedirect, false, 13721, new Class[]{String.class}, SearchKeyword.class);
        if (result.isSupported) {
            return (SearchKeyword) result.result;
        }
        this.remoteQuery = StringUtils.nullToEmpty(remoteQuery);
        return this;
    }

    /**
     * Example: buildSearchKeyword("dress") delegates to the two-argument form with ("dress",
     * "dress"), so the display and remote queries match.
     */
    public static SearchKeyword buildSearchKeyword(String keyword) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyword}, null, changeQuickRedirect, true, 13722, new Class[]{String.class}, SearchKeyword.class);
        if (result.isSupported) {
            return (SearchKeyword) result.result;
        }
        return buildSearchKeyword(keyword, keyword);
    }

    public static SearchKeyword buildSearchKeyword(String displayQuery, String remoteQuery) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{displayQuery, remoteQuery}, null, changeQuickRedirect, true, 13723, new Class[]{String.class, String.class}, SearchKeyword.class);
        if (result.isSupported) {
            return (SearchKeyword) result.result;
        }
        // Builds through the setters rather than by direct field writes, so nullToEmpty and any
        // patch on setDisplayQuery or setRemoteQuery apply here too.
        return new SearchKeyword()
                .setDisplayQuery(displayQuery)
                .setRemoteQuery(remoteQuery);
    }
}
