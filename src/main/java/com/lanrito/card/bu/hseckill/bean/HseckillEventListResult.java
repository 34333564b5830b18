/*
 * Response model for a seckill event list, with @JSONField on each field mapping desc, event_list
 * and coupon_list. No link between events and coupons is kept here; either list stays null when
 * its key is absent.
 */
package com.lanrito.card.bu.hseckill.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.HseckillEvent;

import java.util.List;

public class HseckillEventListResult implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;

    @JSONField(name = "desc")
    private String desc;

    @JSONField(name = "event_list")
    private List<HseckillEvent> eventList;

    @JSONField(name = "coupon_list")
    private List<Coupon> couponList;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<HseckillEvent> getEventList() {
        return eventList;
    }

    public void setEventList(List<HseckillEvent> eventList) {
        this.eventList = eventList;
    }

    public List<Coupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
    }
}
