package com.lanrito.card.bu.ad.callback;

/**
 * Events of an ad shown by an ad provider: the tracking events of {@link AdTrackListener} plus
 * the ad's own life (request, load, show, play, click, skip, reward, close).
 */
public interface AdEventListener extends AdTrackListener {

    /**
     * The ad is being requested.
     */
    void onAdRequest();

    void onAdLoad();

    void onAdShow();

    /**
     * The video was handed to the player and is on screen.
     */
    void onVideoShow();

    void onAdError(int code, String msg);

    void onAdPause();

    void onAdResume();

    void onAdReplay();

    void onAdClick();

    void onAdSkip();

    void onAdComplete();

    /**
     * Whether the reward was earned, with the reward's amount and name.
     */
    void onResult(boolean success, int rewardAmount, String rewardName);

    /**
     * Whether the caller's waiting dialog was closed meanwhile; then a loaded ad is not shown.
     */
    boolean isDialogDismissed();
}
