/*
 * Holds the answer to a request for permission to buy in a seckill: the mid string, a token read
 * from the JSON key seckill_token, the event, a message, a sold-out flag and a buy status. Each
 * field is reached only through its plain getter and setter, and the three constants give names to
 * values that buy_status can hold.
 */
package com.lanrito.card.page.hseckill.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.sqkb.component.core.domain.coupon.HseckillEvent;

/**
 * @类名: HSeckillBuyPermission
 * @包名: com.lanrito.card.page.hseckill.bean
 */

public class HSeckillBuyPermission implements IKeepSource{

    /**
     * Values 0, 1 and 2 are meant for buy_status, but setBuy_status accepts any int and nothing
     * here checks it against these.
     */
    public static final int BUY_STATUS_DEFAULT = 0;
    public static final int BUY_STATUS_FIRST = 1;
    public static final int BUY_STATUS_BUYED = 2;
    public static ChangeQuickRedirect changeQuickRedirect;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    private String mid;

    public String getSeckillToken() {
        return seckillToken;
    }

    public void setSeckillToken(String seckillToken) {
        this.seckillToken = seckillToken;
    }

    /**
     * fastjson maps the JSON key seckill_token onto this camel-case field.
     */
    @JSONField(name = "seckill_token")
    private String seckillToken;

    public HseckillEvent getEvent() {
        return event;
    }

    public void setEvent(HseckillEvent event) {
        this.event = event;
    }

    private HseckillEvent event;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    private String msg;

    public void setIs_sold_out(boolean is_sold_out) {
        this.is_sold_out = is_sold_out;
    }

    public boolean isIs_sold_out() {

        return is_sold_out;
    }

    /**
     * Primitive boolean, so it reads as false when the response leaves it out.
     */
    private boolean is_sold_out;

    public int getBuy_status() {
        return buy_status;
    }

    public void setBuy_status(int buy_status) {
        this.buy_status = buy_status;
    }

    /**
     * Primitive int, so an absent value reads as 0, which equals BUY_STATUS_DEFAULT.
     */
    private int buy_status;
}
