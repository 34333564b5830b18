/*
 * Runs the coupon purchase flow behind one shared instance: login, then a track request, then
 * opening the coupon or handing the result to the caller. startBuy goes through the login callback
 * into setupDialog, which resets the retry counter and dialog and then calls requestTrack; that
 * method builds an HttpRequestTask whose callback shows the dialog, retries on failure, and
 * finally routes or reports the outcome. The running task, the current dialog, the dialog's show
 * time and a static retry counter are shared across calls. As a result, only one purchase can be
 * in flight at a time. Each method first asks PatchProxy whether the call is taken over; when the
 * result reports isSupported, the method returns that result and skips its own body.
 */
package com.lanrito.card.refactor.coupon;

import android.app.Activity;
import android.content.DialogInterface;

import com.alibaba.fastjson.JSON;
import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.delay.DelayUtils;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.R;
import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.bu.buy.CouponRouter;
import com.lanrito.card.bu.buy.LogInfoUtil;
import com.lanrito.card.bu.user.login2.LoginHelper;
import com.lanrito.card.dialog.BaseDialog;
import com.lanrito.card.pingback.PingbackParams;
import com.lanrito.card.page.shop.bean.TrackResult;
import com.lanrito.card.refactor.callback.FinishCallback;
import com.lanrito.card.refactor.callback.ResultCallback;
import com.lanrito.card.refactor.callback.TrackCallback;
import com.lanrito.card.refactor.track.TrackParams;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.net.task.result.TaskResult;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.font.UrlUtils;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

/**
 * 优惠券转链追踪器
 */
public class CouponBuyTracker {

    /**
     * Hook object passed to every PatchProxy.proxy call in this class, including those made inside
     * the anonymous callbacks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so it counts failed attempts of the current flow no matter which instance runs it;
     * setupDialog sets it back to 0 before each new flow.
     */
    private static int retryCount;
    /**
     * Volatile so that getInstance's double-checked locking never hands out a partly built
     * instance to another thread.
     */
    private static volatile CouponBuyTracker instance;
    /**
     * The track request in flight; isTaskRunning reads it to block a second purchase, and
     * cancelTask cancels it and then sets it to null.
     */
    private HttpRequestTask httpTask;
    /**
     * Comes only from TrackParams.getDialog in setupDialog; it stays null when the caller supplies
     * none, and then every dialog step is skipped.
     */
    private BaseDialog dialog;
    /**
     * Stamped by showDialog, and used by handleBackground to work out how long the dialog has
     * already been visible.
     */
    private long lastShowTime;

    private CouponBuyTracker() {
    }

