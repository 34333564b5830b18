/*
 * Holds one CouponDetail in a private field and exposes it only through a getter; the class
 * defines no setter.
 */
package com.lanrito.card.mgr.tbt.bean.wrapper;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.page.shop.bean.CouponDetail;

public class CouponDetailBox {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CouponDetail couponDetail;

    public CouponDetail getCouponDetail() {
        return couponDetail;
    }
}
