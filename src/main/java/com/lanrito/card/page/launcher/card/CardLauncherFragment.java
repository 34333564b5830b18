/*
 * Runs a launcher page that shows a web view inside an H5 container, beside native buttons for
 * registering, applying, order lookup, privacy and browsing without login. On creation it
 * registers for events, builds the views and starts the page load. It then asks for agreement
 * consent if none is stored, and checks for a forced update half a second later. The flag
 * loadFinished and the visibility of h5Container, noNetworkTips and noNetworkContainer are changed
 * by the load callbacks and by retryLoad, which network events and taps on the no-network views
 * trigger. A login found in onStart or announced by an event opens the main screen and calls
 * finishActivity. Static helpers choose the entry screen to open and log agreement pingbacks.
 */
package com.lanrito.card.page.launcher.card;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.rentalor.anim.SimpleAnimatorListener;
import com.rentalor.ui.DelayedToggle;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.login.LoginRequestBuilder;
import com.lanrito.card.account.util.AccountPingback;
import com.lanrito.card.alertmanager.AlertManager;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.user.coupon.BooleanFlag;
import com.lanrito.card.bu.user.login2.AccountUtil;
import com.lanrito.card.events.EventBusHelper;
import com.lanrito.card.mgr.applist.CollectAppTask;
import com.lanrito.card.monitor.network.NetWorkState;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.onlineconfig.OnLineConfigManager;
import com.lanrito.card.page.launcher.LoginGuideActivity;
import com.lanrito.card.page.launcher.agreement.PrivacyDialogListener;
import com.lanrito.card.page.launcher.agreement.UserAgreementHelper;
import com.lanrito.card.page.main.act.MainAct;
import com.lanrito.card.page.main.act.MainTipManager;
import com.lanrito.card.page.main.act.state.ToggleState;
import com.lanrito.card.page.web.apdk.fra.CpOperWebBaseFra;
import com.lanrito.card.refactor.clipboard.monitor.ClipboardMonitor;
import com.lanrito.card.widget.CouponSideActionBar;
import com.lanrito.sqkb.component.core.backpress.BackPressHandler;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.view.loading.SqkbPageLoadingView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开机页.
 *
 */
public class CardLauncherFragment extends CpOperWebBaseFra implements View.OnClickListener, PrivacyDialogListener, BackPressHandler {
    /**
     * Each PatchProxy.proxy call below reads this field. When a proxy reports the call as
     * supported, the method returns early, returning the proxy's result if the method has a return
     * value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private LinearLayout h5Container;
    private View regNowView;
    private View applyNowView;
    private View orderQueryView;
    private View privacyView;
    private View seeAroundView;
    private View seeAroundSplitView;
    private View noNetworkContainer;
    private View noNetworkTips;
    /**
     * handleBack toggles this, and its listener passes the new state to handleExit.
     */
    private DelayedToggle backPressHandler;

    private SqkbPageLoadingView loadingView;

    /**
     * A copy of the page built in onInitDataGetPingbackPage. The clicks, views and authorization
     * events of this class are logged against it.
     */
    private PingbackPage pingbackPage;

    /**
     * Set to true by onPageLoadDone on the first success or error callback, and never reset in
     * this class. Once it is true, retryLoad returns at once, so network changes and retry taps no
     * longer reload.
     */
    private boolean loadFinished = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10788, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onActivityCreated(savedInstanceState);

        // Registration lets the @Subscribe handlers below receive network and login events;
        // onDestroy unregisters them.
        EventBusHelper.register(this);

