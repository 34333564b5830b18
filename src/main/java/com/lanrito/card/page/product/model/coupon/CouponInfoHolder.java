/*
 * Holds one coupon info, set through a setter that returns this instance so it can be chained
 * after construction.
 */
package com.lanrito.card.page.product.model.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

/**
 * <p>Description: 优惠券</p>
 */
public class CouponInfoHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CouponInfo couponInfo;

    public CouponInfoHolder setCouponInfo(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
        return this;
    }
}
