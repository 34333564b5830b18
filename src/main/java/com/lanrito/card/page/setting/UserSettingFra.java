/*
 * Runs a settings screen that ties each row to an action: push settings, app sharing, a guide
 * page, an update check, cache cleanup, TaoBao authorization, the about page, login or logout, and
 * WeChat binding. initContentView looks up the views and wires the clicks. It then starts an
 * asynchronous cache-size calculation and paints the WeChat, login and TaoBao rows from the
 * account stores. onClick routes each tap to a small handler, and most handlers also send a
 * "set_click" stat event with a numeric action type. The cleaningCache flag is shared by the size
 * task and the cleanup task, so only one of them runs at a time.
 */
package com.lanrito.card.page.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ex.android.graymanager.bean.AppUpdate;
import com.ex.android.graymanager.sp.GrayAppInfoPrefs;
import com.ex.sdk.android.utils.appinfo.AppInfoUtils;
import com.ex.sdk.android.utils.device.DirUtils;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.core.utils.io.FileUtils;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.text.VersionChecker;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.lanrito.card.CardApp;
import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.WXRegistrar;
import com.lanrito.card.account.bean.WxInfo;
import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.account.login.LoginRequestBuilder;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.user.login2.AccountUtil;
import com.lanrito.card.bu.user.api.UserApi;
import com.lanrito.card.bu.user.coupon.CouponAccountListener;
import com.lanrito.card.bu.user.coupon.CouponAccountManager;
import com.lanrito.card.dialog.BaseDialog;
import com.lanrito.card.dialog.ConfirmDialog;
import com.lanrito.card.dialog.share.ShareDialog;
import com.lanrito.card.dialog.share.ShareInfoFactory;
import com.lanrito.card.onlineconfig.OnLineConfigManager;
import com.lanrito.card.page.aframe.CpFragment;
import com.lanrito.card.page.launcher.card.CardLauncherFragment;
import com.lanrito.card.page.setting.push.PushSettingAct;
import com.lanrito.card.page.setting.update.CpUpdateDialogAct;
import com.lanrito.card.page.sns.WXEventListner;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * <p>
 * 用户设置Fragment
 * </p>
 *
 */
public class UserSettingFra extends CpFragment implements View.OnClickListener, CouponAccountListener {

    /**
     * 推送设置布局
     */
    private FrameLayout settingPushLayout;
    /**
     * 分享APP
     */
    private FrameLayout shareAppLayout;
    /**
     * 用券教程
     */
    private FrameLayout couponGuideLayout;
    /**
     * 检查更新
     */
    private FrameLayout checkUpdateLayout;
    /**
     * 清空缓存布局
     */
    private FrameLayout cleanCacheLayout;
    /**
     * 清空缓存名字
     */
    private CpTextView cleanCacheNameView;
    /**
     * 清空缓存数字
     */
    private CpTextView cleanCacheNumberView;
    /**
     * 淘宝授权
     */
    private FrameLayout authTaoBaoLayout;
    /**
     * 淘宝授权标签
     */
    private CpTextView authTaoBaoView;
    /**
     * 淘宝授权状态
     */
    private CpTextView authTaoBaoStatusView;
    /**
     * 关于APP
     */
    private CpTextView aboutView;
    /**
     * 登录状态
     */
    private CpTextView loginStatusView;
    /**
     * 正在清理缓存状态
     */
    private boolean cleaningCache;
    /**
     * 页浏日志
     */
    private PingbackPage pingbackPage;
    /**
     * 微信账号
     */
    private CpTextView bindWechatView;
    /**
     * 微信名称
     */
    private CpTextView wechatNameView;
    /**
     * 绑定微信
     */
    private FrameLayout bindWechatLayout;

