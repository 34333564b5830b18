/*
 * Holds one Coupon in a private field, readable only through its getter; no setter is defined.
 */
package com.lanrito.card.mgr.tbt.bean.wrapper;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

public class CouponHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Coupon coupon;

    public Coupon getCoupon() {
        return coupon;
    }
}
