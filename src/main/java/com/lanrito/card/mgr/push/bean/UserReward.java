/*
 * Carries rebate data read from JSON: fastjson fills the three private fields through the
 * annotated setters, and callers read them back through the plain getters.
 */
package com.lanrito.card.mgr.push.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 返利信息
 */

public class UserReward implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean isReward;      //是否返利
    /**
     * The amount is kept as text exactly as received, so any numeric formatting or parsing is left
     * to callers.
     */
    private String rewardAmount;   //返利金额
    private String rewardDesc;    //返利描述

    public boolean isReward() {
        return isReward;
    }

    /**
     * Binds the JSON key is_reward to this setter when fastjson fills the object.
     */
    @JSONField(name = "is_reward")
    public void setReward(boolean reward) {
        isReward = reward;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    @JSONField(name = "reward_amount")
    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }

    @JSONField(name = "reward_desc")
    public void setRewardDesc(String rewardDesc) {
        this.rewardDesc = rewardDesc;
    }

}
