/*
 * Pairs a coupon info with a visibility flag, both set through setters that return this instance
 * for chaining and read back by their getters.
 */
package com.lanrito.card.page.product.model.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

/**
 * 优惠券及显示状态
 */
public class CouponInfoVisibility {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CouponInfo couponInfo;
    /**
     * Starts as true, so a new instance reads as visible until setVisible(false) is called.
     */
    private boolean visible = true;

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public CouponInfoVisibility setCouponInfo(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public CouponInfoVisibility setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
