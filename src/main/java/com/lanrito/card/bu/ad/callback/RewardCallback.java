/*
 * Single-method callback that hands a RewardResult back to its caller.
 */
package com.lanrito.card.bu.ad.callback;

import com.lanrito.card.bu.ad.bean.RewardResult;

public interface RewardCallback {

    void callback(RewardResult rewardResult);

}
