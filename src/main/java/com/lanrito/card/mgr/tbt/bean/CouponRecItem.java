/*
 * Mutable wrapper around one Coupon; TbtTitleMatchAdapter gives items of this type view type 1,
 * while a bare Coupon gets type 2.
 */
package com.lanrito.card.mgr.tbt.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

public class CouponRecItem implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Coupon mCoupon;

    public Coupon getCoupon() {
        return mCoupon;
    }

    public void setCoupon(Coupon coupon) {
        mCoupon = coupon;
    }
}
