/*
 * Holds two title strings for a coupon's top area, with setters that return this for chaining.
 */
package com.lanrito.sqkb.component.core.domain.coupon;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;


public class CouponTopRender implements IKeepSource, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Neither title has a default, so both getters return null until set.
     */
    private String top_title1;
    private String top_title2;

    public String getTop_title1() {
        return top_title1;
    }

    public CouponTopRender setTop_title1(String top_title1) {
        this.top_title1 = top_title1;
        return this;
    }

    public String getTop_title2() {
        return top_title2;
    }

    public CouponTopRender setTop_title2(String top_title2) {
        this.top_title2 = top_title2;
        return this;
    }
}
