/*
 * Reports whether a coupon carries each of its three optional render blocks (top, card and
 * bottom), using static presence checks that accept a null coupon. Each predicate defers to a
 * Robust patch when one is installed. Otherwise it only tests that the block is non-null and does
 * not look inside the render object.
 */
package com.lanrito.sqkb.component.core.domain.coupon.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

/**
 * Description: 优惠券Render渲染数据有效性检查
 */
public class CouponRenderChecker {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 检查coupon_top_render数据有效性
     */
    public static boolean hasTopRender(Coupon coupon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coupon}, null, changeQuickRedirect, true, 23196, new Class[]{Coupon.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Short-circuit && keeps getCouponTopRender from being called on a null coupon, so the
        // result is false both when the coupon is missing and when the block is missing.
        return coupon != null && coupon.getCouponTopRender() != null;
    }

    /**
     * 检查coupon_card_render数据有效性
     */
    public static boolean hasCardRender(Coupon coupon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coupon}, null, changeQuickRedirect, true, 23197, new Class[]{Coupon.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return coupon != null && coupon.getCouponCardRender() != null;
    }

    /**
     * 检查coupon_bottom_render数据有效性
     */
    public static boolean hasBottomRender(Coupon coupon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coupon}, null, changeQuickRedirect, true, 23198, new Class[]{Coupon.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return coupon != null && coupon.getCouponBottomRender() != null;
    }
}
