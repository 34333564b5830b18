/*
 * Callback that receives a TrackResult once a tracking step completes.
 */
package com.lanrito.card.refactor.callback;

import com.lanrito.card.page.shop.bean.TrackResult;

public interface TrackCallback {

    void onTrack(TrackResult sqkbTrackFinishBean);

}