        // This must exist before handleBack runs, because handleBack calls toggle on it without a
        // null check.
        backPressHandler = new DelayedToggle();
        backPressHandler.setListener(new DelayedToggle.ToggleListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onToggled(boolean toggle) {
                if (PatchProxy.proxy(new Object[]{toggle ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 10818, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                handleExit(toggle);
            }
        });

        mNoTitleBarTag = "1";
        // initViews creates the web widget and adds its view to h5Container before the initial URL
        // is loaded.
        initViews();
        loadInitUrlByAlibc();

        // The agreement dialog appears only when consent has not been stored yet.
        showAuthDialogIfNeeded();

        // The forced-update check is posted on the decor view and runs 500 ms after creation.
        getExDecorView().postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10819, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                MainTipManager.showForcedUpdateIfNeeded(getActivity());
            }
        }, 500);
    }

    @Override
    public void onSupportShowToUserChanged(boolean isShow, int parentWindowId) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isShow ? (byte) 1 : (byte) 0), Integer.valueOf(parentWindowId)}, this, changeQuickRedirect, false, 10789, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        super.onSupportShowToUserChanged(isShow, parentWindowId);

        // Popups are requested only when the page is shown and consent is already stored. Before
        // consent, onResult requests them after the user answers.
        if (isShow && CpApp.getAppSettings().isAgreementAccepted()) {
            showPopup(parentWindowId);
        }
    }

    /**
     * 给出初始话链接地址.
     *
     * @return initUrl
     */
    @Override
    public String getLoadUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10790, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // With no network the URL is empty, which leaves the screen to the no-network views that
        // initViews set up.
        if (NetworkUtils.isNetworkUnavailable(getContext())) {
            return "";
        }

        return CpApp.getOnlineConfig().getCardAppHomeH5Url();
    }

    /**
     * 给出当前页 PingbackPage 对象.
     *
     * @return PingbackPage
     */
    @Override
    public PingbackPage onInitDataGetPingbackPage() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10791, new Class[0], PingbackPage.class);
        if (proxyResult.isSupported) {
            return (PingbackPage) proxyResult.result;
        }

        // The "page" argument is rebuilt with "login" as the current stat page. A copy goes into
        // the field, and the original becomes the current page and is returned.
        PingbackPage pingbackPage = PingbackPageUtil.resetFromPage((PingbackPage) getArgumentSerializable("page"), "login");
        pingbackPage.setStatCurPage("login");
        this.pingbackPage = PingbackPageUtil.copyPage(pingbackPage);
        getPrePage((PingbackPage) getArgumentSerializable("page"));

        setCurrentPingbackPage(pingbackPage);
        setPageCommonPvEventEnable(true);
        setPageBackEventEnable(true);
        return pingbackPage;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 10792, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        // The web widget gets the result only while it exists and the fragment is attached to an
        // activity.
        if (getWebWidget() != null && getActivity() != null) {
            getWebWidget().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean isStatusBarDrakFont() {
        return false;
    }

    @Override
    public void onWebViewOnPause() {
    }

    /**
     * 初始化操作.
     */
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10793, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The web widget is created before the layout is set, so its content view can be added to
        // h5Container further down.
        initWebWidget();
        setContentView(R.layout.card_launcher_fragment);

        loadingView = (SqkbPageLoadingView) findViewById(R.id.loading);
        h5Container = (LinearLayout) findViewById(R.id.userlogin_h5_container);
        noNetworkContainer = findViewById(R.id.userlogin_no_network_container);
        noNetworkTips = findViewById(R.id.userlogin_no_network_tips);
        noNetworkTips.setOnClickListener(this);
        if (noNetworkContainer != null) {
            noNetworkContainer.setOnClickListener(this);
        }
        regNowView = findViewById(R.id.userlogin_reg_now);
        if (regNowView != null) {
            regNowView.setOnClickListener(this);
        }
        applyNowView = findViewById(R.id.userlogin_apply_now);
        if (applyNowView != null) {
            applyNowView.setOnClickListener(this);
        }
        orderQueryView = findViewById(R.id.card_userlogin_orderquery);
        if (orderQueryView != null) {
            orderQueryView.setOnClickListener(this);
        }
        privacyView = findViewById(R.id.card_userlogin_privacy);
        if (privacyView != null) {
            privacyView.setOnClickListener(this);
        }
        seeAroundSplitView = findViewById(R.id.vSeeAroundSplit);
        seeAroundView = findViewById(R.id.card_userlogin_see_around);
        if (seeAroundView != null) {
            seeAroundView.setOnClickListener(this);
        }
        if (CardApp.getOnlineConfig().isShowLookBtnInLogin()) {
            ViewUtils.setGone(seeAroundSplitView);
            ViewUtils.setGone(seeAroundView);
        }

        View contentView = mWebWidget.getContentView();
        contentView.setBackgroundColor(getResources().getColor(R.color.card_launcher_h5_bg));
        h5Container.addView(contentView, LayoutParamsUtils.createFrameMatchParams());

        // Both branches keep h5Container invisible until onPageLoadDone runs. Offline, only the
        // retry tip is made visible. Online, the loading view starts and noNetworkContainer stays
        // visible until a successful load fades it out.
        if (NetworkUtils.isNetworkUnavailable(getContext())) {
            ViewUtils.setInvisible(h5Container);
            ViewUtils.setVisible(noNetworkTips);
        } else {
            showLoading();
            ViewUtils.setInvisible(noNetworkTips);
            ViewUtils.setInvisible(h5Container);
            ViewUtils.setVisible(noNetworkContainer);
        }

        // Logs one view of the login buttons against the copied pingback page.
        AccountPingback.logView(pingbackPage, "login_view", "login_btm", -1, -1);
    }

    @Override
    public void preWebviewLoadingEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10794, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.preWebviewLoadingEnd();
        // This string chooses the success branch of onPageLoadDone.
        onPageLoadDone("preWebviewLoadingEnd");
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10795, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onStart();
        // A user who is already logged in, for example one returning after logging in elsewhere,
        // skips this page and goes to main.
        if (AccountUtil.isLogin()) {
            goToMain(getActivity());
            finishActivity();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10796, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDestroy();

        // Matches the registration in onActivityCreated, so a destroyed fragment gets no more
        // events.
        EventBusHelper.unregister(this);
    }

    /**
     * 显示加载页.
     */
    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10797, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Calls before initViews has found the loading view do nothing.
        if (loadingView != null) {
            loadingView.startLoading();
        }
    }

    /**
     * 隐藏加载页.
     */
    public void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10798, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (loadingView != null) {
            loadingView.stopLoading();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkStateChange(NetWorkState netWorkState) {
        if (PatchProxy.proxy(new Object[]{netWorkState}, this, changeQuickRedirect, false, 10799, new Class[]{NetWorkState.class}, Void.TYPE).isSupported) {
            return;
        }

        // Every network change calls retryLoad, but retryLoad does nothing once a load has
        // finished.
        retryLoad();
    }

    //处理退出逻辑
    private void handleExit(boolean toggle) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(toggle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10800, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // true only shows the exit hint. false finishes the host activity, if the fragment is
        // still attached to one.
        if (toggle) {
            ToastUtils.showToast(getContext(), R.string.toast_exit_tip);
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * 账户登录状态变化事件.
     *
     * @param booleanFlag 包含用户登录状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountLoginChangedEvent(BooleanFlag booleanFlag) {
        if (PatchProxy.proxy(new Object[]{booleanFlag}, this, changeQuickRedirect, false, 10801, new Class[]{BooleanFlag.class}, Void.TYPE).isSupported) {
            return;
        }

        // Events are ignored while finishing. A null flag or a false value does nothing, and only
        // true opens main and closes this screen.
        if (!isFinishing()) {
            if (booleanFlag != null && booleanFlag.isValue()) {
                goToMain(getActivity());
                finishActivity();
            }
        }
    }

    private void retryLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10802, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // For example, after an error callback has set loadFinished, a later network change or tap
        // does not reload.
        if (loadFinished) return;
        if (NetworkUtils.isNetworkUnavailable(getContext())) {
            ViewUtils.setInvisible(h5Container);
            ViewUtils.setVisible(noNetworkTips);
        } else {
            showLoading();
            ViewUtils.setInvisible(noNetworkTips);
            ViewUtils.setInvisible(h5Container);
            ViewUtils.setVisible(noNetworkContainer);
            // The views are set up as in initViews, and then initData and the URL load run again
            // for a new attempt.
            initData();
            loadInitUrlByAlibc();//重新加载
        }
    }

    @Override
    public void onWebViewReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 10803, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onWebViewReceivedError(view, errorCode, description, failingUrl);
        // An error also counts as done, so loadFinished becomes true and onPageLoadDone shows
        // noNetworkContainer with the web view hidden.
        onPageLoadDone("onWebViewReceivedError");
    }

    private void onPageLoadDone(String method) {
        if (PatchProxy.proxy(new Object[]{method}, this, changeQuickRedirect, false, 10804, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (Log2.isEnabled()) {
            Log2.logInfo("SqkbUserLoginManager", "CardLauncherFragment method : " + method);
        }
        // Set before the branch, so both success and error stop further retries.
        loadFinished = true;

        // Only a success callback while the network is up fades noNetworkContainer out over 800 ms
        // and reveals h5Container. An error, or a success while offline, keeps noNetworkContainer
        // visible and the web view invisible.
        if ("preWebviewLoadingEnd".equals(method) && !NetworkUtils.isNetworkUnavailable(getContext())) {
            noNetworkContainer.animate().alpha(0).setDuration(800).setListener(new SimpleAnimatorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 10820, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // The fade can end after the screen starts closing, so the view is set gone
                    // only while it is not finishing.
                    if (!isFinishing()) {
                        ViewUtils.setGone(noNetworkContainer);
                    }
                }
            });
            ViewUtils.setVisible(h5Container);
        } else {
            ViewUtils.setVisible(noNetworkContainer);
            ViewUtils.setInvisible(h5Container);
        }
        // The loading view stops on both paths.
        hideLoading();
    }

    public static void start(Context context, PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{context, pingbackPage}, null, changeQuickRedirect, true, 10805, new Class[]{Context.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }

        // Clears the existing task by default. redirectIfNeeded uses startWithTask without
        // clearing.
        startWithTask(context, pingbackPage, true);
    }

    public static void startWithTask(Context context, PingbackPage pingbackPage, boolean shouldClearTask) {
        if (PatchProxy.proxy(new Object[]{context, pingbackPage, shouldClearTask ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, 10806, new Class[]{Context.class, PingbackPage.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // With the default login style, the guide activity opens instead and shouldClearTask has
        // no effect.
        if (CpApp.getOnlineConfig().isLoginStyleDefault()) {
            LoginGuideActivity.start(context, pingbackPage);
        } else {
            Intent intent = new Intent();
            // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK,
            // which is added on every path through this branch.
            if (shouldClearTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("page", pingbackPage);
            // The activity is named by a string, so this string must match a declared activity
            // class.
            intent.setClassName(context, "com.lanrito.card.page.launcher.card.CardLauncher");
            ActivityUtils.startActivitySafely(context, intent);
        }
    }

    public static boolean redirectIfNeeded(Activity activity, PingbackPage pingbackPage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, pingbackPage}, null, changeQuickRedirect, true, 10807, new Class[]{Activity.class, PingbackPage.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // Returns false only for a null activity. Every other path opens a screen and returns
        // true.
        if (activity == null) {
            return false;
        }

        Intent intent = activity.getIntent();
        // A resync needs the extra to be both present and true. A missing intent counts as no
        // resync and as an empty current page.
        boolean needReSync = intent != null && intent.hasExtra("com.lanrito.card.page.launcher#ABTEST_NEED_RESYNC")
                && intent.getBooleanExtra("com.lanrito.card.page.launcher#ABTEST_NEED_RESYNC", false);
        String curPage = intent != null ? intent.getStringExtra("com.lanrito.card.page.launcher#CUR_PAGE") : "";
        // The order of the checks matters. A request naming this fragment as the current page
        // reopens the launcher even when a token exists. Otherwise a resync flag or a stored token
        // goes to main, and any remaining case opens the launcher without clearing the task.
        if (CardLauncherFragment.class.getName().equals(curPage)) {
            startWithTask(activity, pingbackPage, false);
        } else if (needReSync || AccountManager.getInstance().getSessionStore().hasToken(LoginRequestBuilder.create(
                (Context) activity, pingbackPage))) {
            goToMain(activity);
        } else {
            startWithTask(activity, pingbackPage, false);
        }

        return true;
    }

    private static void goToMain(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 10808, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }

        // This runs before the activity check, so the clipboard monitor is switched on whenever
        // main is running, even if the activity is null or finishing.
        if (MainAct.isRunning()) {
            ClipboardMonitor.getInstance().setWorking(true);
        }

        if (activity == null || activity.isFinishing()) {
            return;
        }
        MainAct.launchMain(activity);
    }

    private void showAuthDialogIfNeeded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10809, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (CpApp.getAppSettings().isAgreementAccepted()) return;

        // This fragment is passed as the listener that receives onResult, and the helper's return
        // value is passed on to trackAuthorizeView.
        boolean shouldShow = UserAgreementHelper.showAgreement(getContext(), this);
        trackAuthorizeView(pingbackPage, shouldShow);
    }

    @Override
    public void onResult(Dialog dialog, boolean agree) {
        if (PatchProxy.proxy(new Object[]{dialog, Byte.valueOf(agree ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10810, new Class[]{Dialog.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Consent is stored whatever agree is, so after any answer the dialog is skipped later and
        // onSupportShowToUserChanged can request popups.
        CpApp.getAppSettings().setAgreementAccepted();
        UserAgreementHelper.submitAgreement();
        CollectAppTask.startCollectTask();
        // 0 is the fromPage for popups requested after consent. A visibility change passes its
        // parent window id instead.
        showPopup(0);
        trackAuthorizeClick(pingbackPage, agree, 1);

        if (Log2.isEnabled()) {
            Log2.logInfo("AuthDialog", "CardLauncherFragment onAgreePrivacy Third hasTaobao : " + agree + ", isLogin : "
                + AccountManager.getInstance().getSessionStore().isLoggedIn() + ", OnLineConfigMgr.getInstance(CpApp.getAppContext()).isSpecialtmallcaseForAuthdialog() : "
                + OnLineConfigManager.getInstance(CpApp.getAppContext()).isSpecialTmallCaseForAuthDialog());
        }
        // A ToggleState(false) event is posted before the dialog is dismissed.
        EventBusHelper.postEvent(new ToggleState(false));
        dismissDialog(dialog, agree);
    }

    public static void dismissDialog(Dialog dialog, final boolean auth) {
        if (PatchProxy.proxy(new Object[]{dialog, Byte.valueOf(auth ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 10811, new Class[]{Dialog.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // A null dialog, or one that is no longer showing, is left as it is.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void trackAuthorizeView(PingbackPage pingbackPage, boolean hasTaobao) {
        if (PatchProxy.proxy(new Object[]{pingbackPage, Byte.valueOf(hasTaobao ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 10812, new Class[]{PingbackPage.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Logs the authorization view against the given page.
        AccountPingback.logView(pingbackPage, "authorize_view", "authorization", -1, -1);
    }

    public static void trackAuthorizeClick(PingbackPage pingbackPage, boolean hasTaobao, int action) {
        if (PatchProxy.proxy(new Object[]{pingbackPage, Byte.valueOf(hasTaobao ? (byte) 1 : (byte) 0), Integer.valueOf(action)}, null, changeQuickRedirect, true, 10813, new Class[]{PingbackPage.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Logs the authorization click against the given page.
        AccountPingback.logClick(pingbackPage, "authorize_click", "authorization", -1, -1);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10814, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The last logClick argument numbers the buttons from 1 to 5 in this order: register,
        // apply, order query, privacy and browse.
        switch (view.getId()) {
            case R.id.userlogin_reg_now:
                AccountPingback.logClick(pingbackPage, "login_click", "login_btm", -1, 1);
                // Register opens the activation dialog through AccountDialogs.showLoginDialog,
                // which shows nothing when there is no activity.
                AccountDialogs.showLoginDialog(LoginRequestBuilder.create(getActivity(), pingbackPage));
                break;
            case R.id.userlogin_apply_now:
                AccountPingback.logClick(pingbackPage, "login_click", "login_btm", -1, 2);
                // Apply, order query and privacy each route to an H5 URL read from the online
                // config, with this page as the pingback source.
                UrlRouter.routeUrl(PingbackBuilder.create(getActivity(), CpApp.getOnlineConfig().getCardAppApplyImmediatelyH5Url(), pingbackPage));
                break;
            case R.id.card_userlogin_orderquery:
                AccountPingback.logClick(pingbackPage, "login_click", "login_btm", -1, 3);
                UrlRouter.routeUrl(PingbackBuilder.create(getActivity(), CpApp.getOnlineConfig().getCardAppOrderQueryH5Url(), pingbackPage));
                break;
            case R.id.card_userlogin_privacy:
                AccountPingback.logClick(pingbackPage, "login_click", "login_btm", -1, 4);
                UrlRouter.routeUrl(PingbackBuilder.create(getActivity(), CpApp.getOnlineConfig().getCardAppPrivacyH5Url(), pingbackPage));
                break;
            case R.id.card_userlogin_see_around:
                AccountPingback.logClick(pingbackPage, "login_click", "login_btm", -1, 5);
                // Browsing skips login: main opens and this screen closes.
                goToMain(getActivity());
                finishActivity();
                break;
            case R.id.userlogin_no_network_tips:
            case R.id.userlogin_no_network_container:
                // Both no-network views retry, which does nothing once loadFinished is set.
                retryLoad();
                break;
        }
    }

    @Override
    public boolean handleBack() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10815, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // Returns true so the back press is handled here. The toggle's listener then chooses
        // between the hint and finishing the activity.
        backPressHandler.toggle();
        return true;
    }

    /**
     * 显示弹窗.
     */
    private void showPopup(int fromPage) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(fromPage)}, this, changeQuickRedirect, false, 10816, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Requests alerts for this page with the caller's fromPage value and the copied pingback
        // page. The side action bar's search alert data is then set to null.
        AlertManager.getInstance().requestAlerts(getActivity(), getExDecorView(), 7, fromPage, pingbackPage);
        AlertManager.getInstance().setSearchAlertData((CouponSideActionBar) null);
    }
}
