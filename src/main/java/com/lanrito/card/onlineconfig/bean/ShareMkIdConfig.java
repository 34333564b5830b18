/*
 * Holds six string fields with getters and setters. Each setter first asks PatchProxy whether a
 * patch handles the call. Otherwise it stores StringUtils.nullToEmpty of its argument. Only the
 * setters normalize, so the getters may return null on a new object.
 */
package com.lanrito.card.onlineconfig.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 *  分享米库ID配置
 */
public class ShareMkIdConfig implements IKeepSource {
	public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * None of the six fields has an initializer. A freshly built object returns null from every
     * getter, while setQq_zone(null) makes getQq_zone return "".
     */
    private String wx_friend;
    private String wx_friend_quan;
    private String sina_weibo;
    private String qq_friend;
    private String qq_zone;
    private String copy_link;

    public String getWx_friend() {
        return wx_friend;
    }

    public void setWx_friend(String wx_friend) {
        // If a patch reports isSupported, it has already handled the call, and the field is left
        // untouched.
        if (PatchProxy.proxy(new Object[]{wx_friend}, this, changeQuickRedirect, false, 6924, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null input is stored as "", so after any setter call this getter never returns null.
        this.wx_friend = StringUtils.nullToEmpty(wx_friend);
    }

    public String getWx_friend_quan() {
        return wx_friend_quan;
    }

    public void setWx_friend_quan(String wx_friend_quan) {
        if (PatchProxy.proxy(new Object[]{wx_friend_quan}, this, changeQuickRedirect, false, 6925, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.wx_friend_quan = StringUtils.nullToEmpty(wx_friend_quan);
    }

    public String getSina_weibo() {
        return sina_weibo;
    }

    public void setSina_weibo(String sina_weibo) {
        if (PatchProxy.proxy(new Object[]{sina_weibo}, this, changeQuickRedirect, false, 6926, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.sina_weibo = StringUtils.nullToEmpty(sina_weibo);
    }

    public String getQq_friend() {
        return qq_friend;
    }

    public void setQq_friend(String qq_friend) {
        if (PatchProxy.proxy(new Object[]{qq_friend}, this, changeQuickRedirect, false, 6927, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.qq_friend = StringUtils.nullToEmpty(qq_friend);
    }

    public String getQq_zone() {
        return qq_zone;
    }

    public void setQq_zone(String qq_zone) {
        if (PatchProxy.proxy(new Object[]{qq_zone}, this, changeQuickRedirect, false, 6928, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.qq_zone = StringUtils.nullToEmpty(qq_zone);
    }

    public String getCopy_link() {
        return copy_link;
    }

    public void setCopy_link(String copy_link) {
        if (PatchProxy.proxy(new Object[]{copy_link}, this, changeQuickRedirect, false, 6929, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.copy_link = StringUtils.nullToEmpty(copy_link);
    }
}
