/*
 * Plain holder for the user's claim permission on a coupon: a countdown, a message, a reward
 * amount, a running reward total and two int flags. No accessor goes through Robust, and nothing
 * here validates or derives values. Unset numeric fields read as zero and msg reads as null.
 */
package com.lanrito.card.page.coupon.detail.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 描述：优惠券详情---领取权限信息
 */
public class UserPermission implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These fields are package-private rather than private, so other classes in this package can
     * read or write them without the accessors.
     */
    int count_down_time; // 距离开始时间
    String msg;// 文案
    /**
     * money is a float while today_red_pack_amount is an int, so the two reward values cannot be
     * added without a conversion.
     */
    float money;// 奖励
    int today_red_pack_amount; // 累积奖励
    int has_red_pack; // 是否存在奖励
    int is_buy_ok; // 是否可以领取

    public int getCount_down_time() {
        return count_down_time;
    }

    public void setCount_down_time(int count_down_time) {
        this.count_down_time = count_down_time;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public int getToday_red_pack_amount() {
        return today_red_pack_amount;
    }

    public void setToday_red_pack_amount(int today_red_pack_amount) {
        this.today_red_pack_amount = today_red_pack_amount;
    }

    public int getHas_red_pack() {
        return has_red_pack;
    }

    public void setHas_red_pack(int has_red_pack) {
        this.has_red_pack = has_red_pack;
    }

    public int getIs_buy_ok() {
        return is_buy_ok;
    }

    public void setIs_buy_ok(int is_buy_ok) {
        this.is_buy_ok = is_buy_ok;
    }
}
