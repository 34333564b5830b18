/*
 * Carries the reward video setting as a single string, readable by fastjson and storable through
 * Java serialization.
 */
package com.lanrito.card.bu.ad.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class RewardAdConfig implements IKeepSource, Serializable{

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * fastjson reads and writes this field under the JSON key reward_video, not under the field
     * name.
     */
    @JSONField(name = "reward_video")
    private String rewardvideo;

    public String getRewardvideo() {
        return rewardvideo;
    }

    public void setRewardvideo(String rewardvideo) {
        this.rewardvideo = rewardvideo;
    }
}
