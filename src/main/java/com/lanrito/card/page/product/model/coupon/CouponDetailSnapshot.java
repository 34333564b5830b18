/*
 * Stores one coupon detail, set by a setter that returns this instance for chaining and read by a
 * getter that returns null until a value is set.
 */
package com.lanrito.card.page.product.model.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.page.shop.bean.CouponDetail;

/**
 * <p>Description: 优惠券详情</p>
 */
public class CouponDetailSnapshot {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CouponDetail couponDetail;

    public CouponDetail getCouponDetail() {
        return couponDetail;
    }

    public CouponDetailSnapshot setCouponDetail(CouponDetail couponDetail) {
        this.couponDetail = couponDetail;
        return this;
    }
}
