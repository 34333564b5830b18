/*
 * Runs a coupon purchase: it checks the network, asks for login, builds the tracking log info,
 * shows a loading dialog, and requests a track link whose result goes to the builder's listener
 * or, without one, opens the coupon through CouponRouter. One shared instance owns the current
 * HttpRequestTask and dialog, and a running task makes a new purchase call return early. A failed
 * request is retried twice before the fail listener or a fallback open runs. The dialog's show
 * time in startTime lets the background callback hold the result until the builder's minimum
 * duration has passed. release cancels the request in flight and drops the instance.
 */
package com.lanrito.card.bu.buy;

import android.app.Activity;
import android.content.DialogInterface;

import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.delay.DelayUtils;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.lanrito.card.R;
import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.bu.user.login2.LoginHelper;
import com.lanrito.card.dialog.BaseDialog;
import com.lanrito.card.dialog.LoadingDialog;
import com.lanrito.card.mgr.activate.ActivateManager;
import com.lanrito.card.pingback.PingbackParams;
import com.lanrito.card.page.shop.bean.TrackResult;
import com.lanrito.card.refactor.coupon.CouponBuyTracker;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.font.UrlUtils;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * 优惠券-购买跳转
 */
public class CouponBuyTrackMgr {

    private static CouponBuyTrackMgr instance;
    /**
     * Static, so it is shared across instances; buyWithDialog sets it to 0 for each purchase and
     * onTaskFailed counts retries with it.
     */
    private static int retryCount;
    private HttpRequestTask task;
    private BaseDialog dialog;
    /**
     * Set in showDialog only when the dialog first appears, so retries that find it already
     * showing keep the first attempt's time.
     */
    private long startTime;

    private CouponBuyTrackMgr() {
    }

    public static CouponBuyTrackMgr getInstance() {
        if (instance == null) {
            instance = new CouponBuyTrackMgr();
        }
        return instance;
    }

    public static void release() {
        if (instance != null) {
            instance.recycle();
        }
        instance = null;
    }

    private void recycle() {
        cancelRequest();
    }

    /**
     * builder must be non-null, since the login callback calls getSuccessCallback and getDialog on
     * it without a check. reportStart runs before the duplicate, null-coupon and
     * finishing-activity checks, so it is reported even when the call is then dropped.
     */
    public void startBuyCoupon(final Activity activity, final Coupon coupon, final PingbackPage page, final BuyTaskBuilder builder, final String logInfo, final int channelId) {
        if (NetworkUtils.isNetworkUnavailable(activity)) {
            ToastUtils.showToast(activity, R.string.toast_network_none);
            return;
        }
        ActivateManager.getInstance().reportStart();
        if (isRequesting() || coupon == null || isActivityInvalid(activity)) {
            return;
        }
        LoginHelper.login(activity, page, new LoginCallback2() {
            @Override
            public void onLoginSucceed() {
                // The success callback is prepared before its log info is read; an empty result
                // falls back to log info built from the coupon itself.
                LoginTrackInfo callback = builder.getSuccessCallback();
                String preLoglnfo = "";
                if (callback != null) {
                    callback.prepare();
                    preLoglnfo = callback.getLogInfo();
                }
                {
                    if (Log2.isEnabled())
                        Log2.logInfo("px_track", "CouponBuyTrackMgr startBuyCoupon loginfo : " + preLoglnfo);
                }
                if (StringUtils.isEmpty(preLoglnfo)) {
                    preLoglnfo = LogInfoUtil.buildCouponLogInfo(coupon, 0, null, 1, -1, page).setRecType(coupon.getRecType()).build().toJsonString();
                }
                buyWithDialog(activity, builder.getDialog(), coupon, preLoglnfo, page, builder, logInfo, channelId, 0, false);
            }
        });
    }

