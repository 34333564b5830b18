/*
 * Callback that CouponStateSyncer calls with each collect-state SyncMsg.
 */
package com.lanrito.card.bu.coupon.state;

import com.lanrito.card.statesyncer.SyncMsg;

public interface StateListener {

    void onSync(SyncMsg syncMsg);

}
