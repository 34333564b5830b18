/*
 * Holds a coupon detail together with a position and count. All three fields have setters that
 * return this instance for chaining, but only the coupon detail has a getter here.
 */
package com.lanrito.card.page.product.model.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.page.shop.bean.CouponDetail;

/**
 * 优惠券详情及其位置
 */
public class CouponDetailPosition {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CouponDetail couponDetail;

    /**
     * Both position and count start at 0 and accept any int.
     */
    private int position;

    private int count;

    public CouponDetail getCouponDetail() {
        return couponDetail;
    }

    public CouponDetailPosition setCouponDetail(CouponDetail couponDetail) {
        this.couponDetail = couponDetail;
        return this;
    }

    public CouponDetailPosition setPosition(int position) {
        this.position = position;
        return this;
    }

    public CouponDetailPosition setCount(int count) {
        this.count = count;
        return this;
    }
}
