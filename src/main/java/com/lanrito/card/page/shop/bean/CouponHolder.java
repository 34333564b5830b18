/*
 * Mutable holder for a single Coupon reference, with no checks; it stays null until setCoupon is
 * called.
 */
package com.lanrito.card.page.shop.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

/**
 * 券持有者
 *
 */
public class CouponHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Coupon coupon;

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

}
