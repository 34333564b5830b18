/*
 * Runs a one-tap phone-number binding flow through the CtAuth SDK as a lazily created singleton. A
 * caller enters through start or startWithChecker. That call either opens a loading page or asks
 * the server for a bind switch, which leads to a pre-login request and the CtAuth auth page. The
 * auth page result either sends a bind-mobile request with the returned codes or shows one of
 * several alert dialogs. The listener, inProgress, useAKeyLogin, accountResult and pingbackPage
 * fields hold state across these asynchronous callbacks, and finishAuth is the shared exit that
 * clears inProgress and closes the auth page.
 */
package com.lanrito.card.page.user.login.physical;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.sdk.AuthPageConfig;
import cn.com.chinatelecom.account.sdk.CtAuth;
import cn.com.chinatelecom.account.sdk.ui.AuthActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.lanrito.card.CardApp;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.user.bean.AccountLoginJsoner;
import com.lanrito.card.bu.user.coupon.ToggleState;
import com.lanrito.card.events.EventBusHelper;
import com.lanrito.card.page.main.home.dialog.BindPhoneAlertAct;
import com.lanrito.card.page.user.login.physical.bean.CtAccountResult;
import com.lanrito.card.page.user.login.physical.bean.SwitchBean;
import com.lanrito.card.page.user.login.physical.widget.BindPhoneAlertDialog;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * 一键登录服务
 */
public class AKeyBindLoginManager {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static AKeyBindLoginManager instance;
    /**
     * Auth page result code that onAuthResult treats as the user choosing another phone number: it
     * cancels, tracks and closes the auth page.
     */
    private static int ERROR_OTHER_BOUND = 80201;
    /**
     * Auth page result code that onAuthResult treats as quitting: it tracks the quit and closes
     * the auth page without calling the listener.
     */
    private static int CODE_QUIT = 80200;

    /**
     * 结果回调
     */
    public interface BindLoginListener {
        /**
         * 回调,绑定成功
         */
        void onSuccess();

        /**
         * 回调,结束(预取号失败或绑定开关关闭时)
         */
        void onFinish();

        /**
         * 回调,取消(弹窗点击重新绑定或关闭、切换其他手机号时)
         */
        void onCancel();
    }

    /*------------------------------------------成员变量---------------------------------------------*/
    private BindLoginListener listener;
    /**
     * True only when start opened the loading page; notifyFinish does nothing while it is false.
     */
    private boolean useAKeyLogin;

    /**
     * Guards against starting a second flow while one is running; every success, failure and close
     * path sets it back to false.
     */
    private boolean inProgress = false;
    private AuthPageConfig authPageConfig;
    /**
     * Account data from a successful auth page result, kept so the retry dialog can send the bind
     * request again without reopening the auth page.
     */
    private CtAccountResult accountResult;
    /**
     * Static 0/1 flag so the network retry dialog shows at most once; getInstance resets it to 0
     * on every call.
     */
    private static int retryShown;

    private AKeyBindLoginManager() {
    }

    public void initSdk(Context context) {
        CtAuth.getInstance().init(context, "YOUR_CT_APP_ID", "YOUR_CT_APP_SECRET", false);
    }

    /**
     * The pre-login callback needs a "result" field equal to 0 before the auth page is opened. A
     * missing field makes the Integer unboxing throw, and that lands in the catch, which ends the
     * flow with onFinish.
     */
    private void startPreLogin(final Context context) {
        CtSetting setting = new CtSetting(2000, 2000, 3000);
        CtAuth.getInstance().requestPreLogin(setting, result -> {
            if (Log2.isEnabled()) {
                Log2.logWarningTrace("AKeyBindLoginManager", "requestPreLogin ---> result : " + result);
            }
            try {
                JSONObject resultObject = JSONObject.parseObject(result);
                int flag = resultObject.getInteger("result");
                if (flag == 0) {
                    openAuthPage(context);
                    // Once the auth page is open, this closes the loading page, if one was opened.
                    notifyFinish();
                } else {
                    inProgress = false;
                    if (listener != null) {
                        listener.onFinish();
                    }
                    notifyFinish();
                }
            } catch (Exception e) {
                if (Log2.isEnabled()) {
                    Log2.logInfo("SqkbUserLoginManager", "loginInAdvance Exception Message: " + e.getMessage());
                }
                inProgress = false;
                if (listener != null) {
                    listener.onFinish();
                }
                notifyFinish();
            }
        });
        // The config is built after the request is issued, so openAuthPage also builds it lazily
        // in case the callback runs before this line.
        authPageConfig = buildAuthPageConfig();
    }

