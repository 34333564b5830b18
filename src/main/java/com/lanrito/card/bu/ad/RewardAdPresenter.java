/*
 * Shows a reward video ad for a business ad id and reports each step to statistics. showRewardAd
 * switches to the main thread and picks the strategy whose open-count range covers today's open
 * count. It turns that strategy into an AdSlotId and asks the provider from AdSdkManager to show
 * the ad. A per-show AdEventAdapter holds a loading dialog, a main-thread timeout handler, and a
 * RewardResult that it passes to the caller's RewardCallback. Each report method sends one
 * StatBuilder event with page info, the ad id and, for most, the strategy fields from
 * buildAdParams.
 */
package com.lanrito.card.bu.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.ad.dialog.LoadingDialog;
import com.lanrito.card.bu.ad.adapter.AdEventAdapter;
import com.lanrito.card.bu.ad.bean.RewardAdStrategy;
import com.lanrito.card.bu.ad.bean.RewardResult;
import com.lanrito.card.bu.ad.callback.RewardCallback;
import com.lanrito.card.bu.ad.reward.RewardAdCache;
import com.lanrito.card.onlineconfig.OnLineConfigManager;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 激励视频 Presenter
 *
 */

public class RewardAdPresenter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bound to the main looper; runOnMainThread posts to it when the caller is on another thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Can be called from any thread. The work runs on the main thread, and when the activity is
     * null or finishing it returns without calling the callback.
     */
    public static void showRewardAd(final Activity activity, final String adId, final RewardCallback callback, final PingbackPage preFragment) {
        if (PatchProxy.proxy(new Object[]{activity, adId, callback, preFragment}, null, changeQuickRedirect, true, 4229, new Class[]{Activity.class, String.class, RewardCallback.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }

        runOnMainThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4245, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Checked inside the Runnable because a posted run may happen after the activity
                // has started finishing.
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                // Page info is copied under the name rewardvideo, and every event of this show
                // uses it as base info.
                final PingbackPage tmpFragment = PingbackPageUtil.copyPageAsCurPage(preFragment, "rewardvideo");
                // Null when no strategy range matches; getAdSlotId and buildAdParams then fall
                // back to empty values.
                RewardAdStrategy strategy = findStrategy(activity, adId);

                final AdSlotId adSlotId = getAdSlotId(strategy);
                reportVideoCalled(adId, tmpFragment);

                // createAdProvider does not read the type 1 argument. Each call builds a new
                // adapter, so the flags, dialog and result below belong to this one show.
                AdSdkManager.createAdProvider(activity, 1).show(activity, adSlotId, new AdEventAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    // Set when the timeout switches a showing dialog to its timeout view; exposed
                    // through isDialogDismissed.
                    boolean dialogDismissed;
                    boolean rewardGranted;
                    LoadingDialog loadingDialog;
                    // onResult sets code 1 on a valid reward, and onAdError sets the error code
                    // and message; notifyCallback passes the result as it stands.
                    RewardResult result = new RewardResult();

                    // Message 1 is the load timeout and message 2 closes the dialog; both are
                    // handled on the main thread.
                    protected Handler handler = new Handler(Looper.getMainLooper()) {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void handleMessage(Message message) {
                            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 4260, new Class[]{Message.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            // While the activity is finishing, every timer message is ignored, so
                            // the dialog is neither changed nor closed.
                            if (activity.isFinishing()) {
                                return;
                            }

                            switch (message.what) {
                                case 1:
                                    // Only a dialog that is still showing is switched and marked
                                    // dismissed; the overtime event is reported in either case.
                                    if (loadingDialog != null && loadingDialog.isShowing()) {
                                        loadingDialog.showTimeout();
                                        dialogDismissed = true;
                                    }

                                    // Leaves the timeout view up for 1500 ms before message 2
                                    // closes it.
                                    handler.sendEmptyMessageDelayed(2, 1500);
                                    reportOvertime(adId, strategy, tmpFragment);
                                    break;
                                case 2:
                                    dismissDialog();
                                    break;
                                default:
                                    break;
                            }
                        }
                    };

                    @Override
                    public void onAdShow() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4246, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        // No dialog or timeout starts for a finishing activity; later callbacks
                        // then find loadingDialog null and skip it.
                        if (activity.isFinishing()) {
                            return;
                        }

                        loadingDialog = new LoadingDialog(activity);
                        loadingDialog.show();
                        // The timeout is the online-config value in seconds times 1000: a value of
                        // 10 gives 10000 ms. With no network it is fixed at 1000 ms.
                        int timeMs = !NetworkUtils.isNetworkUnavailable(activity) ? OnLineConfigManager.getInstance(activity).getRewardLoadTimeout() * 1000 : 1000;

                        // Unless onAdError or cancelPendingShow removes it first, this message
                        // switches the dialog to its timeout view after timeMs.
                        handler.sendEmptyMessageDelayed(1, timeMs);
                    }

                    @Override
                    public void onAdError(int code, String message) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 4247, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Removes the pending timeout so it cannot fire after the error has
                        // already closed the dialog.
                        handler.removeMessages(1);
                        dismissDialog();
                        result.setCode(code);
                        result.setMsg(message);
                        notifyCallback();

                        // Sent after the callback, from the same result, so the event carries the
                        // code and message the caller received.
                        reportRequestAdResult(adId, strategy, result, tmpFragment);
                    }

                    @Override
                    public void onAdRequest() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4248, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        reportRequestAd(adId, strategy, tmpFragment);
                    }

                    @Override
                    public void onAdResume() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4255, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        reportPlaySuccess(adId, 3, strategy, tmpFragment);
                    }

                    @Override
                    public void onAdClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4249, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Clears the timeout and closes the dialog 1500 ms later, then sends a
                        // page view and a video_showad event with type 1.
                        cancelPendingShow();
                        reportPageView(tmpFragment);
                        reportShowAd(adId, true, strategy, tmpFragment);
                    }

                    @Override
                    public void onAdSkip() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4250, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Passes the current result: code 1 if onResult granted a reward,
                        // otherwise whatever the result already holds.
                        notifyCallback();
                        reportAdClose(adId, strategy, tmpFragment);
                    }

                    @Override
                    public void onAdComplete() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4251, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Gives the same callback as a skip, followed by video_showad with type 2.
                        notifyCallback();
                        reportShowAd(adId, false, strategy, tmpFragment);
                    }

                    @Override
                    public void onAdLoad() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4252, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // This callback sends the video_adclick event.
                        reportAdClick(adId, strategy, tmpFragment);
                    }

                    @Override
                    public void onAdPause() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4253, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        reportPlaySuccess(adId, 1, strategy, tmpFragment);
                    }

                    @Override
                    public void onResult(boolean isRewardValid, int rewardAmount, String rewardName) {
                        if (PatchProxy.proxy(new Object[]{new Byte(isRewardValid ? (byte) 1 : (byte) 0), new Integer(rewardAmount), rewardName}, this, changeQuickRedirect, false, 4254, new Class[]{Boolean.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // An invalid reward leaves the result unchanged; rewardAmount and
                        // rewardName are not stored.
                        rewardGranted = isRewardValid;
                        if (rewardGranted) {
                            result.setCode(1);
                            result.setMsg("下发奖励");
                        }
                    }

                    @Override
                    public boolean isDialogDismissed() {
                        return dialogDismissed;
                    }

                    // Stops the timeout and schedules message 2, so the loading dialog closes 1500
                    // ms later.
                    private void cancelPendingShow() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4256, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(2, 1500);
                    }

                    final void dismissDialog() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4257, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        // Closes the dialog only while it is showing; any exception from dismiss
                        // is caught and ignored.
                        try {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        } catch (Exception e) {
                        }
                    }

                    private void notifyCallback() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4258, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        // A null callback is allowed, and the events are still reported.
                        if (callback != null) {
                            callback.callback(result);
                        }
                    }
                });
            }
        });
    }

    static AdSlotId getAdSlotId(RewardAdStrategy strategy) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{strategy}, null, changeQuickRedirect, true, 4230, new Class[]{RewardAdStrategy.class}, AdSlotId.class);
        if (proxyResult.isSupported) {

            return (AdSlotId) proxyResult.result;
        }

        // With no strategy the id is empty, so AdSlotId falls back to its default slot id.
        String adId = strategy == null ? "" : strategy.getAd_id_csj();

        return new AdSlotId(adId);
    }

    static RewardAdStrategy findStrategy(Activity activity, String adId) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, adId}, null, changeQuickRedirect, true, 4231, new Class[]{Activity.class, String.class}, RewardAdStrategy.class);
        if (proxyResult.isSupported) {

            return (RewardAdStrategy) proxyResult.result;
        }

        RewardAdStrategy result = null;

        // Strategies are checked in list order, and the first whose range [start_range, end_range)
        // holds today's open count wins. With ranges 0–3 and 3–10, an open count of 3 picks the
        // second. No match gives null.
        List<RewardAdStrategy> strategyList = RewardAdCache.getInstance(activity).getAdStrategies(adId);
        int openCount = RewardAdCache.getInstance(activity).getTodayOpenCount();

        for (int i = 0; i < CollectionUtils.size(strategyList); i++) {
            RewardAdStrategy tmpItem = strategyList.get(i);
            if (openCount >= tmpItem.getStart_range() && openCount < tmpItem.getEnd_range()) {
                result = tmpItem;
                break;
            }
        }

        return result;
    }

    private static void runOnMainThread(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 4232, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }


        if (runnable == null) {
            return;
        }

        Looper mainLooper = Looper.getMainLooper();
        Thread thread = mainLooper.getThread();
        // On the main thread the runnable runs at once; otherwise it is posted and runs later.
        if (Thread.currentThread() == thread) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void reportVideoCalled(String adId, PingbackPage preFragment) {
        if (PatchProxy.proxy(new Object[]{adId, preFragment}, null, changeQuickRedirect, true, 4233, new Class[]{String.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }

        // Sent before the ad is requested; it carries only the business ad id, with no strategy
        // fields.
        StatBuilder.basic().eventName("video_called")
                .baseInfo(StatUtil.getBaseInfo(preFragment))
                .putExtend("ad_business_id", adId)
                .send();
    }

    public static void reportPageView(PingbackPage preFragment) {
        if (PatchProxy.proxy(new Object[]{preFragment}, null, changeQuickRedirect, true, 4234, new Class[]{PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }

        // Uses the pv builder rather than basic; it is sent from onAdClick.
        StatBuilder.pv().eventName("common_pv")
                .baseInfo(StatUtil.getBaseInfo(preFragment))
                .send();
    }

    public static void reportRequestAd(String adId, RewardAdStrategy strategy, PingbackPage preFragment) {
        if (PatchProxy.proxy(new Object[]{adId, strategy, preFragment}, null, changeQuickRedirect, true, 4235, new Class[]{String.class, RewardAdStrategy.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }

        // Type 1 marks the request; reportRequestAdResult sends the same event with type 2 plus a
        // code and message.
        StatBuilder.basic()
                .eventName("video_requestad")
                .baseInfo(StatUtil.getBaseInfo(preFragment))
                .extend(buildAdParams(strategy))
                .putExtend("type", 1)
                .putExtend("ad_business_id", adId)
                .send();
    }

    /**
     * result must not be null, because its code and msg are read directly.
     */
    public static void reportRequestAdResult(String adId, RewardAdStrategy strategy, RewardResult result, PingbackPage preFragment) {
        if (PatchProxy.proxy(new Object[]{adId, strategy, result, preFragment}, null, changeQuickRedirect, true, 4236, new Class[]{String.class, RewardAdStrategy.class, RewardResult.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }

        StatBuilder.basic()
                .eventName("video_requestad")
                .baseInfo(StatUtil.getBaseInfo(preFragment))
                .extend(buildAdParams(strategy))
                .putExtend("type", 2)
                .putExtend("ad_business_id", adId)
                .putExtend("code", result.getCode())
                .putExtend("msg", result.getMsg())
                .send();
    }

    public static void reportShowAd(String adId, boolean click, RewardAdStrategy strategy, PingbackPage preFragment) {
        if (PatchProxy.proxy(new Object[]{adId, new Byte(click ? (byte) 1 : (byte) 0), strategy, preFragment}, null, changeQuickRedirect, true, 4237, new Class[]{String.class, Boolean.TYPE, RewardAdStrategy.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }

        // A click value of true maps to type 1, and false maps to type 2.
        StatBuilder.basic()
                .eventName("video_showad")
                .baseInfo(StatUtil.getBaseInfo(preFragment))
                .putExtend("type", !click ? 2 : 1)
                .putExtend("ad_business_id", adId)
                .extend(buildAdParams(strategy))
                .send();
    }

    /**
     * Called from onAdLoad.
     */
    public static void reportAdClick(String adId, RewardAdStrategy strategy, PingbackPage preFragment) {
        if (PatchProxy.proxy(new Object[]{adId, strategy, preFragment}, null, changeQuickRedirect, true, 4238, new Class[]{String.class, RewardAdStrategy.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }

        StatBuilder.basic()
                .eventName("video_adclick")
                .baseInfo(StatUtil.getBaseInfo(preFragment))
                .putExtend("ad_business_id", adId)
                .extend(buildAdParams(strategy))
                .send();
    }

    public static void reportAdClose(String adId, RewardAdStrategy strategy, PingbackPage preFragment) {
        if (PatchProxy.proxy(new Object[]{adId, strategy, preFragment}, null, changeQuickRedirect, true, 4239, new Class[]{String.class, RewardAdStrategy.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }

        // Called only from onAdSkip.
        StatBuilder.basic()
                .eventName("video_adclose")
                .baseInfo(StatUtil.getBaseInfo(preFragment))
                .putExtend("ad_business_id", adId)
                .extend(buildAdParams(strategy))
                .send();
    }

    /**
     * The caller supplies type: 3 on resume and 1 on pause.
     */
    public static void reportPlaySuccess(String adId, int type, RewardAdStrategy strategy, PingbackPage preFragment) {
        if (PatchProxy.proxy(new Object[]{adId, new Integer(type), strategy, preFragment}, null, changeQuickRedirect, true, 4240, new Class[]{String.class, Integer.TYPE, RewardAdStrategy.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }

        StatBuilder.basic()
                .eventName("video_playsuccess")
                .baseInfo(StatUtil.getBaseInfo(preFragment))
                .extend(buildAdParams(strategy))
                .putExtend("type", type)
                .putExtend("ad_business_id", adId)
                .send();
    }

    public static void reportOvertime(String adId, RewardAdStrategy strategy, PingbackPage preFragment) {
        if (PatchProxy.proxy(new Object[]{adId, strategy, preFragment}, null, changeQuickRedirect, true, 4241, new Class[]{String.class, RewardAdStrategy.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }

        // Sent from the timeout message, whether or not the dialog was still showing.
        StatBuilder.basic()
                .eventName("video_overtime")
                .baseInfo(StatUtil.getBaseInfo(preFragment))
                .extend(buildAdParams(strategy))
                .putExtend("ad_business_id", adId)
                .send();
    }

    /**
     * All three keys are always present; a null strategy fills them with empty strings.
     */
    private static HashMap<String, Object> buildAdParams(RewardAdStrategy strategy) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{strategy}, null, changeQuickRedirect, true, 4242, new Class[]{RewardAdStrategy.class}, HashMap.class);
        if (proxyResult.isSupported) {

            return (HashMap<String, Object>) proxyResult.result;
        }

        HashMap<String, Object> map = new HashMap<String, Object>();

        map.put("ad_type", strategy == null ? "" : strategy.getAd_channel());
        map.put("ad_ID", strategy == null ? "" : strategy.getAd_id_csj());
        map.put("csj_type", strategy == null ? "" : strategy.getAd_id_csj_type());

        return map;
    }

}
