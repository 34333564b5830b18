/*
 * Shows a loading dialog while a tracking request for a coupon is sent, then passes the decoded
 * KoalaTrack or the failure to the caller's callback. trackCoupon moves the work to the UI thread.
 * requestCouponTrack then sets up the dialog, cancels any held request and starts a new
 * HttpRequestTask built by buildTrackRequest. That task's callback shows the dialog before the
 * request is sent and holds back the background phase until the builder's minimum duration has
 * passed. It then dismisses the dialog and reports. The dialog, the running task and the time the
 * dialog appeared live on one shared instance, so a new request replaces the previous one, and
 * cancelling the dialog cancels the request.
 */
package com.lanrito.card.bu.buy;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;

import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.sdk.delay.DelayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.dialog.BaseDialog;
import com.lanrito.card.dialog.LoadingDialog;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.platformdetail.model.bean.KoalaTrack;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

public class CouponTrackManager {
    /**
     * Each method first calls PatchProxy with this field. When the returned result is supported,
     * that result replaces the method body and the method returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static CouponTrackManager instance;
    /**
     * Dialog for the current request: assigned in requestCouponTrack, shown in onTaskPre and set
     * back to null by dismissDialog.
     */
    private BaseDialog dialog;
    /**
     * Only the latest request is held; cancelRequest stops it if it is running and drops the
     * reference.
     */
    private HttpRequestTask requestTask;
    /**
     * elapsedRealtime at the moment the dialog was last shown. It keeps its earlier value, 0 at
     * first, when no dialog is shown.
     */
    private long showTime;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static CouponTrackManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4460, new Class[0], CouponTrackManager.class);
        if (proxy.isSupported) {
            return (CouponTrackManager) proxy.result;
        }
        if (instance == null) {
            instance = new CouponTrackManager();
        }
        return instance;
    }

    public void trackCoupon(final Activity activity, final Coupon coupon, final String notifyCodeTrackLinkWithUserId, final int sourcePosition, final BuyTaskBuilder taskBuilder, final EmptyTaskCallback<KoalaTrack> taskCallback) {
        // Returns without effect for a null coupon or for a null or finishing activity.
        if (PatchProxy.proxy(new Object[]{activity, coupon, notifyCodeTrackLinkWithUserId, new Integer(sourcePosition), taskBuilder, taskCallback}, this, changeQuickRedirect, false, 4461, new Class[]{Activity.class, Coupon.class, String.class, Integer.TYPE, BuyTaskBuilder.class, EmptyTaskCallback.class}, Void.TYPE).isSupported || coupon == null || isActivityUnavailable(activity)) {
            return;
        }
        // runOnUiThread runs the lambda at once when already on the UI thread and posts it
        // otherwise, so the dialog setup always happens on the UI thread.
        activity.runOnUiThread(() -> doTrackCoupon(activity, coupon, notifyCodeTrackLinkWithUserId, sourcePosition, taskCallback, taskBuilder));
    }

    private void doTrackCoupon(Activity activity, Coupon coupon, String trackLinkWithUserId, int sourcePosition, EmptyTaskCallback taskCallback, BuyTaskBuilder taskBuilder) {
        // The activity is checked again because it may have started finishing between posting and
        // running.
        if (PatchProxy.proxy(new Object[]{activity, coupon, trackLinkWithUserId, new Integer(sourcePosition), taskCallback, taskBuilder}, this, changeQuickRedirect, false, 4472, new Class[]{Activity.class, Coupon.class, String.class, Integer.TYPE, EmptyTaskCallback.class, BuyTaskBuilder.class}, Void.TYPE).isSupported || isActivityUnavailable(activity)) {
            return;
        }
        requestCouponTrack(activity, coupon, trackLinkWithUserId, sourcePosition, taskCallback, taskBuilder);
    }

    private void requestCouponTrack(final Activity activity, Coupon coupon, String trackLinkWithUserId, int sourcePosition, final EmptyTaskCallback<KoalaTrack> taskCallback, final BuyTaskBuilder taskBuilder) {
        if (PatchProxy.proxy(new Object[]{activity, coupon, trackLinkWithUserId, new Integer(sourcePosition), taskCallback, taskBuilder}, this, changeQuickRedirect, false, 4462, new Class[]{Activity.class, Coupon.class, String.class, Integer.TYPE, EmptyTaskCallback.class, BuyTaskBuilder.class}, Void.TYPE).isSupported || isActivityUnavailable(activity) || coupon == null) {
            return;
        }
        // Without a builder no dialog is assigned here, so the field keeps whatever it held
        // before, which is null after a dismiss.
        if (taskBuilder != null) {
            this.dialog = taskBuilder.getDialog();
            if (this.dialog == null) {
                this.dialog = new LoadingDialog(activity);
            }
            // Touches outside the dialog do not close it. A cancel, such as back, goes to
            // onDialogCancel, which aborts the request.
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setOnCancelListener(dialogInterface -> onDialogCancel(dialogInterface));
        }
        // Stops and drops the earlier request before replacing it, so at most one task is held.
        cancelRequest();
        this.requestTask = new HttpRequestTask();
        // sourcePosition is sent as channel_id and the track link as log_info.
        this.requestTask.setRequest(buildTrackRequest(coupon.getCouponIdStr(), coupon.getItemId(), coupon.getUrl(), trackLinkWithUserId, coupon.getFid(), sourcePosition));
        this.requestTask.setCallback(new TaskCallback(KoalaTrack.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 4478, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleResult((KoalaTrack) result);
            }

            @Override
            public void onTaskResultDoInBackground(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 4479, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Runs on the background side of the task, so sleeping here delays delivery of the
                // result without blocking the UI thread.
                waitMinDuration((KoalaTrack) result);
            }

            @Override
            public void onTaskPre() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4474, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Shows the dialog and records showTime before the request is sent.
                CouponTrackManager.this.showDialog(activity);
            }

            // Keeps the dialog visible for at least the builder's minimum duration.
            public void waitMinDuration(KoalaTrack koalaTrack) {
                if (PatchProxy.proxy(new Object[]{koalaTrack}, this, changeQuickRedirect, false, 4475, new Class[]{KoalaTrack.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onTaskResultDoInBackground(koalaTrack);
                BuyTaskBuilder buyTaskBuilder = taskBuilder;
                int minDuration = buyTaskBuilder != null ? buyTaskBuilder.getMinDuration() : 0;
                // Example: with minDuration 800 ms and the dialog shown 300 ms ago, elapsed is
                // 300, so the thread sleeps 500 ms; at 900 ms elapsed there is no sleep. If
                // showTime is still 0, elapsed is the whole time since boot.
                long elapsedRealtime = SystemClock.elapsedRealtime() - CouponTrackManager.this.showTime;
                long minDurationMs = minDuration;
                if (elapsedRealtime < minDurationMs) {
                    DelayUtils.sleepSafely(minDurationMs - elapsedRealtime);
                }
            }

            public void handleResult(KoalaTrack koalaTrack) {
                if (PatchProxy.proxy(new Object[]{koalaTrack}, this, changeQuickRedirect, false, 4476, new Class[]{KoalaTrack.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null result counts as a failure: the dialog is dismissed either way, and the
                // callback then gets code -1 instead of a result.
                if (koalaTrack != null) {
                    CouponTrackManager.this.dismissDialog(activity);
                    EmptyTaskCallback emptyTaskCallback = taskCallback;
                    if (emptyTaskCallback != null) {
                        emptyTaskCallback.onTaskResult(koalaTrack);
                        return;
                    }
                    return;
                }
                CouponTrackManager.this.dismissDialog(activity);
                EmptyTaskCallback emptyTaskCallback = taskCallback;
                if (emptyTaskCallback != null) {
                    emptyTaskCallback.onTaskFailed(-1, "");
                }
            }

            @Override
            public void onTaskFailed(int errorCode, String errorMessage) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMessage}, this, changeQuickRedirect, false, 4477, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The dialog is dismissed before the caller's failure handler runs.
                CouponTrackManager.this.dismissDialog(activity);
                EmptyTaskCallback emptyTaskCallback = taskCallback;
                if (emptyTaskCallback != null) {
                    emptyTaskCallback.onTaskFailed(errorCode, errorMessage);
                }
            }
        });
        this.requestTask.execute();
    }

    private void onDialogCancel(DialogInterface dialogInterface) {
        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 4471, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the request is cancelled here; the dialog field is left for dismissDialog to clear.
        cancelRequest();
    }

    private void showDialog(Activity activity) {
        BaseDialog baseDialog;
        // Skips when there is no dialog, when it is already showing, or when the activity is
        // unavailable, so showTime changes only when the dialog actually appears.
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 4463, new Class[]{Activity.class}, Void.TYPE).isSupported || isActivityUnavailable(activity) || (baseDialog = this.dialog) == null || baseDialog.isShowing()) {
            return;
        }
        this.dialog.show();
        this.showTime = SystemClock.elapsedRealtime();
    }

    public void dismissDialog(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 4464, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Dismisses only for a live activity, but the field is cleared in every case so the next
        // request assigns its own dialog.
        if (!isActivityUnavailable(activity)) {
            BaseDialog baseDialog = this.dialog;
            if (baseDialog != null && baseDialog.isShowing()) {
                this.dialog.dismiss();
            }
        }
        this.dialog = null;
    }

    public void cancelRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4467, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The task's cancelRequest runs only when a task is held and running; the field is nulled
        // either way.
        if (isRequestRunning()) {
            this.requestTask.cancelRequest();
        }
        this.requestTask = null;
    }

    private boolean isRequestRunning() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4468, new Class[0], Boolean.TYPE);
        // False when no task is held.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : this.requestTask != null && this.requestTask.isRunning();
    }

    private boolean isActivityUnavailable(Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 4469, new Class[]{Activity.class}, Boolean.TYPE);
        // A null or finishing activity counts as unavailable; the entry points and showDialog
        // check this before using the activity.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : activity == null || activity.isFinishing();
    }

    public HttpRequest buildTrackRequest(String couponId, String itemId, String url, String logInfo, String fid, int channelId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{couponId, itemId, url, logInfo, fid, new Integer(channelId)}, this, changeQuickRedirect, false, 4470, new Class[]{String.class, String.class, String.class, String.class, String.class, Integer.TYPE}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        // The relative path goes to HttpTaskFactory.createRequest. channelId is added as decimal
        // text, so 3 becomes "3".
        HttpRequest request = HttpTaskFactory.createRequest("v2/kaola/coupon/trackurl");
        request.addParam("coupon_id", couponId);
        request.addParam("item_id", itemId);
        request.addParam("log_info", logInfo);
        request.addParam("fid", fid);
        request.addParam("channel_id", String.valueOf(channelId));
        request.addParam("url", url);
        return request;
    }
}
