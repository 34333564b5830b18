/*
 * Login landing screen for a signed-out user. It shows two banner images, sends each button tap to
 * login, activation, order query, privacy, browsing or customer-service chat, and logs each tap as
 * a pingback. On first run it opens the privacy dialog. When the user agrees, onResult stores the
 * agreement and requests the alert popups; if agreement already exists, onStart requests them
 * instead. When onStart finds an active login, or a true BooleanFlag arrives over the event bus it
 * joins in onCreate, it opens the main screen and finishes. Every report and route uses the one
 * pingback page built from the intent.
 */
package com.lanrito.card.page.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.statusbar.ScreenUtils;
import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.text.StringUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.account.login.LoginRequestBuilder;
import com.lanrito.card.account.util.AccountPingback;
import com.lanrito.card.alertmanager.AlertManager;
import com.lanrito.card.bu.user.coupon.BooleanFlag;
import com.lanrito.card.bu.user.login2.AccountUtil;
import com.lanrito.card.events.EventBusHelper;
import com.lanrito.card.mgr.privacy.PrivacyGrantedTask;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.aframe.CpActivity;
import com.lanrito.card.page.cs.chat.qiyu.QiYuKeFuManager;
import com.lanrito.card.page.launcher.agreement.PrivacyDialogHelper;
import com.lanrito.card.page.launcher.agreement.PrivacyDialogListener;
import com.lanrito.card.page.launcher.card.LoginExecutor;
import com.lanrito.card.page.main.act.MainAct;
import com.lanrito.card.page.main.act.event.MainActEvent;
import com.lanrito.card.page.user.login.UserActiveAct;
import com.lanrito.card.refactor.clipboard.monitor.ClipboardMonitor;
import com.lanrito.card.widget.CouponSideActionBar;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginGuideActivity extends CpActivity implements View.OnClickListener, PrivacyDialogListener {

    /**
     * Hot-patch redirect read by every PatchProxy.proxy guard in this class; when the proxy
     * reports isSupported, the method returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private FrescoImageView bannerImage;
    private FrescoImageView operImage;
    private ImageView chatImage;
    private TextView loginButton;
    private TextView activeButton;
    private LinearLayout orderQueryLayout;
    private LinearLayout privacyLayout;
    private LinearLayout seeAroundLayout;
    /**
     * Source page for every pingback, alert request and URL route from this screen, built once in
     * initPageFromIntent.
     */
    private PingbackPage pingbackPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10732, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.page_login_guide);
        // initBanner dereferences bannerImage and operImage, which only initViews assigns, so
        // initViews must have run before this call.
        initBanner();

        // Registering here lets onAccountLoginChangedEvent receive events for the whole life of
        // the page; onDestroy unregisters it again.
        EventBusHelper.register(this);

        // Opens the privacy dialog only when no agreement is stored yet; the user's answer comes
        // back through onResult.
        showLoginGuide();
    }

    @Override
    public void onStart() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10733, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onStart();
        // An existing login skips this page: the main screen opens and this one finishes, so
        // returning here after a login elsewhere leads straight on.
        if (AccountUtil.isLogin()) {
            jumpToMain(this);
            finish();
            return;
        }
        // Alerts wait for privacy agreement; before agreement exists, onResult requests them right
        // after the user agrees.
        if (CpApp.getAppSettings().isPrivacyAgreed()) {
            showPopup();
        }

    }

    @Override
    public void onDestroy() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10734, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Swipe-back is turned off for this screen.
        return false;
    }

    @Override
    public void initPageFromIntent() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10735, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The "page" extra is the one put there by start; resetFromPage combines it with the
        // "login" name into this screen's page.
        pingbackPage = PingbackPageUtil.resetFromPage((PingbackPage) getIntent().getSerializableExtra("page"), "login");
    }

    @Override
    public void checkPrivacyDialog() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10736, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Overrides the base check so it only makes the status bar translucent; this page opens
        // its own privacy dialog from showLoginGuide.
        ScreenUtils.getInstance().setStatusBarTranslucent(this);
    }

    @Override
    public void initViews() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10737, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Relies on pingbackPage having already been set by initPageFromIntent.
        setPingbackPage(pingbackPage);
        setStatusBarTranslucent(true);
        setStatusBarDarkFont(true);
        bannerImage = findViewById(R.id.fivBanner);
        operImage = findViewById(R.id.fivOper);
        chatImage = findViewById(R.id.fivChat);
        // Each clickable view reports to onClick, which dispatches on the view id.
        chatImage.setOnClickListener(this);
        loginButton = findViewById(R.id.tvLogin);
        loginButton.setOnClickListener(this);
        activeButton = findViewById(R.id.tvActive);
        activeButton.setOnClickListener(this);
        orderQueryLayout = findViewById(R.id.card_userlogin_orderquery);
        orderQueryLayout.setOnClickListener(this);
        privacyLayout = findViewById(R.id.card_userlogin_privacy);
        privacyLayout.setOnClickListener(this);

        seeAroundLayout = (LinearLayout) findViewById(R.id.card_userlogin_see_around);
        seeAroundLayout.setOnClickListener(this);
    }

    private void initBanner() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10738, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // FIT_XY stretches both images to fill their views, ignoring the image aspect ratio.
        bannerImage.setFrescoScaleType(ScalingUtils.ScaleType.FIT_XY);
        operImage.setFrescoScaleType(ScalingUtils.ScaleType.FIT_XY);
        String bannerUrl = "";
        String operUrl = "";
        // remote images are only used when a network is available, otherwise the bundled ones are shown
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Either config value may still be empty, and loadBannerImage handles that the same
            // way as the offline case.
            bannerUrl = CpApp.getOnlineConfig().getLoginBannerUrl();
            operUrl = CpApp.getOnlineConfig().getLoginOperUrl();
        }
        // Example: with no network, bannerUrl stays "" and the bundled page_login_guide_banner
        // mipmap is shown instead.
        loadBannerImage(bannerUrl, bannerImage, R.mipmap.page_login_guide_banner);
        loadBannerImage(operUrl, operImage, R.mipmap.page_login_guide_oper);
    }

    private void loadBannerImage(String url, FrescoImageView imageView, int defaultSrc) {
        if (PatchProxy.proxy(new Object[]{url, imageView, new Integer(defaultSrc)}, this, changeQuickRedirect, false, 10739, new Class[]{String.class, FrescoImageView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // An empty URL falls back to the bundled resource id; any other string is loaded as a
        // remote URI.
        if (StringUtils.isEmpty((CharSequence) url)) {
            imageView.setImageResIdByLp(defaultSrc);
        } else {
            imageView.setImageUriByLp(url);
        }
    }

    private void showLoginGuide() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10740, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (!CpApp.getAppSettings().isPrivacyAgreed()) {
            // This activity is both the context and the listener, so the dialog result arrives in
            // onResult.
            PrivacyDialogHelper.show(this, this);
            // The authorize view pingback is sent only when the dialog is actually shown;
            // reportAuthorizeClick in onResult is its counterpart.
            reportAuthorizeView(pingbackPage);
        }
    }

    /**
     * event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountLoginChangedEvent(BooleanFlag flag) {

        if (PatchProxy.proxy(new Object[]{flag}, this, changeQuickRedirect, false, 10741, new Class[]{BooleanFlag.class}, Void.TYPE).isSupported) {
            return;
        }

        // Ignored once the page is finishing, for example after onStart has already jumped to the
        // main screen.
        if (isFinishing()) {
            return;
        }
        // Only a non-null flag whose value is true moves on to the main screen; null or false
        // flags are dropped.
        if (flag == null || !flag.isValue()) {
            return;
        }
        jumpToMain(this);
        finish();
    }

    @Override
    public void onClick(View view) {

        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10742, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Every button logs login_click on login_btm, and the last number tells them apart: 6
        // login, 7 activate, 3 order query, 4 privacy, 8 see around.
        switch (view.getId()) {
            case R.id.tvLogin:
                AccountPingback.logClick(pingbackPage, "login_click", "login_btm", -1, 6);
                // The login request is handed to LoginExecutor; this page moves on only when a
                // true BooleanFlag arrives or onStart later finds a login.
                LoginExecutor.execute(LoginRequestBuilder.create(this, pingbackPage));
                break;
            case R.id.tvActive:
                AccountPingback.logClick(pingbackPage, "login_click", "login_btm", -1, 7);
                UserActiveAct.launchWithWxCode(this, "", pingbackPage);
                break;
            case R.id.card_userlogin_orderquery:
                AccountPingback.logClick(pingbackPage, "login_click", "login_btm", -1, 3);
                // Order query, privacy and see-around each route to an H5 URL read from the online
                // config at tap time.
                UrlRouter.routeUrl(PingbackBuilder.create(this, CpApp.getOnlineConfig().getCardAppOrderQueryH5Url(), pingbackPage));
                break;
            case R.id.card_userlogin_privacy:
                AccountPingback.logClick(pingbackPage, "login_click", "login_btm", -1, 4);
                UrlRouter.routeUrl(PingbackBuilder.create(this, CpApp.getOnlineConfig().getCardAppPrivacyH5Url(), pingbackPage));
                break;
            case R.id.card_userlogin_see_around:
                AccountPingback.logClick(pingbackPage, "login_click", "login_btm", -1, 8);
                UrlRouter.routeUrl(PingbackBuilder.create(this, CpApp.getOnlineConfig().getCardAppHomeH5Url(), pingbackPage));
                break;
            case R.id.fivChat:
                // Chat opens the customer-service consult with no extra arguments, then reports a
                // customer_click stat.
                QiYuKeFuManager.getInstance().startConsult(LoginGuideActivity.this, null, null, null);
                reportCustomerClick();
            default:
                break;
        }
    }

    @Override
    public void onResult(Dialog dialog, boolean result) {

        if (PatchProxy.proxy(new Object[]{dialog, new Byte(result ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10743, new Class[]{Dialog.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Agreement is stored first, so later onStart calls find it and request alerts themselves.
        CpApp.getAppSettings().setPrivacyAgreed();
        PrivacyDialogHelper.clear();
        // Work held back until privacy was granted runs now, and the alerts are requested straight
        // away instead of waiting for the next onStart.
        PrivacyGrantedTask.run();
        showPopup();
        dismissDialog(dialog);
        reportAuthorizeClick(pingbackPage);
        // MainActEvent(false) goes out over the event bus; this class has no subscriber for it.
        EventBusHelper.postEvent(new MainActEvent(false));
    }

    private void dismissDialog(Dialog dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 10744, new Class[]{Dialog.class}, Void.TYPE).isSupported) {
            return;
        }
        // Skips a null dialog or one already closed, so repeated dismissal does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void showPopup() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10745, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Alerts are anchored to this page's decor view and tagged with its pingback page.
        AlertManager.getInstance().requestAlerts(this, getExDecorView(), 7, 0, pingbackPage);
        // This page has no side action bar, so null is passed as the search alert data.
        AlertManager.getInstance().setSearchAlertData((CouponSideActionBar) null);
    }

    private static void jumpToMain(Activity context) {
        // As a static method it passes null as the target and true as the static flag to the
        // proxy.
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true,
                10746, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The clipboard monitor is switched on whenever a main screen instance exists, even when
        // the context check below then stops the start.
        if (MainAct.hasInstance()) {
            ClipboardMonitor.getInstance().setWorking(true);
        }
        // A null or finishing context starts nothing.
        if (context == null || context.isFinishing()) {
            return;
        }
        MainAct.start(context);
    }

    /**
     * statist
     */
    public static void reportAuthorizeView(PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{pingbackPage}, null, changeQuickRedirect, true, 10747, new Class[]{PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        // Public and static so callers only need a page; here it is sent when the privacy dialog
        // opens.
        AccountPingback.logView(pingbackPage, "authorize_view", "authorization", -1, -1);
    }

    public static void reportAuthorizeClick(PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{pingbackPage}, null, changeQuickRedirect, true, 10748, new Class[]{PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        // Logged from onResult once the user agrees in the privacy dialog.
        AccountPingback.logClick(pingbackPage, "authorize_click", "authorization", -1, -1);
    }

    private void reportCustomerClick() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10749, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Builds the base info from this page's pingback page under the "alert" module.
        StatBuilder.click("customer_click").baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "alert")).send();
    }

    public static void start(Context context, PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{context, pingbackPage}, null, changeQuickRedirect, true, 10750, new Class[]{Context.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }

        // The "page" extra is read back in initPageFromIntent; the launch goes through
        // startActivitySafely.
        Intent intent = new Intent();
        intent.setClass(context, LoginGuideActivity.class);
        intent.putExtra("page", pingbackPage);
        ActivityUtils.startActivitySafely(context, intent);
    }
}
