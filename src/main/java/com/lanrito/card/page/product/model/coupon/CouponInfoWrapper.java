package com.lanrito.card.page.product.model.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

/**
 * <p>Description: 优惠券包装器</p>
 */
public class CouponInfoWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Wraps one CouponInfo; it has no getter, so the wrapped coupon is write-only here.
     */
    private CouponInfo couponInfo;

    public CouponInfoWrapper setCouponInfo(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
        return this;
    }
}
