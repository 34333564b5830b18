/*
 * Carries a real-time buy payload, with coupons read from the JSON key coupon_list and the event
 * read from the key event, each reached through a getter and setter.
 */
package com.lanrito.card.page.hseckill.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.HseckillEvent;

import java.util.List;

/**
 * @类名: HseckillRealTimeBuy
 * @包名: com.lanrito.card.page.hseckill.bean
 */

public class HseckillRealTimeBuy implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;

    public List<Coupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
    }

    /**
     * The getter hands back this same list object without copying it, and the field is null when
     * the payload has no coupon_list.
     */
    @JSONField(name= "coupon_list")
    List<Coupon> couponList;
    public HseckillEvent getHseckillEvent() {
        return hseckillEvent;
    }

    /**
     * Returns this so calls can be chained, unlike the void setCouponList.
     */
    public HseckillRealTimeBuy setHseckillEvent(HseckillEvent hseckillEvent) {
        this.hseckillEvent = hseckillEvent;
        return this;
    }

    @JSONField(name= "event")
    private HseckillEvent hseckillEvent;
}
