/*
 * Red-packet record filled from JSON through fastjson setters, plus local* fields that have their
 * own setters. The server's expire_second is paired with localStartElapseTime, a
 * SystemClock.elapsedRealtime mark, and getLeftExpireSecond counts down against that uptime clock
 * rather than wall time. pack_type drives isShoppingRedbag and is_countdown_pop drives
 * isCountdownShowed; the other fields are read back as received. Only getLeftExpireSecond goes
 * through a Robust PatchProxy check.
 */
package com.lanrito.card.bu.user.bean;

import android.os.SystemClock;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Redbag implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Named differently from its accessors; the setter's JSONField annotation maps the JSON key
     * redpack_id onto it.
     */
    private int redPacket_id;
    /**
     * 领取新人好礼类型=1，购物红包类型=2
     */
    private int pack_type;
    /**
     * 新人红包标题
     */
    private String title;
    private String description;
    /**
     * 礼包领取开始时间
     */
    private long start_time;
    /**
     * 礼包领取结束时间
     */
    private long end_time;
    private String url1;
    private String url2;
    /**
     * 红包金额
     */
    private String amount;
    /**
     * 是否倒计时弹窗 0普通 1倒计时
     */
    private int is_countdown_pop;
    /**
     * 是否剩余时间弹窗 0普通 1剩余弹窗
     */
    private int is_remain_pop;
    /**
     * 剩余秒数
     */
    private long expire_second;
    /**
     * 倒计时按钮文案
     */
    private String button_text;

    /**
     * 本地是否倒计时红包
     */
    private boolean localIsCountdownRedbag;
    /**
     * 本地缓存红包是否由登录用户拉取得到
     */
    private boolean localIsUserBind;


    /**
     * 本地记录的起始时刻（SystemClock.elapsedRealtime，毫秒）
     */
    private long localStartElapseTime;

    /**
     * Separate from is_countdown_pop: only its own getter and setter touch it, and
     * isCountdownShowed does not read it.
     */
    private int is_countdown;

    public int getRedpacket_id() {
        return redPacket_id;
    }

    /**
     * fastjson fills the field from the JSON key redpack_id instead of a name derived from this
     * setter.
     */
    @JSONField(name = "redpack_id")
    public void setRedpacket_id(int redpacket_id) {
        this.redPacket_id = redpacket_id;
    }

    public int getPack_type() {
        return pack_type;
    }

    public void setPack_type(int pack_type) {
        this.pack_type = pack_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getIs_countdown_pop() {
        return is_countdown_pop;
    }

    public void setIs_countdown_pop(int is_countdown_pop) {
        this.is_countdown_pop = is_countdown_pop;
    }

    public int getIs_remain_pop() {
        return is_remain_pop;
    }

    public void setIs_remain_pop(int is_remain_pop) {
        this.is_remain_pop = is_remain_pop;
    }

    public long getExpire_second() {
        return expire_second;
    }

    public void setExpire_second(long expire_second) {
        this.expire_second = expire_second;
    }

    public String getButton_text() {
        return button_text;
    }

    public void setButton_text(String button_text) {
        this.button_text = button_text;
    }

    public boolean isLocalIsCountdownRedbag() {
        return localIsCountdownRedbag;
    }

    public void setLocalIsCountdownRedbag(boolean localIsCountdownRedbag) {
        this.localIsCountdownRedbag = localIsCountdownRedbag;
    }

    public long getLocalStartElapseTime() {
        return localStartElapseTime;
    }

    public void setLocalStartElapseTime(long localStartElapseTime) {
        this.localStartElapseTime = localStartElapseTime;
    }

    /**
     * Only pack_type 2 counts; 1, 0 and any other value give false.
     */
    public boolean isShoppingRedbag() {
        return this.pack_type == 2;
    }

    /**
     * 是否已经显示过
     */
    public boolean isCountdownShowed() {
        // Reads is_countdown_pop, so only the value 1 gives true; 0 and any other value give
        // false.
        return is_countdown_pop == 1;
    }

    /**
     * 剩余的过期秒数
     */
    public long getLeftExpireSecond() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5184, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return (long) proxy.result;
        }
        // Elapsed milliseconds are truncated to whole seconds before the subtraction. For example,
        // expire_second 600, start 1,000,000 and now 1,030,500 give 30,500 ms, which is 30 s, so
        // the method returns 570. Nothing clamps the result, so it goes negative once the time has
        // run out. If localStartElapseTime was never set (0), the whole uptime since boot is
        // subtracted.
        return expire_second - ((SystemClock.elapsedRealtime() - localStartElapseTime) / 1000);
    }

    public int getIs_countdown() {
        return is_countdown;
    }

    public void setIs_countdown(int is_countdown) {
        this.is_countdown = is_countdown;
    }

    public boolean isLocalIsUserBind() {
        return localIsUserBind;
    }

    public void setLocalIsUserBind(boolean localIsUserBind) {
        this.localIsUserBind = localIsUserBind;
    }
}
