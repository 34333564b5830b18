/*
 * Holds one event record: its id, times and countdowns, status and page type codes, titles, money
 * strings and the coupons it lists, bound by fastjson mostly through @JSONField on the accessors.
 * Public constants name an event id, status types, page types and style names, though only
 * HOT_EVENT_ID is read here. Two predicates, isNewUser and isHotEvent, turn stored ints into
 * booleans.
 */
package com.lanrito.sqkb.component.core.domain.coupon;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class HseckillEvent implements IKeepSource, Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Most properties get their JSON names from annotations on both getter and setter rather than
     * on the field.
     */
    private int eventId;

    private long startTime;

    private long startCountdown;

    private long offlineCountdown;

    private long offlineTime;

    private int type;

    private boolean isCurrent;

    private boolean isSnatchedOut;

    private String title;

    private String subTitle;

    private int pageType;

    private String payMoney;

    private String rebateMoney;

    public static final int HOT_EVENT_ID = 8;

    /**
     * Declared values for type; setType stores any int without checking against them.
     */
    public static final int TYPE_OPENED = 1;
    public static final int TYPE_OPEN_SOON = 2;
    public static final int TYPE_NOT_ONLINE = 3;
    public static final int TYPE_OFFLINE = 4;
    public static final int TYPE_REMIND = 5;

    /**
     * Declared values for pageType, which is likewise stored unchecked.
     */
    public static final int PAGE_TYPE_HOME = 0;
    public static final int PAGE_TYPE_ZEARO_BUY = 1;
    public static final int PAGE_TYPE_SUPER_WELFARE = 2;
    public static final int PAGE_TYPE_K9 = 3;

    /**
     * Annotated on the field, unlike the other properties, and left null when coupon_list is
     * absent.
     */
    @JSONField(name = "coupon_list")
    private List<Coupon> couponList;
    private String localDesc;

    private int isNewUser;

    public static final String SECKILL_STYLE_DEFAULE = "default";
    public static final String SECKILL_STYLE_CHANNEL = "channel";
    public static final String SECKILL_STYLE_K9 = "k9";

    @JSONField(name = "event_id")
    public int getEventId() {
        return eventId;
    }

    @JSONField(name = "event_id")
    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    @JSONField(name = "title")
    public String getTitle() {
        return title;
    }

    @JSONField(name = "title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JSONField(name = "sub_title")
    public String getSubTitle() {
        return subTitle;
    }

    @JSONField(name = "sub_title")
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @JSONField(name = "start_time")
    public long getStartTime() {
        return startTime;
    }

    @JSONField(name = "start_time")
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @JSONField(name = "start_countdown")
    public long getStartCountdown() {
        return startCountdown;
    }

    @JSONField(name = "start_countdown")
    public void setStartCountdown(long startCountdown) {
        this.startCountdown = startCountdown;
    }

    @JSONField(name = "offline_countdown")
    public long getOfflineCountdown() {
        return offlineCountdown;
    }

    @JSONField(name = "offline_countdown")
    public void setOfflineCountdown(long offlineCountdown) {
        this.offlineCountdown = offlineCountdown;
    }

    @JSONField(name = "offline_time")
    public long getOfflineTime() {
        return offlineTime;
    }

    @JSONField(name = "offline_time")
    public void setOfflineTime(long offlineTime) {
        this.offlineTime = offlineTime;
    }

    @JSONField(name = "type")
    public int getType() {
        return type;
    }

    @JSONField(name = "type")
    public void setType(int type) {
        this.type = type;
    }

    /**
     * The accessor pair is isCurrent/setCurrent, so the annotation, not the method names, ties it
     * to is_current.
     */
    @JSONField(name = "is_current")
    public boolean isCurrent() {
        return isCurrent;
    }

    @JSONField(name = "is_current")
    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    @JSONField(name = "is_snatched_out")
    public boolean isSnatchedOut() {
        return isSnatchedOut;
    }

    @JSONField(name = "is_snatched_out")
    public void setSnatchedOut(boolean snatchedOut) {
        isSnatchedOut = snatchedOut;
    }

    public int getPageType() {
        return pageType;
    }

    /**
     * Only the setter is annotated, so page_type is declared for reading while getPageType carries
     * no JSON name of its own; payMoney and rebateMoney follow the same pattern.
     */
    @JSONField(name = "page_type")
    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public String getPayMoney() {
        return payMoney;
    }

    @JSONField(name = "pay_money")
    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getRebateMoney() {
        return rebateMoney;
    }

    @JSONField(name = "rebate_money")
    public void setRebateMoney(String rebateMoney) {
        this.rebateMoney = rebateMoney;

    }
    public List<Coupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
    }

    public String getLocalDesc() {
        return localDesc;
    }

    public void setLocalDesc(String localDesc) {
        this.localDesc = localDesc;
    }

    /**
     * Raw int form of the flag; isNewUser() below interprets it.
     */
    @JSONField(name = "is_new_user")
    public int getIsNewUser() {
        return isNewUser;
    }

    @JSONField(name = "is_new_user")
    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    /**
     * True only when the stored int is exactly 1; 0, 2 or -1 all give false.
     */
    public boolean isNewUser() {
        return isNewUser == 1 ? true : false;
    }

    /**
     * True only when eventId equals HOT_EVENT_ID, 8; for example eventId 7 gives false.
     */
    public boolean isHotEvent() {
        return this.eventId == HOT_EVENT_ID;
    }

}
