package com.lanrito.card.page.hseckill.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.HseckillEvent;

import java.io.Serializable;
import java.util.List;

/**
 * 秒杀场次的商品列表：正在抢购（type 1）或即将开抢（type 2）
 */
public class HSeckillRushToBuyResult implements IKeepSource, Serializable {

    /**
     * 1 正在抢购，2 即将开抢
     */
    @JSONField(name = "type")
    private int type;

    @JSONField(name = "coupon_list")
    private List<Coupon> couponList;

    /**
     * 场次信息
     */
    @JSONField(name = "event")
    private HseckillEvent event;

    @JSONField(name = "desc")
    private String desc;

    @JSONField(name = "msg")
    private String msg;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Coupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
    }

    public HseckillEvent getEvent() {
        return event;
    }

    public void setEvent(HseckillEvent event) {
        this.event = event;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
