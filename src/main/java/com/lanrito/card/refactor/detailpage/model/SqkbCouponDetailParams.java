/*
 * Mutable bean holding the inputs of the coupon detail page: a coupon id, a PingbackPage, several
 * string ids and log fields, and two int modes for theme and source. Every setter stores its
 * argument and returns this, so a caller can chain calls, e.g. new
 * SqkbCouponDetailParams().setCouponId(id).setPage(page).setSourceType(1). toString is the only
 * method that goes through the Robust PatchProxy hook. It prints every field for logging.
 */
package com.lanrito.card.refactor.detailpage.model;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 商品详情页入参信息
 */

public class SqkbCouponDetailParams implements IKeepSource {

    /**
     * Robust hot-patch hook. Only toString consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The int fields (what, themeStyle, sourceType) default to 0 and the object fields default to
     * null until their setters are called. No setter validates its argument.
     */
    private int what;
    /**
     * 优惠券id
     */
    private String couponId;
    /**
     * Stored exactly as passed to setPage, so later changes to that PingbackPage object are
     * visible through getPage.
     */
    private PingbackPage page;
    private String logInfo;
    private String fid;
    private String activityType;
    private String passThrough;
    private String eventId;
    private String mid;
    private String acId;
    /**
     * 主题模式
     * 详情页主题
     */
    private int themeStyle;
    /**
     * 来源模式
     */
    private int sourceType;

    public int getWhat() {
        return what;
    }

    /**
     * Returns this for chaining. Every other setter below follows the same pattern.
     */
    public SqkbCouponDetailParams setWhat(int what) {
        this.what = what;
        return this;
    }

    public String getCouponId() {
        return couponId;
    }

    public SqkbCouponDetailParams setCouponId(String couponId) {
        this.couponId = couponId;
        return this;
    }

    public PingbackPage getPage() {
        return page;
    }

    public SqkbCouponDetailParams setPage(PingbackPage page) {
        this.page = page;
        return this;
    }

    public String getLogInfo() {
        return logInfo;
    }

    public SqkbCouponDetailParams setLogInfo(String logInfo) {
        this.logInfo = logInfo;
        return this;
    }

    public String getFid() {
        return fid;
    }

    public SqkbCouponDetailParams setFid(String fid) {
        this.fid = fid;
        return this;
    }

    public String getActivityType() {
        return activityType;
    }

    public SqkbCouponDetailParams setActivityType(String activityType) {
        this.activityType = activityType;
        return this;
    }

    public String getPassThrough() {
        return passThrough;
    }

    public SqkbCouponDetailParams setPassThrough(String passThrough) {
        this.passThrough = passThrough;
        return this;
    }

    public String getEventId() {
        return eventId;
    }

    public SqkbCouponDetailParams setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public String getMid() {
        return mid;
    }

    public SqkbCouponDetailParams setMid(String mid) {
        this.mid = mid;
        return this;
    }

    public String getAcId() {
        return acId;
    }

    public SqkbCouponDetailParams setAcId(String acId) {
        this.acId = acId;
        return this;
    }

    public int getThemeStyle() {
        return themeStyle;
    }

    /**
     * A theme style of 0 is what callers get when setThemeStyle is never called.
     */
    public SqkbCouponDetailParams setThemeStyle(int themeStyle) {
        this.themeStyle = themeStyle;
        return this;
    }

    public int getSourceType() {
        return sourceType;
    }

    /**
     * A source type of 0 is what callers get when setSourceType is never called.
     */
    public SqkbCouponDetailParams setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    @Override
    public String toString() {
        // When a Robust patch handles toString, its string is returned in place of the built one.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20205, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // String fields are wrapped in single quotes and null values print as the word null.
            // For example, a params with only couponId "42" set gives
            // "SqkbCouponDetailParams{what=0, couponId='42', page=null, logInfo='null', …,
            // themeStyle=0, sourceType=0}".
            return "SqkbCouponDetailParams{" +
                    "what=" + what +
                    ", couponId='" + couponId + '\'' +
                    ", page=" + page +
                    ", logInfo='" + logInfo + '\'' +
                    ", fid='" + fid + '\'' +
                    ", activityType='" + activityType + '\'' +
                    ", passThrough='" + passThrough + '\'' +
                    ", eventId='" + eventId + '\'' +
                    ", mid='" + mid + '\'' +
                    ", acId='" + acId + '\'' +
                    ", themeStyle=" + themeStyle +
                    ", sourceType=" + sourceType +
                    '}';
        }
    }
}
