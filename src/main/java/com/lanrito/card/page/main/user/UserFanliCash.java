/*
 * Holds a user's rebate account figures: three money amounts and a gift amount kept as strings
 * that start at "0", a list of rebate tips, an integer notice value, and the nested UserMentorTips
 * that fastjson reads from the "mentor_tips" key. Each string setter first offers the call to
 * Robust's PatchProxy. Only when no patch takes the call does it store the value, passed through
 * StringUtils.orDefault with "0" as the default. The other setters store the value as given, so
 * rebate_tips and mentorTips stay null until they are set.
 */
package com.lanrito.card.page.main.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.main.user.bean.RedBagTips;

import java.util.List;

/**
 * @describe 返利账号信息
 */

public class UserFanliCash implements IKeepSource {
    /**
     * Robust patch hook shared by all instances. When a patch installed here claims a method,
     * PatchProxy runs the patch instead and the method returns without storing anything.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //待提现
    private String wait_withdraw = "0";
    //待返利
    private String wait_rebate = "0";
    //历史返利
    private String rebate_total = "0";
    //返利提示
    private List<RedBagTips> rebate_tips;
    //礼金字段
    private String gift_money = "0";
    //消息
    private int rebate_notice;

    //提示
    @JSONField(name = "mentor_tips")
    private UserMentorTips mentorTips;

    public UserMentorTips getMentorTips() {
        return mentorTips;
    }

    public void setMentorTips(UserMentorTips mentorTips) {
        this.mentorTips = mentorTips;
    }

    //待提现
    public String getWait_withdraw() {
        return wait_withdraw;
    }

    public void setWait_withdraw(String wait_withdraw) {
        if (PatchProxy.proxy(new Object[]{wait_withdraw}, this, changeQuickRedirect, false, 12170, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.wait_withdraw = StringUtils.orDefault(wait_withdraw, "0");
    }

    //待返利
    public String getWait_rebate() {
        return wait_rebate;
    }

    public void setWait_rebate(String wait_rebate) {
        if (PatchProxy.proxy(new Object[]{wait_rebate}, this, changeQuickRedirect, false, 12171, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.wait_rebate = StringUtils.orDefault(wait_rebate, "0");
    }

    //累积返利
    public String getRebate_total() {
        return rebate_total;
    }

    public void setRebate_total(String rebate_total) {
        if (PatchProxy.proxy(new Object[]{rebate_total}, this, changeQuickRedirect, false, 12172, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.rebate_total = StringUtils.orDefault(rebate_total, "0");
    }

    public List<RedBagTips> getRebate_tips() {
        return rebate_tips;
    }

    public void setRebate_tips(List<RedBagTips> rebate_tips) {
        this.rebate_tips = rebate_tips;
    }

    //礼金
    public String getGift_money() {
        return gift_money;
    }

    public void setGift_money(String gift_money) {
        if (PatchProxy.proxy(new Object[]{gift_money}, this, changeQuickRedirect, false, 12173, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.gift_money = StringUtils.orDefault(gift_money, "0");
    }

    public int getRebate_notice() {
        return rebate_notice;
    }

    /**
     * Stored as given, with no "0" default and no patch check, unlike the string setters.
     */
    public void setRebate_notice(int rebate_notice) {
        this.rebate_notice = rebate_notice;
    }

    /**
     * @brief 是否有返利消息
     */
    public boolean isHasNewRebateNotice() {
        // Any non-zero value counts, negatives included: 2 gives true and 0 gives false.
        return rebate_notice != 0;
    }
}
