/*
 * Sends the user from a coupon to the JD app or a Kepler web page through a tracked link.
 * checkLoginAndBuy first checks JD login state. When the user is not logged in, it logs in through
 * LoginHelper and, if still needed, runs a second login task. Each path that confirms a login ends
 * in requestAndOpen, provided the activity is not finishing. requestAndOpen fetches the track URL
 * while a loading dialog shows, and openTrackUrl then opens it, falling back to the item detail
 * page when the link is missing or the launch fails. The singleton keeps the current request and
 * dialog in fields, so a new request cancels the old one.
 */
package com.lanrito.card.bu.buy;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;

import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.delay.DelayUtils;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.lanrito.card.CardApp;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.account.login.LoginRequestBuilder;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.bu.user.login2.LoginHelper;
import com.lanrito.card.dialog.BaseDialog;
import com.lanrito.card.dialog.LoadingDialog;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.app.AppConfig;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 京东购卡跳转管理
 *
 */
public class JdBuyTrackManager {
    /**
     * Created lazily in getInstance and dropped by destroyInstance, after which getInstance builds
     * a new manager.
     */
    private static JdBuyTrackManager instance;
    /**
     * The one in-flight track request; requestAndOpen cancels any earlier one before replacing it,
     * and cancelTask sets it to null.
     */
    private HttpRequestTask buyTask;
    /**
     * Loading dialog for the current request; stays null when no listener is given, so nothing is
     * shown, and dismissDialog clears it.
     */
    private BaseDialog dialog;
    /**
     * Elapsed-realtime value taken when the dialog is actually shown, used to pad the request to
     * the listener's minimum duration.
     */
    private long startTime;
    /**
     * True when the first login check in checkLoginAndBuy found the user logged in, false when it
     * had to start a login; isSucceeded reads it.
     */
    private AtomicBoolean trackSucceeded = new AtomicBoolean();
    /**
     * Cleared in checkLoginAndBuy once a branch has been started, unless the activity was already
     * finishing.
     */
    private AtomicBoolean pending = new AtomicBoolean();
    /**
     * Last JD login state seen by reportLoginStatus, with a null result taken as not logged in.
     */
    private boolean loggedIn;

    public static JdBuyTrackManager getInstance() {
        if (instance == null) {
            instance = new JdBuyTrackManager();
        }
        return instance;
    }

    public boolean isSucceeded() {
        return trackSucceeded.get();
    }

    /**
     * Records the login check in trackSucceeded, then either buys straight away on the UI thread
     * or goes through loginThenBuy; listener supplies the dialog and minimum duration and may be
     * null.
     */
    public void checkLoginAndBuy(final Activity activity, final Coupon coupon, final String source, final PingbackPage page, final String unionId, final String subUnionId, final int jumpModel, final BuyTaskBuilder listener) {
        AccountManager.getInstance().getProfileStore().checkJdLoginState(LoginRequestBuilder.obtainForActivity(activity, page).setResultCallback(new EmptyTaskCallback<Boolean>() {
            @Override
            public void onTaskResult(Boolean isLogin) {
                if (isLogin) {
                    trackSucceeded.set(true);
                    //若已经登录，则跳转
                    if (isActivityInvalid(activity)) {
                        // Returning here also skips reportLoginStatus and leaves pending
                        // unchanged.
                        return;
                    }
                    reportLoginStatus();
                    pending.set(false);
                    // Posted to the UI thread because requestAndOpen builds and shows a dialog.
                    activity.runOnUiThread(() -> buyIfActive(activity, coupon, source, unionId, subUnionId, jumpModel, listener));
                } else {
                    trackSucceeded.set(false);
                    // Login starts before the status report, which runs its own separate login
                    // check.
                    loginThenBuy(activity, page, coupon, source, unionId, subUnionId, jumpModel, listener);
                    reportLoginStatus();
                    pending.set(false);
                }
            }

            // Checks the activity again because it may have begun finishing between posting and
            // running the runnable.
            private void buyIfActive(Activity activity, Coupon coupon, String source, String unionId, String subUnionId, int jumpModel, BuyTaskBuilder listener) {
                if (isActivityInvalid(activity)) {
                    return;
                }
                requestAndOpen(activity, coupon, source, unionId, subUnionId, jumpModel, listener);
            }
        }));
    }

