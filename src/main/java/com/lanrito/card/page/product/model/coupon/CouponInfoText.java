/*
 * Pairs a coupon info with a text string. Each is stored by a setter that returns this instance
 * for chaining and returned unchanged by its getter.
 */
package com.lanrito.card.page.product.model.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

/**
 * <p>Description: 优惠券及文本</p>
 */
public class CouponInfoText {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CouponInfo couponInfo;
    /**
     * Null until setText is called.
     */
    private String text;

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public CouponInfoText setCouponInfo(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
        return this;
    }

    public CouponInfoText setText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }
}
