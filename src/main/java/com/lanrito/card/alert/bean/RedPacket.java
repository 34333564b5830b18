/*
 * Holds the red-packet part of a popup, which Elements keeps as red_pack and which fastjson fills
 * from snake-case keys or @JSONField names. Counts and sums stay as received strings, and every
 * method is a plain accessor except toString.
 */
package com.lanrito.card.alert.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.util.List;

/**
 * 描述：红包实体
 */
public class RedPacket implements IKeepSource {
    /**
     * A primitive int, so a missing show_type reads as 0, the default case.
     */
    private int         show_type;  // 0 默认；1 首页领取红包
    private String      red_pack_count;
    private String      red_pack_sum;
    /**
     * Bound to the "trade_id" key; it stays null when that key is absent.
     */
    @JSONField(name = "trade_id")
    private List<String> tradeId;

    private String title;

    @JSONField(name = "reward_text")
    private String rewardText;

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public String getRed_pack_count() {
        return red_pack_count;
    }

    public void setRed_pack_count(String red_pack_count) {
        this.red_pack_count = red_pack_count;
    }

    public String getRed_pack_sum() {
        return red_pack_sum;
    }

    public void setRed_pack_sum(String red_pack_sum) {
        this.red_pack_sum = red_pack_sum;
    }

    public List<String> getTradeId() {
        return tradeId;
    }

    public void setTradeId(List<String> tradeId) {
        this.tradeId = tradeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRewardText() {
        return rewardText;
    }

    public void setRewardText(String rewardText) {
        this.rewardText = rewardText;
    }

    @Override
    public String toString() {
        // title and rewardText are not included in this string.
        return "RedPacket{" +
                "show_type=" + show_type +
                ", red_pack_count='" + red_pack_count + '\'' +
                ", red_pack_sum='" + red_pack_sum + '\'' +
                ", tradeId=" + tradeId +
                '}';
    }
}