    private void openAuthPage(final Context context) {
        // A local variable holding this, which shadows the static singleton field of the same
        // name.
        AKeyBindLoginManager instance = AKeyBindLoginManager.this;
        if (instance.authPageConfig == null) {
            instance.authPageConfig = instance.buildAuthPageConfig();
        }
        instance.startAuthActivity(context, instance.authPageConfig);
    }

    private AuthPageConfig buildAuthPageConfig() {
        return new AuthPageConfig.Builder()
                .setAuthActivityLayoutId(R.layout.page_user_login_by_automatic)
                .setAuthActivityViewIds(
                        R.id.user_login_goback,
                        R.id.user_login_desensphone,
                        R.id.user_login_account_brand_view,
                        R.id.user_login_ll,
                        R.id.user_login_loading,
                        R.id.user_login_btn,
                        R.id.user_login_other_way,
                        R.id.user_login_privacy_checkbox,
                        R.id.user_login_privacy_text)
                .setPrivacyDialogLayoutId(R.layout.dialog_user_login_privacy)
                .setPrivacyDialogViewIds(
                        R.id.bg_login_dialog_link,
                        R.id.bg_login_privacy_dialog_cancel,
                        R.id.bg_login_privacy_dialog_confirm)
                .setWebviewActivityLayoutId(R.layout.page_login_privacy_webview_activity)
                .setWebviewActivityViewIds(R.id.user_login_webview_goback,
                        R.id.user_login_progressbar_gradient,
                        R.id.user_login_webview)
                .build();
    }

    private void startAuthActivity(final Context context, AuthPageConfig config) {
        trackInputCodePageView();
        // The SDK delivers the auth page result to onAuthResult together with the same context
        // that opened the page.
        CtAuth.getInstance().openAuthActivity(context, config, result -> AKeyBindLoginManager.this.onAuthResult(context, result));
        // Sets the bind description text shortly after the auth page has been asked to open.
        scheduleBindDescUpdate();
    }

    private void onAuthResult(final Context context, String result) {
        try {
            JSONObject resultObj = JSONObject.parseObject(result);
            int resultCode = resultObj.getInteger("result");
            if (resultCode == 0) {
                // Stored in the field, not a local, so showRetryDialog can reuse it later.
                AKeyBindLoginManager.this.accountResult =
                        JSON.parseObject(resultObj.getString("data"), CtAccountResult.class);
                // Binding and any error dialogs from here on use this activity, not the context
                // that opened the auth page.
                Activity currentActivity = AuthActivity.a();
                AKeyBindLoginManager.this.loginWithAccountResult(currentActivity, AKeyBindLoginManager.this.accountResult);
            } else if (resultCode == ERROR_OTHER_BOUND) {
                AKeyBindLoginManager.this.notifyListenerCancelled();
                trackOtherBind();
                AKeyBindLoginManager.this.finishAuth();
            } else if (resultCode == CODE_QUIT) {
                AKeyBindLoginManager.this.trackQuit();
                if (context instanceof BindPhoneAlertAct) {
                    ((BindPhoneAlertAct) context).finish();
                }
                AKeyBindLoginManager.this.finishAuth();
            } else {
                // Any other code goes to handleBindError with source 272, which shows the rebind
                // dialog unless the code matches 90003 or 109003.
                AKeyBindLoginManager.this.handleBindError(context, resultCode, 272);
                trackBindClick("", "2");
            }
        } catch (Exception ex) {
            // A parse failure closes the auth page without calling the listener.
            ex.printStackTrace();
            AKeyBindLoginManager.this.finishAuth();
        }
    }

    private void scheduleBindDescUpdate() {
        // Runs on the main looper 300 ms later, so the view lookup happens after the auth activity
        // has had time to start.
        new Handler(Looper.getMainLooper()).postDelayed(() -> AKeyBindLoginManager.this.updateBindDesc(), 300L);
    }

