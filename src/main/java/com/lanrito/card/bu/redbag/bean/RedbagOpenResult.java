/*
 * Holds the result of opening a red packet, as a RedPacket subtype, filled from JSON by fastjson.
 * The annotated fields take the snake_case JSON keys btn_text, reward_text and reward_amount_str.
 * The title and reward-text accessors override RedPacket's, so code holding this object as a
 * RedPacket reads this class's own fields.
 */
package com.lanrito.card.bu.redbag.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.alert.bean.RedPacket;

public class RedbagOpenResult extends RedPacket implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String title;
    @JSONField(name = "btn_text")
    private String btnText;
    @JSONField(name = "reward_text")
    private String rewardText;
    @JSONField(name = "reward_amount_str")
    private String rewardAmountStr;
    /**
     * Unlike the fields above it, this one carries no JSONField mapping, and its accessors keep
     * the snake_case name.
     */
    private int order_count;

    public int getOrder_count() {
        return order_count;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    /**
     * The override reads this class's field, not RedPacket's, so a title set on the parent type is
     * not what comes back here.
     */
    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    @Override
    public String getRewardText() {
        return rewardText;
    }

    @Override
    public void setRewardText(String rewardText) {
        this.rewardText = rewardText;
    }

    public String getRewardAmountStr() {
        return rewardAmountStr;
    }

    public void setRewardAmountStr(String rewardAmountStr) {
        this.rewardAmountStr = rewardAmountStr;
    }

}
