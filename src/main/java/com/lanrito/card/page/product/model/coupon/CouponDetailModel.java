/*
 * Wraps one coupon detail: the setter stores it and returns this instance for chaining, and the
 * getter returns the last value set or null.
 */
package com.lanrito.card.page.product.model.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.page.shop.bean.CouponDetail;

/**
 * 优惠券详情
 */
public class CouponDetailModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CouponDetail couponDetail;

    public CouponDetail getCouponDetail() {
        return couponDetail;
    }

    public CouponDetailModel setCouponDetail(CouponDetail couponDetail) {
        this.couponDetail = couponDetail;
        return this;
    }
}