    private static void updateBindDesc() {
        Activity activity = AuthActivity.a();
        // If no activity is available yet or it is finishing, the text is simply not set.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        TextView bindDescView = activity.findViewById(R.id.bind_desc);
        if (bindDescView != null) {
            bindDescView.setText(CpApp.getApp().getBindDesc());
        }
    }

    // source: 272 来自授权页结果，273 来自绑定接口结果
    private void handleBindError(final Context context, int resultCode, int source) {
        // Chooses the dialog in a fixed order: a null context closes the auth page, then the two
        // specific codes are checked, and only after that the source. Example: code 109003 from
        // either source shows the already-bound dialog, while code 5 with source 272 shows the
        // rebind dialog.
        if (context == null) {
            finishAuth();
            return;
        }
        // This code only shows a toast and closes the auth page; the listener is not told.
        if (resultCode == 90003) {
            ToastUtils.showToast(context, "登录失效");
            finishAuth();
            return;
        }
        if (resultCode == 109003) {
            showAlreadyBoundDialog(context);
            return;
        }
        if (source == 272) {
            showRebindDialog(context);
            return;
        }
        if (source == 273) {
            // Example: the first offline bind failure shows the retry dialog and sets retryShown
            // to 1. If the retry also fails offline, loginWithAccountResult comes back here with
            // code -1 and source 273, and now the rebind dialog is shown instead.
            if (NetworkUtils.isNetworkUnavailable(CardApp.getAppContext()) && retryShown == 0) {
                retryShown = 1;
                showRetryDialog(context);
            } else {
                showRebindDialog(context);
            }
            return;
        }
        showRebindDialog(context);
    }

    private void showRetryDialog(final Context context) {
        BindPhoneAlertDialog dialog = new BindPhoneAlertDialog(context);
        dialog.setTitle("绑定失败");
        dialog.setMessage("网络异常，请重试！");
        dialog.setButtonText("重试");
        // Retry reuses the stored accountResult; if there is none, it closes the auth page.
        dialog.setButtonClickListener(v -> {
            if (AKeyBindLoginManager.this.accountResult != null) {
                AKeyBindLoginManager.this.loginWithAccountResult(context, AKeyBindLoginManager.this.accountResult);
            } else {
                AKeyBindLoginManager.this.finishAuth();
            }
            dialog.dismiss();
            trackRetryAlertClick();
        });
        // The close button on all three dialogs cancels the flow the same way.
        setDismissListener(dialog);
        dialog.show();
        trackRetryAlertView();
    }

    private void showAlreadyBoundDialog(Context context) {
        BindPhoneAlertDialog dialog = new BindPhoneAlertDialog(context);
        dialog.setTitle("手机号已经绑定");
        dialog.setMessage("该手机号已经被绑定，请更换手机号再次绑定");
        dialog.setButtonText("重新绑定");
        dialog.setButtonClickListener(v -> {
            if (AKeyBindLoginManager.this.listener != null) {
                AKeyBindLoginManager.this.listener.onCancel();
            }
            trackBindFailAlertClick();
            dialog.dismiss();
            AKeyBindLoginManager.this.finishAuth();
        });
        setDismissListener(dialog);
        dialog.show();
        trackBindFailAlertView();
    }

    /**
     * Shown while the auth page stays open; only the button or close handler calls finishAuth.
     */
    private void showRebindDialog(Context context) {
        BindPhoneAlertDialog dialog = new BindPhoneAlertDialog(context);
        dialog.setTitle("绑定失败");
        dialog.setMessage("为了方便提现，请输入手机号和验证码再次绑定提交");
        dialog.setButtonText("重新绑定");
        dialog.setButtonClickListener(v -> {
            if (AKeyBindLoginManager.this.listener != null) {
                AKeyBindLoginManager.this.listener.onCancel();
            }
            dialog.dismiss();
            AKeyBindLoginManager.this.finishAuth();
            trackBindFailAlertClick();
        });
        setDismissListener(dialog);
        dialog.show();
        trackBindFailAlertView();
    }

