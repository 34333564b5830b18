/*
 * Extends CouponListResult with one extra long value, coupon_end_time, so a coupon list result
 * also carries an end time.
 */
package com.lanrito.card.bu.coupon.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 带券结束时间的券列表
 */

public class CouponExpireListResult extends CouponListResult implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;
    private long coupon_end_time;

    public long getCoupon_end_time() {
        return coupon_end_time;
    }

    public void setCoupon_end_time(long coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
    }

}
