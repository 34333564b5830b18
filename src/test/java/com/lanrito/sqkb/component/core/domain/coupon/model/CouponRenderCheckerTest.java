package com.lanrito.sqkb.component.core.domain.coupon.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

import org.junit.Test;

public class CouponRenderCheckerTest {

    @Test
    public void renderBlocksParsedFromTheCouponAreSeen() {
        Coupon coupon = JSON.parseObject("{\"top_render\":{\"top_title1\":\"新品\"},\"bottom_render\":{\"bottom_title1\":\"包邮\"}}", Coupon.class);
        assertTrue(CouponRenderChecker.hasTopRender(coupon));
        assertTrue(CouponRenderChecker.hasBottomRender(coupon));
        assertFalse(CouponRenderChecker.hasCardRender(coupon));
    }

    @Test
    public void noCouponHasNoRender() {
        assertFalse(CouponRenderChecker.hasTopRender(null));
        assertFalse(CouponRenderChecker.hasCardRender(null));
        assertFalse(CouponRenderChecker.hasBottomRender(null));
    }
}
