/*
 * Pairs a coupon detail with an int position and count. Each has a setter that returns this
 * instance for chaining and a getter that reads the stored value.
 */
package com.lanrito.card.page.product.model.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.page.shop.bean.CouponDetail;

/**
 * <p>Description: 优惠券位置</p>
 */
public class CouponDetailIndex {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CouponDetail couponDetail;
    /**
     * Starts at 0 until setPosition is called, and is not checked against count.
     */
    private int position;
    /**
     * Any int is accepted, including negatives, and it defaults to 0.
     */
    private int count;

    public CouponDetail getCouponDetail() {
        return couponDetail;
    }

    public CouponDetailIndex setCouponDetail(CouponDetail couponDetail) {
        this.couponDetail = couponDetail;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public CouponDetailIndex setPosition(int position) {
        this.position = position;
        return this;
    }

    public int getCount() {
        return count;
    }

    public CouponDetailIndex setCount(int count) {
        this.count = count;
        return this;
    }
}
