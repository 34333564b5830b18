/*
 * Loads a rewarded video through the TTAdSdk ad manager for one slot and plays it on the calling
 * activity, passing each SDK event on to a single AdEventListener. show starts the flow.
 * loadRewardVideo signals the listener first, builds an AdSlot from the slot's ad id and requests
 * the video. When the video arrives, the interaction and download callbacks built by
 * createInteractionListener and createDownloadListener are attached before it is shown, and a
 * successful show adds one to the open count in RewardAdCache. Every relay checks the listener for
 * null, logs through Log2 when logging is enabled, and tags its log lines with getTag.
 */
package com.lanrito.card.bu.ad.adapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.ad.AdSlotId;
import com.lanrito.card.bu.ad.callback.AdEventListener;
import com.lanrito.card.bu.ad.callback.AdShowListener;
import com.lanrito.card.bu.ad.callback.AdTrackListener;
import com.lanrito.card.bu.ad.reward.RewardAdCache;

/**
 * Holds no instance state. Each show call creates its own native ad object and listeners, so one
 * instance can serve several slots.
 */
public class RewardVideoLoader implements AdShowListener {
    /**
     * This static hook is shared by every method and anonymous callback in this class. When
     * PatchProxy.proxy reports isSupported for a call, the redirected result is used and the
     * method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void show(Activity activity, AdSlotId slotId, AdEventListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, slotId, listener}, this, changeQuickRedirect, false, 4268, new Class[]{Activity.class, AdSlotId.class, AdEventListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // show returns before the ad has loaded. Results arrive only later, through the listener
        // callbacks.
        loadRewardVideo(activity, slotId, listener);
    }

    /**
     * 加载激励视频广告
     */
    private void loadRewardVideo(Activity activity, AdSlotId slotId, AdEventListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, slotId, listener}, this, changeQuickRedirect, false, 4269, new Class[]{Activity.class, AdSlotId.class, AdEventListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // onAdShow fires before the request is made, so the listener hears it even when loading
        // later fails through onError.
        notifyStart(listener);
        // A new TTAdNative bound to this activity is created on each call. The same activity is
        // later passed to showRewardVideoAd.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // slotId must be non-null because getAdId() is called on it here. All the other slot
        // settings are fixed and are the same for every slot.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(slotId.getAdId())
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)
                .setMediaExtra("media_extra")
                .build();

        // The anonymous callback captures activity and listener, so both stay referenced for as
        // long as the SDK holds this callback.
        mTTAdNative.loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Inside these callbacks `this` is the anonymous listener, but changeQuickRedirect
                // still refers to the outer class's static hook.
                if (PatchProxy.proxy(new Object[]{code, message}, this, changeQuickRedirect, false, 4276, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (Log2.isEnabled()) {
                    Log2.logInfo(getTag(), "onError " + code + " - " + message);
                }
                // A load failure passes the SDK's code and message through unchanged. Nothing is
                // shown and the open count stays as it was.
                if (listener != null) {
                    listener.onAdError(code, message);
                }
            }

            @Override
            public void onRewardVideoCached() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4277, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }
                if (Log2.isEnabled()) {
                    Log2.logInfo(getTag(), "onRewardVideoCached");
                }
                if (listener != null) {
                    // The cached notice is relayed as onAdReplay. No show happens here, because
                    // showing is done only in onRewardVideoAdLoad.
                    listener.onAdReplay();
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                if (PatchProxy.proxy(new Object[]{ttRewardVideoAd}, this, changeQuickRedirect, false, 4278, new Class[]{TTRewardVideoAd.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (Log2.isEnabled()) {
                    Log2.logInfo(getTag(), "onRewardVideoAdLoad : " + ttRewardVideoAd);
                }
                // Both listeners are attached before the dismissal check, so even a video that is
                // never shown has its callbacks wired. Passing the AdEventListener to
                // createDownloadListener compiles only because AdEventListener is an
                // AdTrackListener.
                ttRewardVideoAd.setRewardAdInteractionListener(createInteractionListener(listener));
                ttRewardVideoAd.setDownloadListener(createDownloadListener(listener));

                // If the caller's dialog was dismissed while the load was pending, the video is
                // dropped: it is not shown, onVideoShow is not sent and no open is counted. A null
                // listener skips this check, so the video is always shown in that case.
                if (listener != null && listener.isDialogDismissed()) {
                    return;
                }
                ttRewardVideoAd.showRewardVideoAd(activity);
                RewardAdCache.getInstance(activity).incrementOpenCount();//展示广告才算一次消耗广告次数
                // onVideoShow fires after showRewardVideoAd returns and after the open count has
                // already been raised.
                if (listener != null) {
                    listener.onVideoShow();
                }
            }
        });
    }

    /**
     * 激励视频广告调用
     */
    private void notifyStart(AdEventListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 4270, new Class[]{AdEventListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            listener.onAdShow();
        }
    }