    private void setDismissListener(BindPhoneAlertDialog dialog) {
        dialog.setCloseClickListener(v -> {
            if (AKeyBindLoginManager.this.listener != null) {
                AKeyBindLoginManager.this.listener.onCancel();
            }
            dialog.dismiss();
            AKeyBindLoginManager.this.finishAuth();
        });
    }

    /**
     * Sends the bind request built from the access code and auth code, and turns its outcome into
     * a listener callback, a tracking event and a ToggleState event.
     */
    private void loginWithAccountResult(Context context, CtAccountResult result) {
        if (result == null) {
            finishAuth();
            return;
        }
        // Offline with a listener set, the request is skipped and handled as a bind failure with
        // code -1 from source 273. With no listener set, the request is sent even when offline.
        if (NetworkUtils.isNetworkUnavailable(CardApp.getAppContext()) && this.listener != null) {
            handleBindError(context, -1, 273);
            return;
        }
        LoginTaskFactory.createBindMobileTask(
                result.getAccessCode(),
                result.getAuthCode(),
                new LoginTaskFactory.TaskCallback<AccountLoginJsoner>() {
                    @Override
                    public void onSuccess(AccountLoginJsoner loginJsoner) {
                        if (AKeyBindLoginManager.this.listener != null) {
                            AKeyBindLoginManager.this.listener.onSuccess();
                        }
                        if (loginJsoner != null && loginJsoner.getUser() != null) {
                            trackBindClick(loginJsoner.getUser().getMobile(), "1");
                        }
                        AKeyBindLoginManager.this.finishAuth();
                        // Success posts ToggleState.enabled() and failure posts
                        // ToggleState.disabled(), so subscribers learn the bind result.
                        EventBusHelper.postEvent(ToggleState.enabled());
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        AKeyBindLoginManager.this.trackBindClick("", "2");
                        // The auth page stays open here; the dialog that handleBindError shows
                        // decides when to close it.
                        AKeyBindLoginManager.this.handleBindError(context, errorCode, 273);
                        EventBusHelper.postEvent(ToggleState.disabled());
                    }
                });
    }

    /**
     * Sets inProgress to false directly because notifyFinish clears it only when useAKeyLogin is
     * set. Closing the auth page comes last.
     */
    public void finishAuth() {
        notifyFinish();
        inProgress = false;
        CtAuth.getInstance().finishAuthActivity();
    }

    /**
     * Reuses the checker from the previous startWithChecker call. Before any call it is null, so
     * the flow goes to checkBindSwitch.
     */
    public void start(final Context context, PingbackPage page, final BindLoginListener listener) {
        startWithChecker(context, page, listener, AKeyBindLoginManager.this.checker);
    }

    /**
     * The page and listener are replaced even when a flow is already running, so a running flow
     * reports to the newest listener.
     */
    public void startWithChecker(final Context context, final PingbackPage page, final BindLoginListener listener, LoginStateHolder checker) {
        this.checker = checker;
        AKeyBindLoginManager.this.pingbackPage = PingbackPageUtil.resetFromPageWithStat(PingbackPageUtil.copyPage(page), "onetap_bind", "onetap_bind");
        AKeyBindLoginManager.this.listener = listener;
        if (AKeyBindLoginManager.this.inProgress) {
            return;
        }
        AKeyBindLoginManager.this.inProgress = true;
        // Opens the loading page only when the checker is enabled and the device is on a mobile
        // data network; otherwise it goes straight to the server bind switch check.
        if (checker != null && checker.getEnabled() && AKeyBindLoginManager.this.canUseAKeyLogin(context)) {
            AKeyBindLoginManager.this.useAKeyLogin = true;
            AKeyBindLoginManager.this.openBindLoading(context);
        } else {
            AKeyBindLoginManager.this.useAKeyLogin = false;
            AKeyBindLoginManager.this.startBindFlow(context);
        }
    }

