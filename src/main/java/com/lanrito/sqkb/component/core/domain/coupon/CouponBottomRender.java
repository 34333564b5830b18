/*
 * Render data for the two text lines at the bottom of a coupon; both fields lack JSONField
 * annotations, so fastjson binds them by their own names bottom_title1 and bottom_title2, and each
 * setter returns this for chaining.
 */
package com.lanrito.sqkb.component.core.domain.coupon;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 优惠券底部内容渲染对象
 */

public class CouponBottomRender implements IKeepSource, Serializable{

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 底部第一行
     */
    private String bottom_title1;
    /**
     * 底部第二行
     */
    private String bottom_title2;

    public String getBottom_title1() {
        return bottom_title1;
    }

    public CouponBottomRender setBottom_title1(String bottom_title1) {
        this.bottom_title1 = bottom_title1;
        return this;
    }

    public String getBottom_title2() {
        return bottom_title2;
    }

    public CouponBottomRender setBottom_title2(String bottom_title2) {
        this.bottom_title2 = bottom_title2;
        return this;
    }
}
