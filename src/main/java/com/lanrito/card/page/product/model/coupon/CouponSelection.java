/*
 * Records a coupon info with its position and a selected index. Each field has a setter that
 * returns this instance for chaining and a getter.
 */
package com.lanrito.card.page.product.model.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

/**
 * 选中的优惠券
 */
public class CouponSelection {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 优惠券信息
     */
    private CouponInfo couponInfo;

    /**
     * Defaults to 0, unlike selectedIndex.
     */
    private int position;
    /**
     * Starts at -1 rather than 0, so callers can tell an index that was never set from a real
     * first index.
     */
    private int selectedIndex = -1;

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public CouponSelection setCouponInfo(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public CouponSelection setPosition(int position) {
        this.position = position;
        return this;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public CouponSelection setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        return this;
    }
}
