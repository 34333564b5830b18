/*
 * Carries the parsed coupon detail response, which is a CouponDetail plus a separately stored time
 * difference in seconds. The convenience getters read through coupon_info. When coupon_info is
 * null they fall back to "" or to a fresh Coupon, so the page can ask for ids and titles before a
 * load succeeds. Each proxied getter first lets a Robust patch supply the result.
 */
package com.lanrito.card.page.coupon.detail.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

/**
 * 描述：接口解析
 */
public class CouponDetailResult implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CouponDetail coupon_info;
    /**
     * This offset in seconds is set independently of coupon_info. The class only stores and
     * returns it and never computes or applies it.
     */
    private long mLocalDiffTimeSec;

    public CouponDetail getCoupon_info() {
        return coupon_info;
    }

    public void setCoupon_info(CouponDetail coupon_info) {
        this.coupon_info = coupon_info;
    }

    public String getCouponId() {
        // When a Robust patch handles this getter, its result is returned and the null fallback
        // below is never reached.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8548, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A null coupon_info yields "" rather than null. Otherwise the id comes from
        // CouponDetail.getCouponIdStr, not from a numeric field.
        return coupon_info == null ? "" : coupon_info.getCouponIdStr();
    }

    public String getCouponTitle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8549, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return coupon_info == null ? "" : coupon_info.getTitle();
    }

    public String getItemId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8550, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return coupon_info == null ? "" : coupon_info.getItemId();
    }

    public String getPid(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8551, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return coupon_info == null ? "" : coupon_info.getPid();
    }

    public long getLocalDiffTimeSec() {
        return mLocalDiffTimeSec;
    }

    public void setLocalDiffTimeSec(long mLocalDiffTimeSec) {
        this.mLocalDiffTimeSec = mLocalDiffTimeSec;
    }

    public Coupon getCoupon() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8552, new Class[0], Coupon.class);
        if (proxyResult.isSupported) {
            return (Coupon) proxyResult.result;
        }
        // Unlike the string getters, the null case builds a new empty Coupon on every call.
        // Callers always get an object, but changes made to it are not kept between calls.
        return coupon_info == null ? new Coupon() : coupon_info.getCoupon();
    }
}
