/*
 * Base for the coupon-detail bottom bar items: each subclass builds a main and a sub
 * SpannableStringBuilder from the couponInfo held by CouponStatus, and callers read them through
 * getMainText and getSubText, which call the build methods afresh each time.
 */
package com.lanrito.card.page.coupon.detail.bottombar;

import android.text.SpannableStringBuilder;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.page.coupon.detail.status.CouponStatus;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

public abstract class BaseBottomBarItem extends CouponStatus {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseBottomBarItem(CouponInfo couponInfo) {
        super(couponInfo);
    }

    /**
     * Describe: 对应item主体
     */
    public abstract SpannableStringBuilder buildMainText();


    /**
     * Describe: 对应item小标题
     */
    public abstract SpannableStringBuilder buildSubText();


    /**
     * Each buildMainText shown passes this size, 13, to SpanUtils.sizeSpan, so overriding it
     * changes every branch at once.
     */
    public int getTextSize() {
        return 13;
    }

    public SpannableStringBuilder getMainText() {
        return buildMainText();
    }

    public SpannableStringBuilder getSubText() {
        return buildSubText();
    }
}
