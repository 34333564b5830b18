/*
 * Seckill attributes for a coupon: event id, an HseckillEvent carrying start times, stock figures,
 * money texts, a sold-out flag and a type code. JSON keys are declared on the accessors, for some
 * on both getter and setter, for others only on the setter. The local start-time methods read or
 * write through the nested event, so they depend on event having been set, and each passes first
 * through the Robust patch hook.
 */
package com.lanrito.sqkb.component.core.domain.coupon;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * 秒杀模型
 */
public class CouponHseckillAttr implements IKeepSource, Serializable {

    /**
     * 秒杀类型-红包
     */
    public final static int SECKILL_COUPON_TYPE_RED_BAG = 0;
    /**
     * 秒杀类型-天降橘
     */
    public final static int SECKILL_COUPON_TYPE_TLJ = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 秒杀id
     */
    private int eventId;
    /**
     * 秒杀倒计时
     */
    private HseckillEvent event;

    /**
     * Only this field has a field-level annotation; the rest of the class declares keys on
     * accessors.
     */
    @JSONField(name = "percent")
    private float percent;

    /**
     * 剩余总量(库存总量)
     */
    private int quota;
    /**
     * 值为1时表示免费券
     */
    private int free;
    /**
     * 省钱金额
     */
    private String saveMoney;

    /**
     * 返利金额
     */
    private String rebateMoney;
    /**
     * 是否已经抢完
     */
    private boolean isSnatchedOut;
    /**
     * 短标题
     */
    private String shortTitle;
    /**
     * 秒杀类型 0. (默认，红包)；1 . (天降橘)
     */
    private int seckillCouponType;

    /**
     * 初始库存值
     */
    private int initalNumber;

    @JSONField(name = "event_id")
    public int getEventId() {
        return eventId;
    }

    @JSONField(name = "event_id")
    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    @JSONField(name = "quota")
    public int getQuota() {
        return quota;
    }

    @JSONField(name = "quota")
    public void setQuota(int quota) {
        this.quota = quota;
    }

    @JSONField(name = "save_money")
    public String getSaveMoney() {
        return saveMoney;
    }

    @JSONField(name = "save_money")
    public void setSaveMoney(String saveMoney) {
        this.saveMoney = saveMoney;
    }

    public String getRebateMoney() {
        return rebateMoney;
    }

    @JSONField(name = "rebate_money")
    public void setRebateMoney(String rebateMoney) {
        this.rebateMoney = rebateMoney;
    }

    @JSONField(name = "is_snatched_out")
    public boolean isSnatchedOut() {
        return isSnatchedOut;
    }

    /**
     * Both accessors name is_snatched_out, so the key is the same when reading and writing even
     * though the setter drops the is prefix.
     */
    @JSONField(name = "is_snatched_out")
    public void setSnatchedOut(boolean snatchedOut) {
        isSnatchedOut = snatchedOut;
    }

    @JSONField(name = "event")
    public HseckillEvent getEvent() {
        return event;
    }

    @JSONField(name = "event")
    public void setEvent(HseckillEvent event) {
        this.event = event;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    @JSONField(name = "short_title")
    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    /**
     * Compare with SECKILL_COUPON_TYPE_RED_BAG (0) or SECKILL_COUPON_TYPE_TLJ (1); any other int
     * is stored unchecked.
     */
    public int getSeckillCouponType() {
        return seckillCouponType;
    }

    @JSONField(name = "seckill_coupon_type")
    public void setSeckillCouponType(int seckillCouponType) {
        this.seckillCouponType = seckillCouponType;
    }

    /**
     * 获取秒杀开始倒计时，无秒杀事件时为0
     */
    public long getLocalStartCountdown() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23171, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Delegates to the event so the countdown lives in one place; a missing event yields 0,
        // not an error.
        return event != null ? event.getStartCountdown() : 0;
    }

    /**
     * 设置秒杀开始倒计时，无秒杀事件时忽略
     *
     * @param localStartTime 开始倒计时
     */
    public void setHseckillLocalStartCountdown(long localStartTime) {
        if (PatchProxy.proxy(new Object[]{new Long(localStartTime)}, this, changeQuickRedirect, false, 23172, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Without an event the value is dropped rather than stored here, so a later setEvent
        // starts from the new event's own countdown.
        if (event == null) {
            return;
        }
        event.setStartCountdown(localStartTime);
    }

    /**
     * 获取本地开始时间，无秒杀事件时为0
     */
    public long getLocalStartTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23173, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Same delegation as getLocalStartCountdown, returning 0 when no event is set.
        return event != null ? event.getStartTime() : 0;
    }

    @JSONField(name = "init_quota")
    public int getInitalNumber() {
        return initalNumber;
    }

    @JSONField(name = "init_quota")
    public void setInitalNumber(int initalNumber) {
        this.initalNumber = initalNumber;
    }

    /**
     * percent is the only field whose setter returns this; the other setters return void.
     */
    public float getPercent() {
        return percent;
    }

    public CouponHseckillAttr setPercent(float percent) {
        this.percent = percent;
        return this;
    }

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    /**
     * Only a free value of exactly 1 counts; 0, 2 or a missing key all give false.
     */
    public boolean isFreeCoupon() {
        return this.free == 1;
    }
}