    /**
     * Runs the interactive login, then rechecks JD login; if that still says no, runs the profile
     * store's login task and buys only if it succeeds, otherwise nothing further happens.
     */
    private void loginThenBuy(final Activity activity, PingbackPage page, final Coupon coupon,
                              final String source, final String unionId, final String subUnionId,
                              final int jumpModel, final BuyTaskBuilder listener) {
        LoginHelper.login(activity, page, new LoginCallback2() {
            @Override
            public void onLoginSucceed() {
                AccountManager.getInstance().getProfileStore().checkJdLoginState(LoginRequestBuilder.obtainForActivity(activity, page).setResultCallback(new EmptyTaskCallback<Boolean>() {
                    @Override
                    public void onTaskResult(Boolean isLogin) {
                        if (isLogin) {
                            if (isActivityInvalid(activity)) {
                                return;
                            }
                            activity.runOnUiThread(() -> buyIfActive(activity, coupon, source, unionId, subUnionId, jumpModel, listener));
                        } else {
                            // A failed recheck after a successful login gets one more try; a false
                            // result here ends the flow without opening anything.
                            AccountManager.getInstance().getProfileStore().runLoginTask(LoginRequestBuilder.obtainForActivity(activity, page).setResultCallback(new EmptyTaskCallback<Boolean>() {
                                @Override
                                public void onTaskResult(Boolean isLogin) {
                                    if (isLogin) {
                                        if (isActivityInvalid(activity)) {
                                            return;
                                        }
                                        activity.runOnUiThread(() -> buyIfActive(activity, coupon, source, unionId, subUnionId, jumpModel, listener));
                                    }
                                }

                                private void buyIfActive(Activity activity, Coupon coupon, String source, String unionId, String subUnionId, int jumpModel, BuyTaskBuilder listener) {
                                    if (isActivityInvalid(activity)) {
                                        return;
                                    }
                                    requestAndOpen(activity, coupon, source, unionId, subUnionId, jumpModel, listener);
                                }
                            }));
                        }
                    }

                    // Same guard as the other buyIfActive copies, run after the UI-thread post.
                    private void buyIfActive(Activity activity, Coupon coupon, String source, String unionId, String subUnionId, int jumpModel, BuyTaskBuilder listener) {
                        if (isActivityInvalid(activity)) {
                            return;
                        }
                        requestAndOpen(activity, coupon, source, unionId, subUnionId, jumpModel, listener);
                    }
                }));
            }
        });
    }

    /**
     * Does nothing for a finishing activity or a null coupon.
     */
    private void requestAndOpen(Activity activity, final Coupon coupon, String source,
                                String unionId, String subUnionId, int jumpModel, BuyTaskBuilder listener) {
        if (isActivityInvalid(activity)) {
            return;
        }

        if (coupon == null) {
            return;
        }
        // Clears any earlier dialog so each request starts with a fresh one from the listener or a
        // new LoadingDialog.
        dismissDialog(activity);
        if (listener != null) {
            dialog = listener.getDialog();
            if (dialog == null) {
                dialog = new LoadingDialog(activity);
            }
            dialog.setCanceledOnTouchOutside(false);
            // Cancelling the dialog cancels the running request through cancelTask.
            dialog.setOnCancelListener(di -> onDialogCancel(di));
        }
        // Only one request runs at a time; a repeat call cancels the previous one.
        cancelTask();
        buyTask = new HttpRequestTask();
        // The request is built from both coupon links plus the source, union ids and jump mode.
        HttpRequest url = CouponRequest.getJdTrackUrl(coupon.getUrl(), coupon.getTicket_url(), source, unionId, subUnionId, jumpModel);
        buyTask.setRequest(url);
        buyTask.setCallback(new TaskCallback<JDBuyTrackResult>(JDBuyTrackResult.class) {
            @Override
            public void onTaskPre() {
                // showDialog also stamps startTime, which the background step measures against.
                showDialog(activity);
            }

            @Override
            public void onTaskResultDoInBackground(JDBuyTrackResult result) {
                super.onTaskResultDoInBackground(result);
                int duration = 0;
                if (listener != null) {
                    duration = listener.getMinDuration();
                }

                // keep the loading dialog up for at least the listener's minimum duration
                long cost = SystemClock.elapsedRealtime() - startTime;
                // Durations are in milliseconds: a minimum of 800 with a cost of 300 gives a 500
                // ms sleep, a cost of 900 gives none, and a null listener leaves the minimum at 0
                // so no sleep happens.
                if (cost < duration) {
                    DelayUtils.sleepSafely(duration - cost);
                }
            }

            @Override
            public void onTaskResult(JDBuyTrackResult result) {
                // Dismissed before the activity check so the dialog field is cleared even when the
                // activity is finishing.
                dismissDialog(activity);
                if (isActivityInvalid(activity)) {
                    return;
                }
                openTrackUrl(result, coupon, activity);
            }

            @Override
            public void onTaskFailed(int errCode, String errInfo) {
                dismissDialog(activity);
                if (isActivityInvalid(activity)) {
                    return;
                }
                // A failed request still opens the item page, with no unid attached.
                openItemDetail(coupon, "");
            }
        });
        buyTask.execute();
    }

