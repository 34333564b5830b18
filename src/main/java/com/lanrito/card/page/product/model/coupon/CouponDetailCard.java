/*
 * Holds one coupon detail: the setter stores it and returns this instance for chaining, and the
 * getter returns the last value set, or null before any set.
 */
package com.lanrito.card.page.product.model.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.page.shop.bean.CouponDetail;

/**
 * <p>Description: 优惠券详情</p>
 */
public class CouponDetailCard {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CouponDetail couponDetail;
    public CouponDetail getCouponDetail() {
        return couponDetail;
    }

    public CouponDetailCard setCouponDetail(CouponDetail couponDetail) {
        this.couponDetail = couponDetail;
        return this;
    }
}