    /**
     * Both a disabled switch and a failed request end the flow with onFinish and clear inProgress;
     * only an enabled switch continues to pre-login.
     */
    public void checkBindSwitch(final Context context) {
        LoginTaskFactory.createSwitchTask(new LoginTaskFactory.TaskCallback<SwitchBean>() {
            public void onSuccess(SwitchBean bean) {
                if (bean.isBind_switch()) {
                    AKeyBindLoginManager.this.startPreLogin(context);
                } else {
                    if (AKeyBindLoginManager.this.listener != null) {
                        AKeyBindLoginManager.this.listener.onFinish();
                    }
                    AKeyBindLoginManager.this.inProgress = false;
                    AKeyBindLoginManager.this.notifyFinish();
                }
            }

            public void onFailed(int errorCode, String message) {
                if (AKeyBindLoginManager.this.listener != null) {
                    AKeyBindLoginManager.this.listener.onFinish();
                }
                AKeyBindLoginManager.this.inProgress = false;
                AKeyBindLoginManager.this.notifyFinish();
            }
        });
    }


    /**
     * Closes the loading page through an event and clears inProgress; it is a no-op when the flow
     * did not open the loading page.
     */
    public void notifyFinish() {
        if (useAKeyLogin) {
            inProgress = false;
            EventBusHelper.postEvent(new LoadingPageCloseEvent());
        }
    }

    private void notifyListenerCancelled() {
        if (listener != null)
            listener.onCancel();
    }

    private void startBindFlow(Context context) {
        checkBindSwitch(context);
    }

    private void openBindLoading(Context context) {
        startLoadingActivity(context);
    }

    private PingbackPage pingbackPage;

    /**
     * The activity is started by class-name string and receives the derived pingback page under
     * the "page" extra.
     */
    private void startLoadingActivity(Context context) {
        Intent intent = new Intent();
        intent.putExtra("CouponExTransactionFragmentActivity:noPeddingTransition", true);
        intent.setClassName(context, "com.lanrito.card.page.user.login.physical.view.AKeyBindLoadingPageActivity");
        intent.putExtra("page", pingbackPage);
        ActivityUtils.startActivitySafely(context, intent);
    }

    private boolean canUseAKeyLogin(Context context) {
        // One-tap binding is offered only when the current network is mobile data.
        return NetworkUtils.isMobile(context);
    }

    private void trackInputCodePageView() {
        StatBuilder.pv()
                .eventName("common_pv")
                .desc("进入输入验证码页面")
                .baseInfo(StatUtil.getBaseInfo(pingbackPage))
                .send();
    }


    private void trackBindClick(String mobile, String isSuccess) {
        // The phone_number field holds the mobile on success ("1"). On failure ("2") it holds the
        // status value itself, so trackBindClick("", "2") sends phone_number "2".
        String phoneNumber = "2".equals(isSuccess) ? isSuccess : mobile;
        StatBuilder.click("onetap_bind_click")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "onetap"))
                .desc("一键绑定手机号")
                .putExtend("status", (Object) isSuccess)
                .putExtend("phone_number", (Object) phoneNumber)
                .send();
    }

    private void trackQuit() {
        StatBuilder.click("quit")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "onetap"))
                .desc("退出")
                .send();
    }

    private void trackOtherBind() {
        StatBuilder.click("other_bing")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "onetap"))
                .desc("其他手机号绑定")
                .send();
    }

    private void trackBindFailAlertView() {
        StatBuilder.view("alert_view")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "failed_alert"))
                .desc("绑定失败弹窗")
                .send();
    }

    private void trackBindFailAlertClick() {
        StatBuilder.click("alert_click")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "failed_alert"))
                .desc("绑定失败弹窗")
                .send();
    }

    private void trackRetryAlertView() {
        StatBuilder.view("alert_view")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "tryagain_alert"))
                .desc("重试弹窗")
                .send();
    }

    private void trackRetryAlertClick() {
        StatBuilder.click("alert_click")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "tryagain_alert"))
                .desc("重试弹窗")
                .send();
    }

    /**
     * Every call resets retryShown, so each caller that fetches the instance re-arms the one-time
     * retry dialog.
     */
    public static AKeyBindLoginManager getInstance() {
        if (instance == null) {
            instance = new AKeyBindLoginManager();
        }
        retryShown = 0;
        return instance;
    }

    /**
     * Set by startWithChecker and read again by start; getEnabled decides whether the loading page
     * is used.
     */
    private LoginStateHolder checker;
}
