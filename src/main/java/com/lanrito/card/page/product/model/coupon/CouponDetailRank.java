/*
 * Keeps a coupon detail with a position and count, all set through setters that return this
 * instance so calls can be chained. Only the coupon detail has a getter.
 */
package com.lanrito.card.page.product.model.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.page.shop.bean.CouponDetail;

/**
 * <p>Description: 优惠券详情排序</p>
 */
public class CouponDetailRank {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CouponDetail couponDetail;

    /**
     * Defaults to 0, as count does, and neither value is range-checked.
     */
    private int position;
    private int count;

    public CouponDetail getCouponDetail() {
        return couponDetail;
    }

    public CouponDetailRank setCouponDetail(CouponDetail couponDetail) {
        this.couponDetail = couponDetail;
        return this;
    }

    public CouponDetailRank setPosition(int position) {
        this.position = position;
        return this;
    }

    public CouponDetailRank setCount(int count) {
        this.count = count;
        return this;
    }
}
