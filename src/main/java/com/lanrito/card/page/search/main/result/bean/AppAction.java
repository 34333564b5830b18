/*
 * Holds the tap action of a search result as read from JSON: an action code from the ACTION_
 * constants, an outside URL with its platform id, and display texts with a pop style. Most setters
 * return this so they can be chained, as buildDefaultAppAction does, but the URL and platform id
 * setters return void. When the JSON has no action key, action stays 0, which is ACTION_NONE.
 */
package com.lanrito.card.page.search.main.result.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * 搜索的结果 AppAction
 *
 */
public class AppAction implements IKeepSource, Serializable {

    /**
     * Robust hook passed to PatchProxy. When it supplies a patch for a method, that method's
     * result comes from accessDispatch instead of its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This is also the value the int action field holds when the key is missing, because Java
     * fields start at zero.
     */
    public static final int ACTION_NONE = 0;

    /**
     * 跳转到接口返回的URL
     */
    public static final int ACTION_LINK = 1;

    /**
     * 跳转到当前结果页,带着keyword URL
     */
    public static final int ACTION_SEARCH_RESULT = 2;
    /**
     * 跳转到 PComponent 页面
     */
    public static final int ACTION_BAICHUAN_LINK = 3;

    /**
     * 默认的HBD100样式
     */
    public static final int POP_STYLE_DEFAUL = 0;
    /**
     * 前面是一个活动icon,后面是hbd100样式
     */
    public static final int POP_STYLE_ACTIVITY = 1;
    /**
     * The code is meant to be one of the ACTION_ constants, but any int is accepted and stored
     * unchecked.
     */
    @JSONField(name = "action")
    private int action;
    @JSONField(name = "url")
    private String outSiteUrl;

    @JSONField(name = "platform_id")
    private int outSiteUrlPlatformId;
    @JSONField(name = "title")
    private String title;
    @JSONField(name = "pic_url")
    private String picUrl;
    @JSONField(name = "time_desc")
    private String timeDesc;
    @JSONField(name = "coupon_desc")
    private String couponDesc;

    /**
     * 样式 0表示目前默认的样式 1表示前面是一个活动icon,后面是hbd100样式
     */
    @JSONField(name = "pop_style")
    private int popStyle;

    /**
     * Builds the fallback action, a new instance with action ACTION_SEARCH_RESULT (2). Every other
     * field stays null or 0, so popStyle is POP_STYLE_DEFAUL.
     */
    public static AppAction buildDefaultAppAction() {
        // If a Robust patch is registered for this factory, its returned object is used and the
        // default below is not built.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 15760, new Class[0], AppAction.class)) {
            return (AppAction) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 15760, new Class[0], AppAction.class);
        } else {
            return new AppAction().setAction(ACTION_SEARCH_RESULT);
        }
    }

    public int getAction() {
        return action;
    }

    /**
     * Returns this so calls can chain, for example new
     * AppAction().setAction(ACTION_LINK).setTitle(title).
     */
    public AppAction setAction(int action) {
        this.action = action;
        return this;
    }

    public String getOutSiteUrl() {
        return outSiteUrl;
    }

    public void setOutSiteUrl(String outSiteUrl) {
        this.outSiteUrl = outSiteUrl;
    }

    public int getOutSiteUrlPlatformId() {
        return outSiteUrlPlatformId;
    }

    public void setOutSiteUrlPlatformId(int outSiteUrlPlatformId) {
        this.outSiteUrlPlatformId = outSiteUrlPlatformId;
    }

    public String getTitle() {
        return title;
    }

    public AppAction setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public AppAction setPicUrl(String picUrl) {
        this.picUrl = picUrl;
        return this;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    public AppAction setTimeDesc(String timeDesc) {
        this.timeDesc = timeDesc;
        return this;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public AppAction setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
        return this;
    }

    public int getPopStyle() {
        return popStyle;
    }

    public AppAction setPopStyle(int popStyle) {
        this.popStyle = popStyle;
        return this;
    }
}
