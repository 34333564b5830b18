/*
 * Requests a promotion track for a coupon, shows a loading dialog while the request runs, and
 * passes the PddTrack result or a failure to the caller's callback. buy moves the work onto the UI
 * thread; doBuy takes the dialog from the builder, builds the default request when none is given,
 * cancels any earlier task and starts a new HttpRequestTask. One shared instance holds the dialog,
 * the task and the time the dialog appeared, so each new purchase replaces the previous purchase's
 * state. Cancelling the dialog cancels the request, and both the result callback and the failure
 * callback dismiss and clear the dialog.
 */
package com.lanrito.card.bu.buy;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;

import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.sdk.delay.DelayUtils;
import com.lanrito.card.dialog.BaseDialog;
import com.lanrito.card.dialog.LoadingDialog;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.search.main.pdd.bean.PddTrack;
import com.lanrito.card.page.search.main.pdd.track.PddTrackUrlBuilder;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

/**
 * 获取拼多多推广链接，并在请求期间管理加载框
 */

public class CouponBuyManager {

    private BaseDialog dialog;
    private HttpRequestTask task;
    /**
     * Set by showDialog at the moment the dialog appears; delayIfNeeded measures the elapsed time
     * from this value.
     */
    private long startTime;

    private static CouponBuyManager instance;

    /**
     * The instance is created on the first call and then reused, so every purchase shares its
     * fields.
     */
    public static CouponBuyManager getInstance() {
        if (null == instance) {
            instance = new CouponBuyManager();
        }
        return instance;
    }

    /**
     * Passes a null request, which makes doBuy build the default track request from the coupon.
     */
    public void buy(Activity activity, final Coupon coupon, String pageId, int isInstantPre, BuyTaskBuilder builder, EmptyTaskCallback<PddTrack> taskCallback) {
        buy(null, activity, coupon, pageId, isInstantPre, builder, taskCallback);
    }

    public void buy(final HttpRequest request, final Activity activity, final Coupon coupon, final String pageId, final int isInstantPre, final BuyTaskBuilder builder, final EmptyTaskCallback<PddTrack> callback) {
        // A null coupon or a null or finishing activity ends the call silently, without invoking
        // any callback.
        if (null == coupon || isActivityGone(activity)) {
            return;
        }
        // Moves the rest of the work onto the UI thread, where the dialog is chosen and
        // configured.
        activity.runOnUiThread(() -> checkAndBuy(activity, request, coupon, pageId, isInstantPre, callback, builder));
    }

    private void checkAndBuy(Activity activity, HttpRequest request, Coupon coupon, String pageId, int isInstantPre, EmptyTaskCallback taskCallback, BuyTaskBuilder builder) {
        // Checked again because the activity may have started finishing between posting this work
        // and running it.
        if (isActivityGone(activity)) {
            return;
        }
        doBuy(request, activity, coupon, pageId, coupon.getMid(), coupon.getFid(), isInstantPre, taskCallback, builder);
    }

    private void doBuy(HttpRequest request, final Activity activity, Coupon coupon, String pageId, String mid, String fid, int isInstantPre, final EmptyTaskCallback<PddTrack> callback, BuyTaskBuilder builder) {
        if (isActivityGone(activity)) {
            return;
        }
        if (null == coupon) {
            return;
        }
        // A dialog is chosen here only when a builder is given; without a builder the dialog field
        // keeps its current value, which is null after any earlier dismissDialog.
        if (null != builder) {//判断处理是否传入回调对象
            dialog = builder.getDialog();
            if (dialog == null) {
                dialog = new LoadingDialog(activity);
            }
            // Touching outside the dialog cannot close it; only a cancel can, and a cancel stops
            // the request through onDialogCancel.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(dialog -> onDialogCancel(dialog));
        }
        if (null == request) {
            // The default request is built from the coupon id, item id, page id, mid, fid and
            // isInstantPre.
            request = PddTrackUrlBuilder.buildTrackUrl(coupon.getCouponIdStr(), coupon.getItemId(), pageId, mid, fid, isInstantPre);
        }
        // Any earlier request that is still running is cancelled before the field is replaced, so
        // at most one task is held at a time.
        cancelTask();
        task = new HttpRequestTask();
        task.setRequest(request);
        task.setCallback(new TaskCallback(PddTrack.class) {
            @Override
            public void onTaskPre() {
                showDialog(activity);
            }

            @Override
            public void onTaskResultDoInBackground(Object object) {
                // Passes the parsed result to delayIfNeeded, which can block this thread for the
                // rest of the minimum duration.
                delayIfNeeded((PddTrack) object);
            }

            @Override
            public void onTaskResult(Object object) {
                deliverResult((PddTrack) object);
            }

            @Override
            public void onTaskFailed(int errorCode, String message) {
                dismissDialog(activity);
                if (null != callback) {
                    callback.onTaskFailed(errorCode, message);
                }
            }

            // 保证加载框至少显示 minDuration 毫秒
            public void delayIfNeeded(PddTrack track) {
                super.onTaskResultDoInBackground(track);
                // Example: with minDuration 800 and the dialog shown 300 ms ago, 300 < 800, so the
                // thread sleeps 500 ms. With no builder, or with minDuration 0, there is no wait.
                int minDuration = builder != null ? builder.getMinDuration() : 0;
                long duration = SystemClock.elapsedRealtime() - startTime;
                if (duration < minDuration) {
                    DelayUtils.sleepSafely(minDuration - duration);
                }
            }

            public void deliverResult(PddTrack track) {
                // A null result is reported as a failure with code -1, and the dialog is dismissed
                // in both branches.
                if (null != track) {
                    dismissDialog(activity);
                    if (null != callback) {
                        callback.onTaskResult(track);
                    }
                } else {
                    dismissDialog(activity);
                    if (null != callback) {
                        callback.onTaskFailed(-1, "");
                    }
                }
            }
        });
        task.execute();
    }

    /**
     * Only the request is stopped here; the dialog closes itself as part of being cancelled.
     */
    private void onDialogCancel(DialogInterface dialog) {
        cancelTask();
    }

    private void showDialog(Activity activity) {
        if (isActivityGone(activity)) {
            return;
        }
        // The isShowing check keeps a dialog that is already visible from restarting the timer.
        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
            startTime = SystemClock.elapsedRealtime();
        }
    }

    public void dismissDialog(Activity activity) {
        if (!isActivityGone(activity)) {
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }

        }
        // Cleared whether or not it could be dismissed, so a later purchase without a builder
        // shows no dialog.
        dialog = null;
    }

    public void cancelTask() {
        if (isTaskRunning()) {
            task.cancelRequest();
        }
        // Cleared whether or not the task was running.
        task = null;
    }

    private boolean isTaskRunning() {
        return null != task && task.isRunning();
    }

    private boolean isActivityGone(Activity activity) {
        return null == activity || activity.isFinishing();
    }
}