    /**
     * Sets the layout and registers for account changes. The registration is paired with
     * removeListener in onDestroy, so callbacks reach this fragment only while it is alive.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentView(R.layout.page_user_setting_fra);
        /***********注册账号变更监听***************/
        CouponAccountManager.getInstance().addListener(this);
    }

    @Override
    public void initTitleView() {

    }

    /**
     * Removing the listener stops CouponAccountManager from calling back into a destroyed
     * fragment. The unbind releases the ButterKnife binding made in initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CouponAccountManager.getInstance().removeListener(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Set in initData and null before that, which is why onDestroy checks it before unbinding.
     */
    Unbinder unbinder;

    /**
     * Reads the PingbackPage that newInstance stored under the "page" key and makes it the page's
     * current pingback value. Every later stat event and every navigation call takes its page info
     * from this field.
     */
    @Override
    public void initData() {
        unbinder = ButterKnife.bind(this, getExDecorView());
        pingbackPage = (PingbackPage) getArgumentSerializable("page");
        // Replaces the passed page with one derived by PingbackPageUtil from the "setting" labels.
        // Later clicks copy from this derived value, not from the raw argument.
        pingbackPage = PingbackPageUtil.resetFromPageWithStat(pingbackPage, "setting", "setting");
        setCurrentPingbackPage(pingbackPage);
        setPageBackEventEnable(true);
        setPageCommonPvEventEnable(true);

    }

    /**
     * Each view must be found before its listener is set, or the call would fail on a null field.
     * The four calls at the end set the initial state of the rows. The cache size arrives later,
     * because updateCacheSize runs in the background.
     */
    @Override
    public void initContentView() {
        settingPushLayout = findViewById(R.id.flSettingPush);
        shareAppLayout = findViewById(R.id.flShareApp);
        couponGuideLayout = findViewById(R.id.flCouponGuide);
        checkUpdateLayout = findViewById(R.id.flCheckUpdate);
        cleanCacheLayout = findViewById(R.id.flSettingCleanCache);
        cleanCacheNameView = findViewById(R.id.tvCleanCacheName);
        cleanCacheNumberView = findViewById(R.id.tvCleanCacheNumber);
        authTaoBaoLayout = findViewById(R.id.flSettingAuthTaoBao);
        authTaoBaoView = findViewById(R.id.tvAuthTaoBao);
        authTaoBaoStatusView = findViewById(R.id.tvSettingAuthTaoBao);
        aboutView = findViewById(R.id.tvAbout);
        loginStatusView = findViewById(R.id.tvLoginStatus);
        bindWechatView = findViewById(R.id.tvBindWechat);
        wechatNameView = findViewById(R.id.tvWechatName);
        bindWechatLayout = findViewById(R.id.flBindWechat);

        settingPushLayout.setOnClickListener(this);
        cleanCacheLayout.setOnClickListener(this);
        authTaoBaoLayout.setOnClickListener(this);
        aboutView.setOnClickListener(this);
        loginStatusView.setOnClickListener(this);
        shareAppLayout.setOnClickListener(this);
        couponGuideLayout.setOnClickListener(this);
        checkUpdateLayout.setOnClickListener(this);
        bindWechatLayout.setOnClickListener(this);

        updateCacheSize();
        refreshWechatBinding();
        refreshLoginStatus();
        refreshTaoBaoAuth();
    }

    /**
     * 设置子控件点击事件
     */
    @Override
    public void onClick(View view) {

        // Only the nine ids registered in initContentView reach this switch. Any other id falls
        // through without action.
        switch (view.getId()) {

            case R.id.flSettingPush:
                // 推送设置
                openPushSetting();
                break;

            case R.id.flShareApp:
                // 分享APP
                shareApp();
                break;

            case R.id.flCouponGuide:
                // 用券教程
                openCouponGuide();
                break;

            case R.id.flCheckUpdate:
                // 检查更新
                onCheckUpdateClick();
                break;

            case R.id.flSettingAuthTaoBao:
                // 淘宝授权
                authTaoBao();
                break;

            case R.id.flSettingCleanCache:
                // 清空缓存
                cleanCache();
                break;

            case R.id.tvAbout:
                // 关于应用
                openAbout();
                break;

            case R.id.tvLoginStatus:
                // 登录/退出登录
                onLoginClick();
                break;

            // When nobody is logged in, the tap does nothing. A non-empty WeChat union id means
            // the account is already bound, so the tap offers to unbind it; otherwise it starts
            // WeChat authorization.
            case R.id.flBindWechat:
                // 绑定微信
                if (AccountUtil.isLogin()) {
                    if (!StringUtils.isEmpty(AccountUtil.getAccount().getWxUnionId())) {
                        showUnbindWechatDialog();
                    } else {
                        authWechat();
                    }
                }
                break;
        }
    }

    /***
     * 微信授权登录
     */
    private void authWechat() {
        // Registers a WeChat event listener and waits for the auth response. Only a SendAuth
        // response with a non-empty code leads to the bindWechat request, sent as task 212; any
        // other response is ignored. On success the returned WxInfo is written to the session
        // store, and the row is repainted.
        WXRegistrar.register2(getActivity(), new WXEventListner() {
            @Override
            public void onReq(BaseReq baseReq) {

            }

            @Override
            public void onResp(BaseResp baseResp) {
                if (baseResp instanceof SendAuth.Resp) {
                    String code = ((SendAuth.Resp) baseResp).code;
                    if (!StringUtils.isEmpty(code)) {
                        executeHttpTask(212, UserApi.bindWechat(code), new TaskCallback(WxInfo.class) {
                            @Override
                            public void onTaskResult(Object object) {
                                handleWxInfo((WxInfo) object);
                            }

                            private void handleWxInfo(WxInfo object) {
                                AccountManager.getInstance().getSessionStore().updateWxInfo(object);
                                // The session is updated even when the page is closing. Views are
                                // touched only while the page is still active.
                                if (!isFinishing()) {
                                    refreshWechatBinding();
                                }
                            }

                            @Override
                            public void onTaskFailed(int eCode, String message) {
                                // Uses the server message when there is one, otherwise the fixed
                                // fallback text.
                                ToastUtils.showToast(getContext(), StringUtils.isEmpty(message) ? "系统异常" : message);
                            }
                        });
                    }
                }
            }
        });
    }

    /***
     * 显示解除微信绑定对话框
     */
    private void showUnbindWechatDialog() {
        // Confirming passes the dialog to unbindWechat, which decides whether to close it.
        // Cancelling just dismisses the dialog.
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitleText("解除绑定");
        dialog.setMessage("解除微信绑定后，你将无法使用该微信登录橙子会员帐号，也无法通过微信使用各项橙子会员特权，是否继续解绑？");
        dialog.setContentPadding(10);
        dialog.setConfirmText("解绑");
        dialog.setConfirmListener(view -> {
                    unbindWechat(view);
                }
        );
        dialog.setCancelText("点错了");
        dialog.setCancelListener(view -> {
            dismissDialog(view);
        });
        dialog.show();
    }

    /**
     * 解绑微信
     */
    private void unbindWechat(BaseDialog dialog) {
        // Checks the network first. Without a connection it shows a toast and leaves the dialog
        // open, so the user can try again. With a connection it sends the unlink request as task
        // 123.
        boolean isConnected = NetworkUtils.isNetworkAvailable(getContext());
        if (isConnected) {
            executeHttpTask(123, UserApi.unlinkWechat(), new TaskCallback(String.class) {
                @Override
                public void onTaskResult(Object unbindResult) {
                    handleUnbindResult((String) unbindResult);
                }

                private void handleUnbindResult(String result) {
                    // A successful unlink clears the stored WxInfo. refreshWechatBinding then
                    // finds an empty union id and shows the row as unbound.
                    AccountManager.getInstance().getSessionStore().clearWxInfo();
                    if (!isFinishing()) {
                        refreshWechatBinding();
                    }
                }

                @Override
                public void onTaskFailed(int status, String msg) {
                    ToastUtils.showToast(getContext(), StringUtils.isEmpty(msg) ? "系统异常" : msg);
                }
            });
            // The dialog closes right after the request is queued, without waiting for the result.
            // A failure therefore shows only as a toast.
            dialog.dismiss();
        } else {
            ToastUtils.showToast(getContext(), R.string.toast_network_none);
        }
    }

    private static void dismissDialog(BaseDialog view) {
        view.dismiss();
    }

    /**
     * Sent as stat action type 4, whatever the outcome of the check.
     */
    private void onCheckUpdateClick() {

        checkAppUpdate();

        trackClick(4);

    }

    /***
     * 检查app更新
     */
    private void checkAppUpdate() {
        // Reads update data cached in GrayAppInfoPrefs; this method makes no network call. A null
        // value means no update info is stored, and the tap then does nothing.
        AppUpdate appUpdate = GrayAppInfoPrefs.getInstance(CardApp.getApp()).getAppUpdate();

        if (appUpdate == null) {
            return;
        }

        String tVersion = appUpdate.getUpdate_version();
        String cVersion = AppInfoUtils.getVersionName(getContext());

        // If either version string is empty, no dialog and no toast appear. Otherwise the check
        // asks whether tVersion > cVersion. For example, with a target "2.1" and an installed
        // "2.0", a true result opens the update dialog, and a false result shows the "already
        // latest" toast.
        if (!StringUtils.isEmpty(cVersion) && !StringUtils.isEmpty(tVersion)) {
            if (VersionChecker.satisfiesVersion(tVersion, ">", cVersion)) {
                //true  启动新版本提示
                CpUpdateDialogAct.startUpdateDialog(getActivity(), false);
            } else {
                ToastUtils.showToast(getActivity(), "已经是最新版本");
            }
        }
    }

    /**
     * <h3>用券教程</h3>
     */
    private void openCouponGuide() {

        // The URL comes from online config. If it is empty, no page opens, but the click is still
        // tracked as action type 3.
        String faqUrl = CpApp.getOnlineConfig().getCsChatListFaqUrl();

        if (!StringUtils.isEmpty(faqUrl)) {
            BrowserActivity.startActivity(getActivity(), faqUrl, PingbackPageUtil.copyPageWithStatModel(pingbackPage, "user_center_bbgj"));
        }

        trackClick(3);
    }

    /**
     * 分享APP
     */
    private void shareApp() {

        // Tracked as stat action type 2 as soon as the dialog is shown.
        showShareDialog();
        trackClick(2);

    }

    /**
     * 显示分享框
     */
    private void showShareDialog() {

        // Builds the share content from the online config values (channel, description, URL and
        // picture) and the current page's stat value. The dialog is set to share type 1 and can be
        // cancelled by a tap outside.
        ShareDialog shareDialog = new ShareDialog(getActivity());

        // 分享弹框，使用线上配置值
        OnLineConfigManager onLine = CpApp.getOnlineConfig();
        shareDialog.setShareInfo(ShareInfoFactory.buildShareInfo(onLine.getChannel(), onLine.getAppShareDesc(), onLine.getAppShareUrl(), onLine.getAppSharePic(), PingbackPageUtil.getStatCurPageValue(pingbackPage)));

        shareDialog.setShareType(1);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setCancelable(true);

        // On cancel, the dialog is dismissed explicitly as well.
        shareDialog.setOnCancelListener(dialogInterface -> {
            dismissShareDialog(shareDialog, dialogInterface);
        });

        shareDialog.setShareClickListener(channel -> false);

        shareDialog.show();
    }

    private static void dismissShareDialog(ShareDialog shareDialog, DialogInterface dialogInterface) {
        shareDialog.dismiss();
    }

    /**
     * 打开推送设置页面
     */
    public void openPushSetting() {
        // Opens push settings with a copy of the page labelled "list", and tracks action type 1.
        PushSettingAct.start(getActivity(), PingbackPageUtil.copyPageWithStatModel(pingbackPage, "list"));
        trackClick(1);
    }

    /**
     * 清空缓存
     */
    public void cleanCache() {
        // The click is tracked as action type 6 even when cleanCacheTask returns early because a
        // task is already running.
        cleanCacheTask();
        trackClick(6);
    }

    /**
     * <h3>淘宝授权</h3>
     */
    public void authTaoBao() {
        // The dialog appears only when the binding store reports TaoBao login as enabled.
        // Otherwise the tap does nothing.
        unbindTaoBaoCheck();
    }

    /**
     * 打开关于应用页面
     */
    public void openAbout() {
        // Opens the about page with a copy of the page labelled "list", and tracks action type 7.
        AboutAct.start(getActivity(), PingbackPageUtil.copyPageWithStatModel(pingbackPage, "list"));
        trackClick(7);
    }

    /**
     * 点击登录事件
     */
    public void onLoginClick() {
        toggleLogin();
    }

    /**
     * 帐号变化回调
     *
     * @param isLogin 用户是否已登录
     */
    @Override
    public void onCouponAccountChanged(boolean isLogin) {
        // The isLogin argument is not used, because refreshLoginStatus reads the session store
        // itself. The guard skips the repaint once the page is closing or detached.
        if (!isFinishing() && getActivity() != null) {
            refreshLoginStatus();
        }
    }

    /**
     * <h3>清理缓存目录内文件</h3>
     */
    private void cleanCacheTask() {

        // Returns early while either background task holds the flag. This keeps a second tap from
        // starting a parallel cleanup.
        if (cleaningCache) {
            return;
        }

        // Progress values 0, 50 and 100 are shown as one, two and three dots after "清理中". Any
        // other value leaves the text unchanged.
        new AsyncTask<Void, Integer, Void>() {

            @Override
            protected void onPreExecute() {
                // The flag is set on the UI thread before the background work starts, so a tap
                // that arrives during the cleanup sees it.
                cleaningCache = true;
                cleanCacheNameView.setText("清理中");
            }

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    publishProgress(0);
                    long startTime = System.currentTimeMillis();
                    // Deletes what is inside the cache directory; its contents are what
                    // updateCacheSize measures.
                    FileUtils.deleteContentsOfDir(DirUtils.getCacheDir());
                    publishProgress(50);
                    // Keeps the cleaning text on screen for at least one second. For example, if
                    // the deletion takes 300 ms, the thread sleeps another 700 ms; if it takes
                    // 1500 ms, it does not sleep.
                    long timeSpend = System.currentTimeMillis() - startTime;
                    // 清理过程至少展示1秒
                    if (timeSpend < 1000) {
                        Thread.sleep(1000 - timeSpend);
                    }
                    publishProgress(100);
                } catch (Exception e) {

                }
                // Any exception from the deletion or the sleep is caught, so onPostExecute still
                // runs and clears the flag.
                return null;
            }

            @Override
            protected void onProgressUpdate(Integer[] values) {
                updateProgressText(values);
            }

            // Skips the update when the page is closing or the label is gone.
            private void updateProgressText(Integer[] values) {
                if (isFinishing()) {
                    return;
                }
                if (cleanCacheNameView == null) {
                    return;
                }
                if (values[0] == 0) {
                    cleanCacheNameView.setText("清理中.");
                } else if (values[0] == 50) {
                    cleanCacheNameView.setText("清理中..");
                } else if (values[0] == 100) {
                    cleanCacheNameView.setText("清理中...");
                }
            }

            @Override
            protected void onPostExecute(Void result) {
                onCacheCleared(result);
            }

            // The flag is cleared before the finishing check, so it can't stay stuck when the page
            // closes mid-task. The labels are then reset to "清理缓存" and an empty size, since the
            // cache was just emptied.
            private void onCacheCleared(Void result) {
                cleaningCache = false;
                if (isFinishing()) {
                    return;
                }
                if (cleanCacheNameView != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checks again inside the runnable, because the page may have started
                            // closing after it was posted.
                            if (isFinishing()) {
                                return;
                            }
                            if (cleanCacheNameView == null || cleanCacheNumberView == null) {
                                return;
                            }
                            cleanCacheNameView.setText("清理缓存");
                            cleanCacheNumberView.setText("");
                        }
                    });
                }
            }
        }.execute();

    }

    /**
     * <h3>刷新缓存大小</h3>
     */
    private void updateCacheSize() {

        // Uses the same flag as the cleanup task, so the size is not measured while a cleanup is
        // running, and the reverse.
        if (cleaningCache) {
            return;
        }

        new AsyncTask<Void, Void, Long>() {

            @Override
            protected void onPreExecute() {
                cleaningCache = true;
            }

            @Override
            protected Long doInBackground(Void... params) {
                try {
                    // Any failure while measuring gives 0, which showCacheSize turns into an empty
                    // label.
                    return FileUtils.getFileSize(DirUtils.getCacheDir());
                } catch (Exception e) {
                    return 0l;
                }
            }

            @Override
            protected void onPostExecute(Long result) {
                onCacheSizeCalculated(result);
            }

            private void onCacheSizeCalculated(Long result) {
                // The flag is cleared first, so a later clean or measure is not blocked even if
                // the page is closing.
                cleaningCache = false;
                if (!isFinishing()) {
                    getActivity().runOnUiThread(() -> showCacheSize(result));
                }

            }

            private void showCacheSize(Long result) {
                if (isFinishing()) {
                    return;
                }
                if (cleanCacheNumberView == null) {
                    return;
                }
                // Bytes are converted to megabytes. For example, 5,242,880 bytes gives 5.0 and
                // shows "5.0 M". Sizes up to 0.1 MB (about 104,858 bytes) show nothing: 102,400
                // bytes gives about 0.098 and an empty label.
                float cacheSize = result / 1024f / 1024f;
                if (cacheSize > 0.1) {
                    cleanCacheNumberView.setText(String.format("%.1f ", cacheSize) + "M");
                } else {
                    cleanCacheNumberView.setText("");
                }
            }

        }.execute();

    }

    /**
     * <h3>刷新淘宝授权</h3>
     */
    private void refreshTaoBaoAuth() {

        // The row is shown only when the binding store enables TaoBao login and no session is
        // logged in. In that case it is labelled "解除绑定" with the status "已授权". In every other case
        // it is hidden.
        if (isFinishing() || getActivity() == null) {
            return;
        }

        boolean authToTaoBao = AccountManager.getInstance().getBindingStore().isLoginEnabled(LoginRequestBuilder.create(CpApp.getApp(), null));
        if (authToTaoBao && !AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            ViewUtils.setVisible(authTaoBaoLayout);
            authTaoBaoView.setText("解除绑定");
            authTaoBaoStatusView.setText("已授权");
        } else {
            ViewUtils.setInvisible(authTaoBaoLayout);
        }
    }

    /**
     * <h3>解绑淘宝授权检查</h3>
     */
    private void unbindTaoBaoCheck() {

        // Repeats the binding-store check at click time, so the dialog appears only while the
        // binding store still enables it.
        boolean authToTaoBao = AccountManager.getInstance().getBindingStore().isLoginEnabled(LoginRequestBuilder.create(CpApp.getApp(), null));
        if (authToTaoBao) {
            showUnbindTaoBaoDialog();
        }
    }

    /**
     * <h3>显示解绑淘宝对话框</h3>
     */
    private void showUnbindTaoBaoDialog() {
        // Confirming passes the dialog to confirmUnbindTaoBao; cancelling just dismisses it.
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitleText(" 是否解除淘宝授权？");
        dialog.setConfirmText("确定");
        dialog.setConfirmListener(view -> {
            confirmUnbindTaoBao(view);
        });
        dialog.setCancelText("取消");
        dialog.setCancelListener(view -> {
            dismissTaoBaoDialog(view);
        });
        dialog.show();
    }

    /*
     * 确认解绑淘宝
     */
    private void confirmUnbindTaoBao(BaseDialog dialog) {
        // Without a network connection, it shows a toast and keeps the dialog open.
        boolean isConnected = NetworkUtils.isNetworkAvailable(getContext());
        if (isConnected) {

            dialog.dismiss();
        } else {
            ToastUtils.showToast(getContext(), R.string.toast_network_none);
        }
    }

    private static void dismissTaoBaoDialog(BaseDialog view) {
        view.dismiss();
    }

    /**
     * <h3>刷新登录状态</h3>
     */
    private void refreshLoginStatus() {

        // Sets the label from the session store: "退出登录" when logged in, "快速登录" when not.
        if (isFinishing() || getActivity() == null) {
            return;
        }

        boolean isLogin = AccountManager.getInstance().getSessionStore().isLoggedIn();
        if (isLogin) {
            loginStatusView.setText("退出登录");
        } else {
            loginStatusView.setText("快速登录");
        }

    }

    /**
     * <h3>切换登录状态</h3>
     */
    private void toggleLogin() {

        // When logged in, a tap asks to confirm logout. When not, it opens the session store's
        // login dialog with this page's pingback info and a callback that runs when login
        // finishes.
        boolean isLogin = AccountManager.getInstance().getSessionStore().isLoggedIn();
        if (isLogin) {
            showLogoutDialog();
        } else {
            AccountManager.getInstance().getSessionStore().showLoginDialog(LoginRequestBuilder.createWithLoginCallback(getActivity(), new LoginCallback2() {
                @Override
                public void onLoginFinish() {
                    super.onLoginFinish();
                    // Both rows are repainted whatever the login outcome. The activity closes only
                    // if a session now exists.
                    refreshLoginStatus();
                    refreshTaoBaoAuth();
                    if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
                        finishActivity();// 登录成功后关闭页面
                    }
                }

                @Override
                public void onLoginSucceed() {
                }
            }, pingbackPage));
        }

    }

    /**
     * <h3>显示退出登录对话框</h3>
     */
    private void showLogoutDialog() {

        // Confirming needs a network connection. On confirm it clears the stored profile, logs
        // out, starts the launcher page, finishes this activity and dismisses the dialog. Without
        // a network it shows a toast and keeps the dialog open.
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitleText(" 是否退出登录？");
        dialog.setConfirmText("退出");
        dialog.setConfirmListener(new BaseDialog.DialogClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {

                boolean isConnected = NetworkUtils.isNetworkAvailable(getContext());
                if (isConnected) {
                    AccountManager.getInstance().getProfileStore().updateProfile(null);
                    AccountManager.getInstance().getSessionStore().logoutDefault();// 退出登录
                    CardLauncherFragment.start(getContext(), pingbackPage);
                    finishActivity();
                    dialog.dismiss();
                } else {
                    ToastUtils.showToast(getContext(), R.string.toast_network_none);
                }
            }
        });
        dialog.setCancelText("点错了");
        dialog.setCancelListener(new BaseDialog.DialogClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * <h3>点击埋点</h3>
     */
    private void trackClick(int actionType) {
        // Sends a click event for the "set" module with the given action_type. The callers use 1
        // for push settings, 2 for share, 3 for the guide, 4 for update, 6 for cache and 7 for
        // about.
        StatBuilder.click().eventName("set_click").baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "set")).putExtend("action_type", actionType).send();
    }

    /***
     * 刷新微信绑定状态
     */
    private void refreshWechatBinding() {
        // Hides the row when nobody is logged in. An empty union id shows the row as "未绑定".
        // Otherwise the row shows the WeChat username on one line, cut off at the end, and offers
        // to unbind.
        if (isFinishing() || getActivity() == null) {
            return;
        }
        if (AccountUtil.isLogin()) {
            if (StringUtils.isEmpty(AccountUtil.getAccount().getWxUnionId())) {
                bindWechatView.setText("微信账号绑定");
                wechatNameView.setText("未绑定");
            } else {
                wechatNameView.setSingleLine();
                wechatNameView.setEllipsize(TextUtils.TruncateAt.END);
                wechatNameView.setText(AccountUtil.getAccount().getWxUsername());
                bindWechatView.setText("微信账号解绑");
            }
            ViewUtils.setVisible(bindWechatLayout);
        } else {
            ViewUtils.setInvisible(bindWechatLayout);
        }

    }

    /**
     * 创建用户设置Fragment实例
     */
    public static UserSettingFra newInstance(Context ctx, PingbackPage page) {
        // Stores the page under the "page" key that initData reads back. This keeps the argument
        // in the fragment's Bundle, so initData can read it later.
        Bundle bundle = new Bundle();
        bundle.putSerializable("page", page);
        return (UserSettingFra) Fragment.instantiate(ctx, UserSettingFra.class.getName(), bundle);
    }

}