    private void onDialogCancel(DialogInterface di) {
        cancelTask();
    }

    /**
     * With no track URL it opens the item page. With the JD app installed it opens the link there,
     * falling back to the item page if openJdUrl reports failure. Without the app it uses the
     * Kepler web view, and if no web view service exists nothing opens.
     */
    private void openTrackUrl(JDBuyTrackResult result, Coupon coupon, Activity activity) {
        String trackUrl = "";
        String unid = "";
        if (result != null) {
            trackUrl = result.getTrackUrl();
            unid = result.getUnid();
        }
        if (StringUtils.isEmpty(trackUrl)) {
            openItemDetail(coupon, unid);
        } else {
            try {
                if (AppInstallUtils.isJdInstalled(CardApp.getApp())) {
                    if (!openJdUrl(activity, trackUrl)) {
                        openItemDetail(coupon, unid);
                    }
                } else if (KeplerApiManager.getWebViewService() != null) {
                    KeplerAttachParameter kpl = new KeplerAttachParameter();
                    KeplerApiManager.getWebViewService().openJDUrlWebViewPage(trackUrl, kpl);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                // Any error while launching falls back to the item page, keeping the unid from the
                // result.
                openItemDetail(coupon, unid);
            }
        }
    }

    /**
     * Status callback handed to the Kepler app launch; it ignores every status.
     */
    private OpenAppAction openAppAction = new OpenAppAction() {

        @Override
        public void onStatus(int i) {

        }
    };

    /**
     * Returns true once the Kepler call returns without throwing, false on any exception,
     * including one from a null web view service.
     */
    public boolean openJdUrl(Activity activity, String jdUrl) {
        boolean state = false;

        // 初始化kpl参数
        try {
            KeplerAttachParameter kpl = new KeplerAttachParameter();
            KeplerApiManager.getWebViewService().openJDUrlPage(jdUrl, kpl, activity, openAppAction, 15);
            state = true;
        } catch (Exception e) {
        }
        return state;
    }

    /**
     * 使用kepler方式跳转商品详情页
     */
    private void openItemDetail(Coupon coupon, String unionId) {
        if (coupon == null) {
            return;
        }

        try {
            KeplerAttachParameter kpl = new KeplerAttachParameter();
            kpl.setPositionId(AppConfig.sdkId);
            if (!StringUtils.isEmpty(unionId)) {
                // The unid from the track result, when present, goes under the key subUnionId.
                kpl.putKeplerAttachParameter("subUnionId", unionId);
            }
            if (Log2.isEnabled()) {
                Log2.logInfo("SqkbTrack", "JDBuyTrackMgr openJDByItemId track showInfo : " + kpl.getShowInfo());
            }

            // Without a web view service the call is skipped silently.
            if (KeplerApiManager.getWebViewService() != null) {
                KeplerApiManager.getWebViewService().openItemDetailsWebViewPage(coupon.getItemId(), kpl);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    private void showDialog(Activity activity) {
        if (isActivityInvalid(activity)) {
            return;
        }
        // Only a dialog not yet showing is shown, so repeat calls do not reset startTime.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            startTime = SystemClock.elapsedRealtime();
        }
    }

    public void dismissDialog(Activity activity) {
        if (!isActivityInvalid(activity)) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // Cleared even when the activity is finishing and the dialog could not be dismissed here.
        dialog = null;
    }

    private void reportLoginStatus() {
        // Uses a builder with no activity or page, separate from the check that chose the buy
        // path.
        AccountManager.getInstance().getProfileStore().checkJdLoginState(new LoginRequestBuilder().setResultCallback(new EmptyTaskCallback<Boolean>() {
            @Override
            public void onTaskResult(Boolean isLogin) {
                // A null result counts as not logged in, both in the field and in the reported
                // type.
                JdBuyTrackManager.this.loggedIn = isLogin == null ? false : isLogin;
                StatBuilder.monitor().eventName("jd_login_status").putExtend("type", isLogin != null && isLogin ? 1 : 0).send();
            }
        }));
    }

    /**
     * Cancels any running request before dropping the singleton.
     */
    public static void destroyInstance() {
        if (instance != null) {
            instance.cleanup();
        }
        instance = null;
    }

    private void cleanup() {
        cancelTask();
    }

    public void cancelTask() {
        if (isTaskRunning()) {
            buyTask.cancelRequest();
        }
        // Cleared whether or not it was still running, so isTaskRunning is false afterwards.
        buyTask = null;
    }

    private boolean isTaskRunning() {
        return buyTask != null && buyTask.isRunning();
    }

    private boolean isActivityInvalid(Activity ac) {
        // A null or finishing activity counts as invalid, so no dialog or page is started from it.
        if (ac == null || ac.isFinishing()) {
            return true;
        }
        return false;
    }
}