    /**
     * 激励视频广告播放过程回调
     */
    private TTRewardVideoAd.RewardAdInteractionListener createInteractionListener(AdEventListener listener) {
        // A fresh listener is built for each loaded ad, unless the redirect path supplies its own
        // object instead.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 4271, new Class[]{AdEventListener.class}, TTRewardVideoAd.RewardAdInteractionListener.class);
        if (proxy.isSupported) {
            return (TTRewardVideoAd.RewardAdInteractionListener) proxy.result;
        }
        // Each SDK playback event is logged under its SDK name and then forwarded to exactly one
        // AdEventListener method chosen here. For example, onAdShow goes to onAdClick and
        // onAdClose goes to onAdSkip. Callers see only the forwarded method names, so editing this
        // mapping changes what they receive.
        return new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4279, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }
                if (Log2.isEnabled()) {
                    Log2.logInfo(getTag(), "onAdShow");
                }
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdVideoBarClick() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4280, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }
                if (Log2.isEnabled()) {
                    Log2.logInfo(getTag(), "onAdVideoBarClick");
                }
                if (listener != null) {
                    listener.onAdLoad();
                }
            }

            @Override
            public void onAdClose() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4281, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }
                if (Log2.isEnabled()) {
                    Log2.logInfo(getTag(), "onAdClose");
                }
                if (listener != null) {
                    listener.onAdSkip();
                }
            }

            @Override
            public void onVideoComplete() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4282, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }
                if (Log2.isEnabled()) {
                    Log2.logInfo(getTag(), "onVideoComplete");
                }
                if (listener != null) {
                    listener.onAdPause();
                }
            }

            @Override
            public void onVideoError() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4283, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }
                if (Log2.isEnabled()) {
                    Log2.logInfo(getTag(), "onVideoError");
                }
                if (listener != null) {
                    listener.onAdComplete();
                }
            }

            /**
             * 奖励验证回调，rewardVerify：是否有效，rewardAmount为奖励数量，rewardName为奖励名称
             */
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                // The boolean is boxed as a Byte of 1 or 0 for the redirect argument array; for
                // example, rewardVerify true becomes Byte 1. The declared parameter type stays
                // boolean.class.
                if (PatchProxy.proxy(new Object[]{new Byte(rewardVerify ? (byte) 1 : (byte) 0), rewardAmount, rewardName}, this, changeQuickRedirect, false, 4284, new Class[]{boolean.class, int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (Log2.isEnabled()) {
                    Log2.logInfo(getTag(), "onRewardVerify " + rewardVerify + " : " + rewardAmount + " : " + rewardName);
                }
                if (listener != null) {
                    // All three reward values pass through as received, including a rewardVerify
                    // of false, so the listener decides whether to grant anything.
                    listener.onResult(rewardVerify, rewardAmount, rewardName);
                }
            }

            @Override
            public void onSkippedVideo() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4285, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }
                if (Log2.isEnabled()) {
                    Log2.logInfo(getTag(), "onSkippedVideo");
                }
                if (listener != null) {
                    listener.onAdResume();
                }
            }
        };

    }

    /**
     * The parameter is typed as AdTrackListener, the supertype, so only its track methods,
     * onAdDismiss and onReport are reachable here.
     */
    private TTAppDownloadListener createDownloadListener(AdTrackListener listener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 4272, new Class[]{AdTrackListener.class}, TTAppDownloadListener.class);
        if (proxy.isSupported) {
            return (TTAppDownloadListener) proxy.result;
        }
        // Download events map as follows: idle to onAdDismiss, active to onTrackStart, paused to
        // onTrackEnd, failed to onTrackClick, finished to onTrackEvent and installed to onReport.
        return new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4286, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }
                if (Log2.isEnabled()) {
                    Log2.logInfo(getTag(), "onIdle");
                }
                if (listener != null) {
                    listener.onAdDismiss();
                }
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (PatchProxy.proxy(new Object[]{totalBytes, currBytes, fileName, appName}, this, changeQuickRedirect, false, 4287, new Class[]{long.class, long.class, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (Log2.isEnabled()) {
                    // Only the file and app names are logged; the byte counts go to the listener
                    // alone.
                    Log2.logInfo(getTag(), "onDownloadActive " + fileName + " : " + appName);
                }
                if (listener != null) {
                    listener.onTrackStart(totalBytes, currBytes, fileName, appName);
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                if (PatchProxy.proxy(new Object[]{totalBytes, currBytes, fileName, appName}, this, changeQuickRedirect, false, 4288, new Class[]{long.class, long.class, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (Log2.isEnabled()) {
                    Log2.logInfo(getTag(), "onDownloadPaused " + fileName + " : " + appName);
                }
                if (listener != null) {
                    listener.onTrackEnd(totalBytes, currBytes, fileName, appName);
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (PatchProxy.proxy(new Object[]{totalBytes, currBytes, fileName, appName}, this, changeQuickRedirect, false, 4289, new Class[]{long.class, long.class, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (Log2.isEnabled()) {
                    Log2.logInfo(getTag(), "onDownloadFailed " + fileName + " : " + appName);
                }
                if (listener != null) {
                    listener.onTrackClick(totalBytes, currBytes, fileName, appName);
                }
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (PatchProxy.proxy(new Object[]{totalBytes, fileName, appName}, this, changeQuickRedirect, false, 4290, new Class[]{long.class, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (Log2.isEnabled()) {
                    Log2.logInfo(getTag(), "onDownloadFinished " + fileName + " : " + appName);
                }
                if (listener != null) {
                    // The finished event carries no current byte count, so onTrackEvent receives
                    // only the total and the two names.
                    listener.onTrackEvent(totalBytes, fileName, appName);
                }
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (PatchProxy.proxy(new Object[]{fileName, appName}, this, changeQuickRedirect, false, 4291, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (Log2.isEnabled()) {
                    Log2.logInfo(getTag(), "onInstalled " + fileName + " : " + appName);
                }
                if (listener != null) {
                    listener.onReport(fileName, appName);
                }
            }
        };
    }

    /**
     * Returns the runtime class's simple name, so a direct instance logs as RewardVideoLoader and
     * a subclass would log under its own name. The anonymous callbacks call this outer method, so
     * they share the same tag.
     */
    public String getTag() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4273, new Class[]{}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return this.getClass().getSimpleName();
    }
}
