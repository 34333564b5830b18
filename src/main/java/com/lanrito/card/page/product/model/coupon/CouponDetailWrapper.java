/*
 * Wraps a single coupon detail: the setter stores it and returns this instance so calls chain, and
 * the getter returns the stored value or null.
 */
package com.lanrito.card.page.product.model.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.page.shop.bean.CouponDetail;

/**
 * <p>描述: 商品详情 - 优惠券详情包装器</p>
 *
 */

public class CouponDetailWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CouponDetail couponDetail;

    public CouponDetail getCouponDetail() {
        return couponDetail;
    }

    public CouponDetailWrapper setCouponDetail(CouponDetail couponDetail) {
        this.couponDetail = couponDetail;
        return this;
    }
}
