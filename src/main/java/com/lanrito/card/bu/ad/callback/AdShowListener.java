package com.lanrito.card.bu.ad.callback;

import android.app.Activity;

import com.lanrito.card.bu.ad.AdSlotId;

/**
 * 展示广告
 */
public interface AdShowListener {

    /**
     * 展示广告
     */
    void show(Activity activity, AdSlotId slotId, AdEventListener adEventListener);
}