    /**
     * Same flow as startBuyCoupon, except isQuota is forwarded to the request instead of 0.
     */
    public void startBuyCouponWithExtra(final Activity activity, final Coupon coupon, final PingbackPage page, final BuyTaskBuilder builder, final String logInfo, final int channelId, final int isQuota) {
        if (NetworkUtils.isNetworkUnavailable(activity)) {
            ToastUtils.showToast(activity, R.string.toast_network_none);
            return;
        }
        ActivateManager.getInstance().reportStart();
        if (isRequesting() || coupon == null || isActivityInvalid(activity)) {
            return;
        }
        LoginHelper.login(activity, page, new LoginCallback2() {
            @Override
            public void onLoginSucceed() {
                LoginTrackInfo callback = builder.getSuccessCallback();
                String preLoglnfo = "";
                if (callback != null) {
                    callback.prepare();
                    preLoglnfo = callback.getLogInfo();
                }
                {
                    if (Log2.isEnabled())
                        Log2.logInfo("px_track", "CouponBuyTrackMgr startBuyCoupon loginfo : " + preLoglnfo);
                }
                if (StringUtils.isEmpty(preLoglnfo)) {
                    preLoglnfo = LogInfoUtil.buildCouponLogInfo(coupon, 0, null, 1, -1, page).setRecType(coupon.getRecType()).build().toJsonString();
                }
                buyWithDialog(activity, builder.getDialog(), coupon, preLoglnfo, page, builder, logInfo, channelId, isQuota, false);
            }
        });
    }


