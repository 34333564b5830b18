/*
 * Shows a login prompt built from a LoginRequestBuilder and turns each tapped entry into a login
 * path: WeChat authorization, phone login, registration or an apply page. It logs a pingback when
 * shown and for most taps. The builder supplies the owner activity, the pingback page, an initial
 * source and the LoginCallback2 that later steps notify. onDialogCreate sets the layout and then
 * calls initViews, which subclasses override to restyle after the base lookups. For WeChat, a
 * listener receives the auth code and exchanges it through the third-party store; the reply either
 * completes the session or opens a follow-up account dialog that carries the code.
 */
package com.lanrito.card.account.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.android.utils.thread.MainThreadChecker;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.LoginStateManager;
import com.lanrito.card.account.login.LoginRequestBuilder;
import com.lanrito.card.account.bean.WxBindLoginInfo;
import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.account.util.AccountPingback;
import com.lanrito.card.account.util.WxBindChecker;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.dialog.BaseDialog;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.launcher.card.AccountDialogs;
import com.lanrito.card.page.sns.WXEventListner;
import com.lanrito.card.page.user.login.UserActiveAct;
import com.lanrito.card.page.user.login.UserLoginAct;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import io.reactivex.functions.Consumer;

public abstract class BaseUserLoginDialog extends BaseDialog implements View.OnClickListener, ScreenConstants {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These view fields are filled by initViews and stay null if the layout lacks the id.
     * Subclasses read them only after calling super.initViews().
     */
    protected View alertRoot;
    protected ImageView closeIcon;
    protected TextView titleView;
    protected TextView messageView;
    protected View phoneLoginView;
    protected View wxLoginView;
    protected TextView regNowTitle;
    protected View regNowView;
    protected View regNow2View;

    protected TextView applyNowTitle;
    protected View applyNowView;
    protected View applyNowContainer;
    /**
     * Pingback page used for all of this dialog's events. When it is null, AccountPingback sends
     * nothing.
     */
    protected PingbackPage pingbackPage;
    /**
     * Supplies the owner activity, the source and the callback. It may be null, and the reads
     * below check for that.
     */
    private LoginRequestBuilder loginParams;
    /**
     * Source handed to follow-up dialogs. It starts as the builder's source and is replaced by the
     * WeChat auth code once a response arrives, even an empty one.
     */
    private String wxCode = "";

    public BaseUserLoginDialog(LoginRequestBuilder loginParams) {
        // A null builder gives BaseDialog a null context, and the other builder fields are then
        // never read.
        super(loginParams == null ? null : loginParams.getContext());
        this.loginParams = loginParams;
        if (loginParams != null) {
            setOwnerActivity(loginParams.getActivity());
            setPingbackPage(loginParams.getPingbackPage());
            wxCode = loginParams.getSource();
        }
    }

    /**
     * The default of -1 makes AccountPingback leave out the "type" extra. Subclasses return their
     * own code.
     */
    public int getAlertType() {
        return -1;
    }

    @Override public void onDialogCreate(Bundle savedInstanceState) {

        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3972, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDialogCreate(savedInstanceState);
        // Every lookup in initViews depends on this layout, so the layout must be set first.
        // Subclass overrides of initViews also run from here.
        setContentView(R.layout.card_userlogin_manager_home);
        initViews();
    }

    @Override public void show() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3973, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.show();
        // Logged after super.show(). Operation -1 leaves out the "operation" extra, so only the
        // alert type is reported.
        AccountPingback.logView(pingbackPage, "alert_view", "login_alert", getAlertType(), -1);
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3974, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Each view is null-checked before a listener is attached, so a layout without some id
        // still builds. alertRoot, regNowTitle, applyNowContainer and applyNowTitle get no
        // listener.
        alertRoot = findViewById(R.id.flAlert);
        closeIcon = (ImageView) findViewById(R.id.ivClose);
        if (closeIcon != null) {
            closeIcon.setOnClickListener(this);
        }

        titleView = (TextView) findViewById(R.id.userlogin_title);
        if (titleView != null) {
            // The title and message are clickable too, and onClick treats a tap on either as a
            // cancel.
            titleView.setOnClickListener(this);
        }

        messageView = (TextView) findViewById(R.id.userlogin_message);
        if (messageView != null) {
            messageView.setOnClickListener(this);
        }

        wxLoginView = findViewById(R.id.userlogin_wxlogin);
        if (wxLoginView != null) {
            wxLoginView.setOnClickListener(this);
        }

