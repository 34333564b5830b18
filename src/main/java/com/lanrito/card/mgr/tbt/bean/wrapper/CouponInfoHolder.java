/*
 * Keeps a single CouponInfo in a private field, readable only through its getter, with no setter
 * defined here.
 */
package com.lanrito.card.mgr.tbt.bean.wrapper;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

public class CouponInfoHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CouponInfo couponInfo;

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }
}