    /**
     * Arguments shift meaning here: the caller's logInfo arrives as uniqueId, the prepared log
     * info as logInfo, and the caller's channelId is passed on as the fallback channel while the
     * request's channelId comes from the page.
     */
    private void buyWithDialog(final Activity activity, final BaseDialog mDialog, final Coupon coupon, final String logInfo, final PingbackPage page, final BuyTaskBuilder builder, final String uniqueId, final int channelId, final int isQuota, final boolean isFallBack) {
        if (isActivityInvalid(activity)) {
            return;
        }
        retryCount = 0;
        // The previous dialog is dismissed before the field is replaced so it is not left on
        // screen.
        dismissDialog();
        if (mDialog != null) {
            dialog = mDialog;
        } else {
            dialog = new LoadingDialog(activity);
        }
        // Outside touches cannot close the dialog; a cancel, for example by back press, cancels
        // the request.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelRequest();
            }
        });

        int pingbackChannelId = PingbackPageUtil.getChannelValue(page);
        if (Log2.isEnabled()) {
            ToastUtils.showToast(activity, PingbackParams.getPlaceholder(pingbackChannelId) + "\nchannelId : " + pingbackChannelId + "\nbid : " + PingbackPageUtil.getBidValue(page));
        }
        requestBuy(activity, coupon, logInfo, page, builder, pingbackChannelId, uniqueId, channelId, isQuota, isFallBack);
    }

    /**
     * A new task is built on every call, including each retry, and replaces the field so
     * isRequesting and cancelRequest act on the latest attempt.
     */
    private void requestBuy(final Activity activity, final Coupon coupon, final String logInfo, final PingbackPage page, final BuyTaskBuilder builder, final int channelId, final String uniqueId, final int channelIdForFallback, final int isQuota, final boolean isFallBack) {
        if (isActivityInvalid(activity)) {
            cancelRequest();
            return;
        }
        task = new HttpRequestTask();
        task.setDelayMs(3000);
        task.setRequest(buildTrackRequest(coupon, logInfo, channelId, uniqueId, channelIdForFallback, isQuota, isFallBack));
        task.setCallback(new TaskCallback(TrackResult.class) {
            @Override
            public void onTaskResult(Object result) {
                {
                    handleTrackResult((TrackResult) result);
                }
            }

            @Override
            public void onTaskResultDoInBackground(Object result) {
                {
                    handleTrackResultInBackground((TrackResult) result);
                }
            }

            @Override
            public void onTaskPre() {
                showDialog();
            }


            // Pads the response time in the background thread. Example: minDuration 800 and the
            // result after 300 ms gives a 500 ms sleep; with no builder the minimum is 0 and
            // nothing waits.
            public void handleTrackResultInBackground(TrackResult result) {
                super.onTaskResultDoInBackground(result);
                int minDuration = builder != null ? builder.getMinDuration() : 0;
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime < minDuration) {
                    DelayUtils.sleepSafely(minDuration - costTime);
                }
            }

            public void handleTrackResult(final TrackResult result) {
                if (Log2.isEnabled()) {
                    Log2.logInfo("TrackLog", "CouponBuyTrackMgr onTaskResult logInfo: " + logInfo + ", trackUrl : " + result.getTrack_url() + ", ticketUrl : " + result.getTicket_url() + ", TrackResult : " + result);
                }
                // When the builder asks to keep loading, the dialog stays up and must be closed
                // through the public dismissDialog.
                boolean isLoading = builder != null && builder.isLoading();
                if (!isLoading) {
                    dismissDialog();
                }
                BuyTaskBuilder.OnTrackSuccessCallback trackListener = builder != null ? builder.getTrackListener() : null;
                String pageTag = builder != null ? builder.getPageTag() : null;
                // A track listener replaces the default routing entirely.
                if (trackListener != null) {
                    trackListener.OnTrackSuccess(result);
                } else {
                    CouponRouter.openCouponFrom(activity, coupon, result, pageTag, page);
                }
                checkUnid(result);
                /** 全局优惠券购买流程埋点 */
                CouponBuyTracker.trackSuccess(coupon, page, result);
            }

            @Override
            public void onTaskFailed(int errCode, String errMsg) {
                // Trace: first failure 0 < 2 retries and counts to 1, second failure retries and
                // counts to 2, third failure reaches the else branch, so three attempts in all.
                // trackFailure runs for every failed attempt, retries included.
                if (retryCount < 2) {
                    requestBuy(activity, coupon, logInfo, page, builder, channelId, uniqueId, channelIdForFallback, isQuota, isFallBack);
                    retryCount++;
                } else {
                    boolean isLoading = builder != null && builder.isLoading();
                    if (!isLoading) {
                        dismissDialog();
                    }
                    BuyTaskBuilder.FailCallback failListener = builder != null ? builder.getFailListener() : null;
                    String pageTag = builder != null ? builder.getPageTag() : null;
                    if (failListener != null) {
                        failListener.onFailCallback(errCode, errMsg);
                    } else {
                        CouponRouter.openCouponFrom(activity, coupon, null, pageTag, page);
                    }
                }
                /** 全局优惠券购买流程埋点 */
                CouponBuyTracker.trackFailure(coupon, page, errCode, errMsg);
            }

            /**
             * 转链接接口返回的跳转链接参数中未包含unid字段
             */
            private void checkUnid(TrackResult result) {
                // Convert type 1 checks the ticket URL and type 2 the track URL; any other type
                // checks an empty link. A link without the unid query parameter sends the
                // unid_null event.
                String link = result.getConvert_type() == 1?result.getTicket_url():(result.getConvert_type() == 2?result.getTrack_url():"");
                if (!UrlUtils.hasQueryParam(link,"unid")){
                    StatBuilder.basic().eventName("unid_null").send();
                }
            }
        });
        task.execute();
    }


    private HttpRequest buildTrackRequest(Coupon coupon, String logInfo, int channelId, String uniqueId, int channelIdForFallback, int isQuota, boolean isFallBack) {
        return CouponRequest.getCouponTrackUrl(coupon, channelId, logInfo, uniqueId, channelIdForFallback, isQuota, isFallBack);
    }

    private void showDialog() {
        // A retry finds the dialog already showing, so neither the dialog nor startTime changes.
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
                startTime = System.currentTimeMillis();
            }
        }
    }

    public BaseDialog getDialog() {
        return dialog;
    }

    /**
     * The field is cleared even when the dialog was not showing, so later showDialog calls do
     * nothing until buyWithDialog assigns a new dialog.
     */
    public void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        dialog = null;
    }

    /**
     * Only a running task is cancelled, but the field is always cleared, so a new purchase is not
     * blocked afterwards.
     */
    public void cancelRequest() {
        if (isRequesting()) {
            task.cancelRequest();
        }
        task = null;
    }

    private boolean isRequesting() {
        return task != null && task.isRunning();
    }

    private boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing();
    }
}