        phoneLoginView = findViewById(R.id.userlogin_phonelogin);
        if (phoneLoginView != null) {
            phoneLoginView.setOnClickListener(this);
        }

        regNowTitle = (TextView) findViewById(R.id.userlogin_reg_now_title);
        regNowView = findViewById(R.id.userlogin_reg_now);
        if (regNowView != null) {
            regNowView.setOnClickListener(this);
        }

        regNow2View = findViewById(R.id.userlogin_reg_now2);
        if (regNow2View != null) {
            regNow2View.setOnClickListener(this);
        }

        applyNowContainer = findViewById(R.id.userlogin_apply_now_container);
        applyNowTitle = (TextView) findViewById(R.id.userlogin_apply_now_title);
        applyNowView = findViewById(R.id.userlogin_apply_now);
        if (applyNowView != null) {
            applyNowView.setOnClickListener(this);
        }
    }

    public BaseUserLoginDialog setPingbackPage(PingbackPage pingbackPage) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pingbackPage}, this, changeQuickRedirect, false, 3975, new Class[]{PingbackPage.class}, BaseUserLoginDialog.class);
        if (proxy.isSupported) {
            return (BaseUserLoginDialog) proxy.result;
        }
        this.pingbackPage = PingbackPageUtil.copyPage(pingbackPage);
        // Returns this so the call can be chained.
        return this;
    }

    @Override public void onClick(View v) {

        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3976, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Read once before the switch and captured as final, so the asynchronous WeChat handlers
        // below use the callback present at click time.
        final LoginCallback2 callback = getLoginCallback();
        switch (v.getId()) {
            // Tapping the title or message cancels without a pingback. The close icon also cancels
            // but logs operation 5.
            case R.id.userlogin_title:
            case R.id.userlogin_message:
                if (callback != null) {
                    callback.onCanceled();
                }
                break;
            case R.id.ivClose:
                if (callback != null) {
                    callback.onCanceled();
                }
                AccountPingback.logClick(pingbackPage, "alert_click", "login_alert", getAlertType(), 5);
                break;
            case R.id.userlogin_wxlogin:
                // Operation codes used in click pingbacks: 1 WeChat, 2 phone, 3 register, 4 apply,
                // 5 close.
                AccountPingback.logClick(pingbackPage, "alert_click", "login_alert", getAlertType(), 1);

                // Only the listener is registered here; the switch then breaks to the final
                // dismiss(). So the WeChat response is handled after this dialog has already
                // closed.
                if (AppInstallUtils.isWeChatInstalled(getContext())) {
                    AccountManager.getInstance().getThirdPartyStore().registerWxListener(LoginRequestBuilder.createWithListener(getContext(), null, new WXEventListner(){
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @SuppressLint("CheckResult") @Override public void onResp(BaseResp resp) {

                            if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 3978, new Class[]{BaseResp.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Only authorization responses are acted on, and other response types
                            // are ignored.
                            if (resp instanceof SendAuth.Resp) {
                                SendAuth.Resp authResp = (SendAuth.Resp) resp;
                                // Stored before the emptiness check, so the follow-up dialogs
                                // below carry this code as their source instead of the builder's
                                // original value.
                                wxCode = authResp.code;
                                if (Log2.isEnabled()) {
                                    Log2.logInfo("SqkbUserLogin", "UserLoginManager BaseUserLoginDialog isMainThread : " + MainThreadChecker.isMainThread());
                                }
                                // An empty code skips the server exchange and opens the type-1
                                // account dialog with no source set.
                                if (!StringUtils.isEmpty((CharSequence) authResp.code)) {
                                    // wxLogin yields an RxJava source. The first consumer receives
                                    // the bind result and the second receives any error.
                                    AccountManager.getInstance().getThirdPartyStore().wxLogin(
                                            LoginRequestBuilder.createWithSource(getContext(), pingbackPage, authResp.code))
                                            .subscribe(new Consumer() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override public void accept(Object o) throws Exception {

                                            if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 3980, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            handleWxBind((WxBindLoginInfo) o);
                                        }

                                        public void handleWxBind(WxBindLoginInfo wxBindInfo) throws Exception {

                                            if (PatchProxy.proxy(new Object[]{wxBindInfo}, this, changeQuickRedirect, false, 3979, new Class[]{WxBindLoginInfo.class}, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            if (Log2.isEnabled()) {
                                                Log2.logInfo("SqkbUserLogin", "UserLoginManager BaseUserLoginDialog wxBind : " + wxBindInfo + ", ThreadUtil.isMainThread() : " + MainThreadChecker.isMainThread());
                                            }
                                            // There are three outcomes. A bound account (status 1
                                            // with WeChat data) starts the session. The conflict
                                            // status opens the type-2 account dialog. Anything
                                            // else, including a null result, opens the type-1
                                            // dialog. Both dialogs get the auth code as source and
                                            // the callback captured at click time.
                                            if (WxBindChecker.isWxBound(wxBindInfo)) {
                                                // The session is stored before onLoginFinish runs,
                                                // because LoginCallback2 decides success by reading
                                                // this same session store.
                                                AccountManager.getInstance().getSessionStore().onLoginSuccess(wxBindInfo.getData());

                                                if (loginParams != null && loginParams.getLoginCallback() != null) {
                                                    loginParams.getLoginCallback().onLoginFinish();
                                                }
                                                BaseUserLoginDialog.this.dismiss();
                                            } else if (WxBindChecker.isWxBindConflict(wxBindInfo)) {
                                                AccountDialogs.showAccountDialog(
                                                        LoginRequestBuilder.createWithLoginType(getOwnerActivity(), pingbackPage, 2).setSource(wxCode).setLoginCallback(callback));
                                            } else {
                                                AccountDialogs.showAccountDialog(
                                                        LoginRequestBuilder.createWithLoginType(getOwnerActivity(), pingbackPage, 1).setSource(wxCode).setLoginCallback(callback));
                                            }
                                        }
                                    }, new Consumer() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override public void accept(Object o) throws Exception {

                                            if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 3982, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            // Any error from the exchange falls back to the same
                                            // type-1 dialog as an unbound result.
                                            handleError((Throwable) o);
                                        }

                                        public void handleError(Throwable throwable) throws Exception {

                                            if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 3981, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            AccountDialogs.showAccountDialog(
                                                    LoginRequestBuilder.createWithLoginType(getOwnerActivity(), pingbackPage, 1).setSource(wxCode).setLoginCallback(callback));
                                        }
                                    });
                                } else {
                                    AccountDialogs.showAccountDialog(
                                            LoginRequestBuilder.createWithLoginType(getOwnerActivity(), pingbackPage, 1).setLoginCallback(callback));
                                }
                            }
                        }

                        // Requests coming from WeChat are ignored.
                        @Override public void onReq(BaseReq baseReq) {
                        }
                    }));
                } else {
                    // Without WeChat installed, a toast is shown and the method returns before the
                    // final dismiss(), so the dialog stays open.
                    ToastUtils.showToast(getContext(), "您未安装微信，请先安装微信App");
                    return;
                }

                break;
            case R.id.userlogin_phonelogin:
                AccountPingback.logClick(pingbackPage, "alert_click", "login_alert", getAlertType(), 2);
                // The callback is handed to LoginStateManager so the phone login screen can reach
                // it after this dialog is dismissed. The register case does the same.
                LoginStateManager.getInstance().setLoginCallback(callback);

                // The builder's source is passed here, not wxCode, so a code from an earlier
                // WeChat attempt is not used. The register case below passes the same values.
                UserLoginAct.launch(getOwnerActivity(), loginParams == null ? null : loginParams.getSource(), PingbackPageUtil.copyPage(pingbackPage));
                break;
            case R.id.userlogin_reg_now:
            case R.id.userlogin_reg_now2:
                AccountPingback.logClick(pingbackPage, "alert_click", "login_alert", getAlertType(), 3);
                LoginStateManager.getInstance().setLoginCallback(callback);

                UserActiveAct.launchWithWxCode(getOwnerActivity(), loginParams == null ? null : loginParams.getSource(), PingbackPageUtil.copyPage(pingbackPage));
                break;
            case R.id.userlogin_apply_now:
                AccountPingback.logClick(pingbackPage, "alert_click", "login_alert", getAlertType(), 4);

                // Opens the apply URL from online config through the router. No callback is
                // registered or notified for this choice.
                UrlRouter.routeUrl(PingbackBuilder.create(getOwnerActivity(), CpApp.getOnlineConfig().getCardAppApplyImmediatelyH5Url(), pingbackPage));
                break;
        }
        // Runs for every id, including one no case matches, except in the no-WeChat branch, which
        // returns early.
        dismiss();
    }

    private LoginCallback2 getLoginCallback() {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3977, new Class[0], LoginCallback2.class);
        if (proxy.isSupported) {
            return (LoginCallback2) proxy.result;
        }
        // Null when there is no builder or it has no callback. The cancel paths skip the call in
        // that case, while the other paths pass the value on as is.
        return loginParams == null ? null : loginParams.getLoginCallback();
    }
}