    public static CouponBuyTracker getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21484,
                new Class[0], CouponBuyTracker.class);
        if (result.isSupported) {
            return (CouponBuyTracker) result.result;
        }
        // First check without the lock keeps later calls cheap; the second check inside the lock
        // stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (CouponBuyTracker.class) {
                if (instance == null) {
                    instance = new CouponBuyTracker();
                }
            }
        }
        return instance;
    }

    /**
     * 重置参数
     */
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21485,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancels the request before closing the dialog, so a late response cannot go on with a
        // flow the caller has already abandoned.
        cancelTask();
        dismissDialog();
    }

    /**
     * 优惠券购买流程
     *
     * @param params 参数
     */
    public void startBuy(final TrackParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 21487,
                new Class[]{TrackParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null params is ignored without a toast or a callback.
        if (params == null) return;
        final Activity activity = params.getActivity();
        final Coupon coupon = params.getCoupon();
        final PingbackPage page = params.getPage();
        final FinishCallback preCallback = params.getSqkbTrackPreCallback();
        // With no network the user only sees a toast, and no login or request is attempted.
        if (NetworkUtils.isNetworkUnavailable(CardApp.getApp())) {
            ToastUtils.showToast(CardApp.getApp(), R.string.toast_network_none);
            return;
        }
        // A call made while a track task is running, or with no coupon, or with a finished
        // activity, is silently dropped; this keeps two purchases from overlapping.
        if (!isTaskRunning() && coupon != null && !isActivityFinished(activity)) {
            // The rest of the flow runs only in onLoginSucceed, so nothing is requested if the
            // login does not succeed.
            LoginHelper.login(activity, page, new LoginCallback2() {
                @Override
                public void onLoginSucceed() {
                    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21504,
                            new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    String logInfo = params.getLogInfo();
                    // The pre-callback fires after login but before any log info is built or any
                    // request is sent.
                    if (null != preCallback) {
                        preCallback.onFinish();
                    }
                    if (Log2.isEnabled()) {
                        Log2.logInfo("SqkbTrack", "SqkbCouponTrackBuyMgr startBuyCoupon loginfo : "
                                + logInfo);
                    }
                    // When the caller gives no log info, one is built from the coupon and page and
                    // stored back on params, so requestTrack and its logging see the same value.
                    if (StringUtils.isEmpty(logInfo)) {
                        logInfo = LogInfoUtil.buildCouponLogInfo(coupon, 0, null, 1, -1, page)
                                .setRecType(coupon.getRecType())
                                .build()
                                .toJsonString();
                        params.setLogInfo(logInfo);
                    }
                    setupDialog(params);
                }
            });
        }
    }

    /**
     * 关闭进度
     */
    private void dismissDialog() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21488,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Dismisses only a dialog that is showing, but always drops the reference, so the next
        // flow starts without the old dialog.
        if (null != dialog) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        dialog = null;
    }

    /**
     * 取消购买
     */
    private void cancelTask() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21489,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancels only a running task; httpTask is cleared in every case, so isTaskRunning reports
        // false afterwards.
        if (isTaskRunning()) {
            httpTask.cancelRequest();
        }
        httpTask = null;
    }

    /**
     * 设置进度对话框
     */
    private void setupDialog(final TrackParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 21490,
                new Class[]{TrackParams.class}, Void.TYPE).isSupported) {
            return;
        }
        if (params == null) return;
        final Activity activity = params.getActivity();
        BaseDialog customDialog = params.getDialog();
        final PingbackPage page = params.getPage();
        // Checked again because the activity may have finished while the login was in progress.
        if (isActivityFinished(activity)) return;
        // Each new flow gets a fresh budget of retries; without this reset, failures from an
        // earlier coupon would shorten this one.
        retryCount = 0;
        // Any dialog left from an earlier flow is closed before the new one replaces it.
        dismissDialog();
        if (customDialog != null) {
            dialog = customDialog;
        }
        // Touches outside cannot close the dialog; cancelling it, for example with back, runs
        // cancelTask and so stops the request.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);

            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false,
                            21505, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    cancelTask();
                }
            });
            // The caller's dismiss listener is attached as given, so it is notified whenever the
            // dialog is dismissed, including by dismissDialog.
            dialog.setOnDismissListener(params.getOnDismissListener());
        }

        // The channel and bid are shown as a toast only when Log2 logging is enabled.
        int channelId = PingbackPageUtil.getChannelValue(page);
        if (Log2.isEnabled()) {
            ToastUtils.showToast(CardApp.getApp(),
                    PingbackParams.getPlaceholder(channelId) + "\nchannelId : "
                            + channelId + "\nbid : " + PingbackPageUtil.getBidValue(page));
        }

        // The request starts only after the dialog is configured; the dialog itself is shown later
        // by onTaskPre.
        requestTrack(params);
    }

    /**
     * 优惠券领取/购买 失败
     */
    private void convertFail(TrackParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 21491,
                new Class[]{TrackParams.class}, Void.TYPE).isSupported) {
            return;
        }
        if (params == null) return;
        Activity activity = params.getActivity();
        Coupon coupon = params.getCoupon();
        // The returned value is not used.
        params.getLogInfo();
        PingbackPage page = params.getPage();
        ResultCallback resultCallback = params.getSqkbTrackErrorCallback();
        String insertJsWhenTrackFinish = params.getInsertJsWhenTrackFinish();
        // A caller that supplies an error callback gets code -17 and the text shown; otherwise the
        // coupon is opened through CouponRouter with no track result.
        if (resultCallback != null) {
            resultCallback.onResult(-17, "转链失败");
        } else {
            CouponRouter.openCouponFrom(activity, coupon, null, insertJsWhenTrackFinish, page);
        }
    }

    /**
     * 请求 转链API
     */
    private void requestTrack(final TrackParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 21492,
                new Class[]{TrackParams.class}, Void.TYPE).isSupported) {
            return;
        }
        if (params == null) return;
        final Activity activity = params.getActivity();
        final Coupon coupon = params.getCoupon();
        final String logInfo = params.getLogInfo();
        final PingbackPage page = params.getPage();
        // If the activity has finished, any task is cancelled and nothing else is done; this also
        // ends a chain of retries.
        if (isActivityFinished(activity)) {
            cancelTask();
            return;
        }
        HttpRequest mCouponTrackParams = params.getTrackTaskParams();
        // With no request to send, the flow fails at once through convertFail without showing the
        // dialog.
        if (mCouponTrackParams == null) {
            convertFail(params);
            return;
        }
        // A new task is built on every call, including each retry, so httpTask always points at
        // the latest attempt.
        httpTask = new HttpRequestTask();
        httpTask.setDelayMs(3000);
        httpTask.setRequest(mCouponTrackParams);
        // The callback parses the response as TrackResult and handles the pre, response,
        // background, result and failure hooks below.
        httpTask.setCallback(new TaskCallback(TrackResult.class) {
            private String responseBody;

            @Override
            public void onTaskPre() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21506,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                showDialog();
            }

            @Override
            public TaskResult<TrackResult> onTaskResponse(HttpRequestTask requestTask,
                                                          String response) throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{requestTask, response}, this,
                        changeQuickRedirect, false, 21507,
                        new Class[]{HttpRequestTask.class, String.class}, TaskResult.class);
                if (result.isSupported) {
                    return (TaskResult) result.result;
                }
                // The raw body is kept so that reportUnidNull can attach it to its report.
                responseBody = response;
                return super.onTaskResponse(requestTask, response);
            }

            @Override
            public void onTaskResultDoInBackground(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 21514,
                        new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleBackground((TrackResult) data);
            }

            public void handleBackground(TrackResult data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 21508,
                        new Class[]{TrackResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onTaskResultDoInBackground(data);
                // 保证对话框至少显示指定时长
                long dialogShowLessTime = params.getDialogShowLessTime();
                // Example: with a minimum of 800 ms and the dialog shown 300 ms ago, the
                // difference is 500, so the thread sleeps 500 ms; if 800 ms or more have passed,
                // there is no sleep.
                long timeInternal = System.currentTimeMillis() - lastShowTime;
                if (timeInternal < dialogShowLessTime) {
                    DelayUtils.sleepSafely(dialogShowLessTime - timeInternal);
                }

            }

            @Override
            public void onTaskResult(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 21513,
                        new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleResult((TrackResult) data);
            }

            public void handleResult(TrackResult data) {

                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 21509,
                        new Class[]{TrackResult.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (Log2.isEnabled()) {
                    Log2.logInfo("TrackLog",
                            "CouponBuyTrackMgr onTaskResult logInfo: " + logInfo
                                    + ", trackUrl : " + data.getTrack_url()
                                    + ", ticketUrl : " + data.getTicket_url()
                                    + ", TrackResult : " + data);
                }

                // The dialog is closed here only when params asks for it; otherwise it stays open
                // for the caller to manage.
                if (params.isAutoDialogDismiss()) {
                    dismissDialog();
                }
                TrackCallback trackCallback = params.getSqkbTrackFinishCallback();
                String insertJsWhenTrackFinish = params.getInsertJsWhenTrackFinish();
                // A finish callback takes full control of the result; only when none is set does
                // the coupon open via CouponRouter with the returned URLs and the optional JS.
                if (null != trackCallback) {
                    trackCallback.onTrack(data);
                } else {
                    CouponRouter.openCouponFrom(activity, coupon, data, insertJsWhenTrackFinish, page);
                }

                // The unid check and the success statistic run after routing, whichever path
                // handled the result.
                reportUnidNull(data);

                //上传上报统计
                trackSuccess(coupon, page, data);
            }

            @Override
            public void onTaskFailed(int code, String message) {
                if (PatchProxy.proxy(new Object[]{code, message}, this, changeQuickRedirect, false,
                        21510, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Trace: the counter starts at 0; the first failure retries and sets it to 1, the
                // second retries and sets it to 2, and the third reaches this branch. That makes
                // at most three attempts, and trackFailure runs after every failed attempt, not
                // only the last.
                if (retryCount >= 2) {
                    if (params.isAutoDialogDismiss()) {
                        dismissDialog();
                    }
                    ResultCallback resultCallback = params.getSqkbTrackErrorCallback();
                    String insertJsWhenTrackFinish = params.getInsertJsWhenTrackFinish();
                    if (resultCallback != null) {
                        resultCallback.onResult(code, message);
                    } else {
                        CouponRouter.openCouponFrom(activity, coupon, null, insertJsWhenTrackFinish, page);
                    }
                } else {
                    //失败时重试
                    requestTrack(params);
                    // The counter goes up after the retry is started, which the trace above
                    // already accounts for.
                    retryCount++;
                }

                //上传上报统计
                trackFailure(coupon, page, code, message);
            }


            /**
             * 转链结果缺少 unid 时上报请求信息
             */
            private void reportUnidNull(TrackResult data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 21511,
                        new Class[]{TrackResult.class}, Void.TYPE).isSupported || data == null) {
                    return;
                }
                // Convert type 1 checks the ticket URL and type 2 the track URL; any other type
                // leaves the URL empty.
                String convertUrl = "";
                if (data.getConvert_type() == 1) {
                    convertUrl = data.getTicket_url();
                } else if (data.getConvert_type() == 2) {
                    convertUrl = data.getTrack_url();
                }

                // httpTask holds the latest attempt, so the report describes the request that
                // produced this result.
                HttpRequest requestTask = null;
                if (httpTask != null) {
                    requestTask = httpTask.getParams();
                }

                // The report carries the request URL, a masked header, the form parameters as JSON
                // and the raw response saved by onTaskResponse.
                if (!UrlUtils.hasQueryParam(convertUrl, "unid") && requestTask != null) {
                    String url = requestTask.getUrl();
                    String header = buildHeaderJson(requestTask);
                    String params = JSON.toJSONString(requestTask.getFormParams());
                    StatBuilder.basic()
                            .eventName("unid_null")
                            .putObjectInfo("url", url)
                            .putObjectInfo("header", header)
                            .putObjectInfo("params", params)
                            .putObjectInfo("response", responseBody)
                            .send();
                }
            }

            // Records only whether an Authorization entry has a value, never the value itself; for
            // example, a value "abc" gives {"Authorization":"present"}, and an empty value gives
            // {"Authorization":""}.
            private String buildHeaderJson(HttpRequest params) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect,
                        false, 21512, new Class[]{HttpRequest.class}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                Map<String, String> header = new HashMap<>();
                List<NameValuePair> encodedParams = params.getEncodedParams();
                // Entries that are null or have any other name are skipped, so with no
                // Authorization pair the result is an empty JSON object.
                for (int i = 0; i < ListUtils.size(encodedParams); i++) {
                    NameValuePair pair = encodedParams.get(i);
                    if (pair != null) {
                        if ("Authorization".equals(pair.getName())) {
                            header.put("Authorization", StringUtils.isEmpty(pair.getValue()) ? "" : "present");
                        }
                    }
                }
                return JSON.toJSONString(header);
            }
        });
        httpTask.execute();
    }

    /**
     * 显示对话框
     */
    private void showDialog() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21493,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // lastShowTime is stamped only when the dialog actually goes from hidden to shown, so a
        // retry that finds it already showing keeps the first show time.
        if (null != dialog) {
            if (!dialog.isShowing()) {
                dialog.show();
                lastShowTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * 是否正在执行流程
     */
    private boolean isTaskRunning() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21494,
                new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A task that exists but has finished or been cancelled does not count as running.
        return (httpTask != null && httpTask.isRunning());
    }

    /**
     * activity是否finish
     */
    private boolean isActivityFinished(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false,
                21495, new Class[]{Activity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null activity counts as finished, so callers never go on with a missing activity.
        return activity == null || activity.isFinishing();
    }

    /**
     * 跳转转链接url
     */
    public void trackUrl(Activity activity, String url, PingbackPage page) {
        if (PatchProxy.proxy(new Object[]{activity, url, page}, this, changeQuickRedirect, false,
                21496, new Class[]{Activity.class, String.class, PingbackPage.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        // An empty URL does nothing.
        if (StringUtils.isEmpty(url) || activity.isFinishing()) return;
        // A result carrying only the track URL lets CouponRouter open the link with no coupon and
        // no JS to insert.
        TrackResult trackResult = new TrackResult();
        trackResult.setTrack_url(url);
        CouponRouter.openCouponFrom(activity, null, trackResult, null, page);
    }

    /**
     * 优惠券转链成功上报
     */
    public static void trackSuccess(Coupon coupon, PingbackPage page, TrackResult trackResult) {
        if (PatchProxy.proxy(new Object[]{coupon, page, trackResult}, null, changeQuickRedirect, true,
                21497, new Class[]{Coupon.class, PingbackPage.class, TrackResult.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Success and failure share the event name coupon_track; type 1 marks success and carries
        // the whole TrackResult.
        StatBuilder.monitor()
                .baseInfo(StatUtil.getBaseInfo(page))
                .objectInfo(CouponPingback.couponToMap(coupon))
                .eventName("coupon_track")
                .putExtend("type", 1)
                .putExtend("data", trackResult)
                .send();
    }

    /**
     * 优惠券转链失败上报
     */
    public static void trackFailure(Coupon coupon, PingbackPage page, int code, String msg) {
        if (PatchProxy.proxy(new Object[]{coupon, page, code, msg}, null, changeQuickRedirect, true,
                21498, new Class[]{Coupon.class, PingbackPage.class, int.class, String.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Type 0 marks failure and carries the task's code and message in place of a result.
        StatBuilder.monitor()
                .baseInfo(StatUtil.getBaseInfo(page))
                .eventName("coupon_track")
                .objectInfo(CouponPingback.couponToMap(coupon))
                .putExtend("type", 0)
                .putExtend("code", code)
                .putExtend("msg", msg)
                .send();
    }

}
