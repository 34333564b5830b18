/*
 * Carries a single coupon detail, stored by a setter that returns this instance for chaining and
 * read back by the getter, which gives null if nothing was set.
 */
package com.lanrito.card.page.product.model.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.page.shop.bean.CouponDetail;

/**
 * <p>Description: 优惠券详情</p>
 */
public class CouponDetailHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CouponDetail couponDetail;

    public CouponDetail getCouponDetail() {
        return couponDetail;
    }

    public CouponDetailHolder setCouponDetail(CouponDetail couponDetail) {
        this.couponDetail = couponDetail;
        return this;
    }
}
