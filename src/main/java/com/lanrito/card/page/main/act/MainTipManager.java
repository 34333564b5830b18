/*
 * Drives the temporary overlays of the main tabbed screen. On resume it shows a notification
 * prompt or a rating dialog, and it also handles the expiring-coupon banner, the per-tab bubbles
 * and red dots built from a fetched tab config, the cart bubbles built from a cart request, and
 * the dialog fetched when the user is leaving. It holds the host activity plus a tab host that
 * setTabHost supplies; most methods return early while that host is null or the activity is
 * finishing. Bubbles are added as children of the root FrameLayout only when that root contains
 * the fragment container. They are removed from it again with their timers cancelled.
 * checkCartTips falls back to loadMainTabConfig on an empty or failed response, both share one
 * requestTask that each new request cancels first, and onDestroy cancels it together with the
 * quit-content subscription.
 */
package com.lanrito.card.page.main.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.fastjson.JSON;
import com.rentalor.ui.listener.ExListener;
import com.ex.android.graymanager.bean.AppUpdate;
import com.ex.android.graymanager.sp.GrayAppInfoPrefs;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.sdk.android.network.http.model.HttpMethod;
import com.ex.sdk.android.utils.appinfo.AppInfoUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.android.utils.device.BrandUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.text.VersionChecker;
import com.ex.sdk.delay.DelayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.R;
import com.lanrito.card.acontext.AppStateFlags;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.bu.event.FlowCounter;
import com.lanrito.card.bu.oper.operate.OperateApi;
import com.lanrito.card.bu.remindtime.dao.RemindTimeDao;
import com.lanrito.card.bu.secondkill.bean.SecondKillCoupon;
import com.lanrito.card.bu.user.api.UserApi;
import com.lanrito.card.bu.user.bean.UserCouponExpireResult;
import com.lanrito.card.bu.user.bean.UserQuitContent;
import com.lanrito.card.bu.user.coupon.CouponAccountManager;
import com.lanrito.card.cache.AppSettings;
import com.lanrito.card.cache.TimeRangeChecker;
import com.lanrito.card.dialog.CommentDialog;
import com.lanrito.card.dialog.QuitDialog;
import com.lanrito.card.dialog.notification.base.CollectNotificationItem;
import com.lanrito.card.dialog.notification.bean.NoificationCheckStrategy;
import com.lanrito.card.dialog.notification.view.NotificationDialog;
import com.lanrito.card.dialog.notification.listener.CollectNotificationListener;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.network.request.CardNetworkRequest;
import com.lanrito.card.onlineconfig.bean.MainTabConfig;
import com.lanrito.card.onlineconfig.bean.MainTabInitConfig;
import com.lanrito.card.onlineconfig.bean.Tips;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.main.act.bean.MainCartTips;
import com.lanrito.card.page.main.act.init.MainTabInitManager;
import com.lanrito.card.page.setting.update.CpUpdateDialogAct;
import com.lanrito.card.page.user.newcart.bean.AliGrabBean;
import com.lanrito.card.page.user.newcart.bean.AliShopBean;
import com.lanrito.card.page.user.newcart.bean.CartCoupon;
import com.lanrito.card.refactor.clipboard.monitor.ClipboardMonitor;
import com.lanrito.card.stat.launch.LaunchStat;
import com.lanrito.card.utils.AppMarketHelper;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.spm.api.Spid;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.analysis.statistics.bean.StatEventInfo;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 首页提示管理类
 */

public class MainTipManager {

    /**
     * Static hook handed to every PatchProxy call in this class; whenever PatchProxy reports a
     * call as supported, the result it returns replaces the method body, which then returns at
     * once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Host screen, and the source of the root FrameLayout, the pingback page and the context for
     * every dialog and bubble; isActivityGone treats a null or finishing activity as gone.
     */
    private MainAct activity;
    /**
     * Latest tab bubble built by updateTabTips; each matching config replaces it, and
     * removeTipViews or hideMainTabTipView take its view off the root and cancel its timer.
     */
    private MainTabTip mainTabTipView;
    /**
     * New-user cart coupon bubble from showCouponTipView; whenever its view is removed its
     * countdown is cancelled as well.
     */
    private CartTipView2 couponTipView;
    /**
     * Text-and-icon cart bubble from showCartTipView, used when the cart response has tips and an
     * icon but no coupon info.
     */
    private CartCommonTip cartTipDialog;
    /**
     * Coupon bubble for users who are not new, from showCartCouponDialog; removeAllTips and the
     * hide helpers remove it only while it reports showing.
     */
    private CartOldCustomerTip cartCouponDialog;

    /**
     * Rating dialog; showRateDialog checks it first, so a call made while it is still visible
     * returns true without building a second one.
     */
    private CommentDialog pushTipDialog;
    /**
     * Notification prompt kept after it is shown; onPermissionResult dismisses it and clears the
     * field once notifications are found enabled.
     */
    private Dialog pushDialog;

    /**
     * 通知提示尚未展示过时为true
     */
    private boolean needsPushRefresh;
    /**
     * 点击通知设置后置为true，回到页面时检查是否已开启
     */
    private boolean notificationSettingPending;

    /**记录tab提示已经显示*/
    private boolean tabTipShown;

    /**
     * Single request shared by the cart-tips fetch and the tab-config fetch; cancelRequest stops a
     * running one and drops the reference before each new task is assigned.
     */
    private HttpRequestTask requestTask;

    //是否已检查过到期优惠券提示
    private boolean expiredCouponChecked;

    /**
     * Tab bar controller supplied through setTabHost; while it is null, most tab, bubble and
     * navigation methods return early or report false.
     */
    private MainTabManager tabHost;

    /**
     * Disposed before each new loadQuitContent and again in onDestroy; the field itself is not
     * cleared afterwards.
     */
    private Disposable quitContentSubscription;  //退出页面的弹窗

    /**
     * Receives every notifyCancel call; when it is null those calls do nothing.
     */
    private CancelListener cancelListener;

    /**
     * Callback for leaving without following the quit dialog: it fires when the quit content fails
     * to load, is invalid, or has an empty target URL, and when the dialog's cancel button is
     * pressed.
     */
    public interface CancelListener {

        /**
         * The flag is the one given to loadQuitContent, except after a cancel inside the dialog
         * itself, which passes false.
         */
        void onCancelClick(boolean isLauncherAlarm);
    }

    /**
     * Stores only the activity; setTabHost has to be called afterwards before any tab-related
     * method can act.
     */
    public MainTipManager(MainAct activity) {
        this.activity = activity;
    }

    public void setTabHost(MainTabManager host) {
        this.tabHost = host;
    }

    /**
     * 跳转逻辑，即跳转到首页、中间页还是其它需要跳转的地方。
     */
    @Deprecated
    public void handleLauncherType(boolean isLauncherCall, Intent intent) {

        // Without a tab host or an intent there is nothing to route, so the call ends here.
        if (tabHost == null || intent == null) {
            return;
        }

        // The launcherType extra defaults to 0, which, like 3, 8 or any other value not listed,
        // falls into the default branch; there the selected tab is refreshed only for a launcher
        // call. Example: an intent carrying 10 selects the tab named hotel, and one carrying 2
        // selects home.
        int launchType = intent.getIntExtra("launcherType", 0);
        switch (launchType) {
            case 1:
                tabHost.refreshSelectedTab();
                break;
            case 2:
                tabHost.selectHome();
                break;
            case 4:
                tabHost.selectSearch();
                break;
            case 5:
                tabHost.selectCenter();
                break;
            case 6:
                tabHost.selectCollectTab();
                break;
            case 7:
                tabHost.selectTask();
                break;
            case 9:
                tabHost.selectVip();
                break;
            case 10:
                tabHost.selectTab("hotel");
                break;
            case 11:
                tabHost.selectTab("nj_vip");
                break;
            case 12:
                tabHost.selectTab("mall");
                break;
            default:
                if (isLauncherCall) {
                    tabHost.refreshSelectedTab();
                }
                break;
        }
    }

    /**
     * Routes by tab name: an empty name refreshes the current tab, and otherwise selectTab is
     * tried; when it reports false, the current tab is refreshed only if the call came from the
     * launcher.
     */
    public void handleTabNavigation(boolean isLauncherCall, String tabName) {
        // The boolean argument is boxed as a Byte of 1 or 0 for PatchProxy; a supported result
        // ends the method before any tab is touched.
        if (PatchProxy.proxy(new Object[]{new Byte(isLauncherCall ? (byte) 1 : (byte) 0), tabName}, this, changeQuickRedirect, false, 11081, new Class[]{boolean.class, String.class}, void.class).isSupported) {
            return;
        }
        if (tabHost == null) {
            return;
        }

        if (StringUtils.isEmpty(tabName)) {
            tabHost.refreshSelectedTab();
        } else {
            boolean isSelected = tabHost.selectTab(tabName);
            if (!isSelected && isLauncherCall) {
                tabHost.refreshSelectedTab();
            }
        }
    }

    /**
     * Answers by calling selectTab, so a true result also leaves that tab selected; a missing host
     * or an empty name give false without any selection.
     */
    public boolean hasTab(String name) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 11082, new Class[]{String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (tabHost == null) {
            return false;
        }

        if (StringUtils.isEmpty(name)) {
            return false;
        } else {
            boolean isSelected = tabHost.selectTab(name);
            if (!isSelected) {
                return false;
            }
        }

        return true;
    }

    /**
     * Deletes every stored reminder time on a background AsyncTask; it does nothing if the
     * activity is already finishing.
     */
    public void clearRemindTimes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11083, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isActivityGone()) {
            return;
        }

        // The application context is read on the calling thread and captured by the task, which
        // reaches the DAO only through it.
        final Context appContext = activity.getApplicationContext();
        //清除提醒时间
        new AsyncTask<SecondKillCoupon, Object, Object>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            // execute() is called with no arguments, so couponArr arrives empty and is passed
            // through unused; the work is the same whatever the array holds.
            @Override
            protected Object doInBackground(SecondKillCoupon[] couponArr) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{couponArr}, this, changeQuickRedirect, false, 11168, new Class[]{Object[].class}, Object.class);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                return clearRemindTimesInBackground(couponArr);
            }

            // Reads all stored remind times, then deletes them one by one using each value's
            // string form; example: times [900, 1200] lead to deleteByRemindTime("900") and then
            // deleteByRemindTime("1200"). An empty or null list deletes nothing. It returns null,
            // and the task defines no onPostExecute.
            List<SecondKillCoupon> clearRemindTimesInBackground(SecondKillCoupon... coupons) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coupons}, this, changeQuickRedirect, false, 11167, new Class[]{SecondKillCoupon[].class},
                        List.class);
                if (proxyResult.isSupported) {
                    return (List<SecondKillCoupon>) proxyResult.result;
                }
                List<Integer> timesList = RemindTimeDao.getInstance(appContext).getUserCouponTableSql();
                if (!ListUtils.isEmpty(timesList)) {
                    for (int i = 0; i < ListUtils.size(timesList); i++) {
                        RemindTimeDao.getInstance(appContext).deleteByRemindTime(String.valueOf(timesList.get(i)));
                    }
                }
                return null;
            }
        }.execute();
    }

    /**
     * Reports the main screen's creation to LaunchStat, passing the app-wide context rather than
     * the activity.
     */
    public void reportMainCreated() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11084, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LaunchStat.onMainCreated(CpApp.getAppContext());
    }

    /**
     * Runs on every resume of the host. It decides on the notification prompt or the rating dialog
     * first, and then hands the activity to the clipboard monitor.
     */
    public void onActivityResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11085, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        if (isActivityGone()) {
            return;
        }

        showPushTipIfNeeded();
        checkClipboard();//每次回到页面的时候都是检查剪切板
    }

    private void checkClipboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11086, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        // Monitoring is switched on before the activity is handed over, so processActivity runs
        // with the monitor working.
        ClipboardMonitor.getInstance().setWorking(true);
        ClipboardMonitor.getInstance().processActivity(activity);
    }

    /**
     * Thin wrapper kept as the resume entry point into checkPushTip.
     */
    private void showPushTipIfNeeded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11087, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        checkPushTip();
    }

    /**
     * 按启动次数和在线配置的通知策略决定是否展示通知提示，否则尝试展示评分弹窗
     */
    private void checkPushTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11088, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (Log2.isEnabled()) {
            Log2.logInfo(getTagName(), "checkShowPushTipDialog");
        }
        if (isActivityGone()) {
            return;
        }

        // Launch count drives fresh installs and install count drives cover installs; each is
        // matched against its own list from the online notification strategy.
        AppSettings settings = CpApp.getAppSettings();

        int launchCount = settings.getLaunchCount();
        int installCount = settings.getInstallCount();
        boolean showPushTip = false;
        int[] firstInstallArr = null;
        int[] coverInstallArr = null;
        // If the strategy string is empty or unparsable, one or both arrays stay null; containsInt
        // then returns false, so this launch goes to the rating branch.
        try {
            String coverInstall = CpApp.getOnlineConfig().getNotificationCheckStrategy();
            if (!StringUtils.isEmpty(coverInstall)) {
                NoificationCheckStrategy strategy = JSON.parseObject(coverInstall, NoificationCheckStrategy.class);
                if (strategy != null) {
                    firstInstallArr = strategy.getFirst_install();
                    coverInstallArr = strategy.getCover_install();
                }
            }

        } catch (Exception e) {
            // 解析失败时保留已读取到的值
        }
        // Example: with first_install [1, 3], launch count 3 and no cover install, showPushTip is
        // true; a launch count of 2 gives false.
        if (settings.isCoverInstallMode()) {
            showPushTip = this.containsInt(installCount, coverInstallArr);  //覆盖安装标识
        } else {
            showPushTip = this.containsInt(launchCount, firstInstallArr);  //第一次安装标识
        }
        // The prompt is offered only to users whom the app state reports as logged out. Otherwise
        // the else branch runs, where the login check instead goes through AccountManager's
        // session store.
        if (showPushTip && !CpApp.getAppState().isLoggedIn()) {
            // Records whether the prompt had never been shown before; it is set before
            // showNotificationTip, because a successful show marks it as shown.
            needsPushRefresh = !settings.isNotificationTipShown();
            boolean isPopped = showNotificationTip();
            // Only a prompt that actually opened is recorded; from the second launch on, the
            // global push-tip flag is set too, so a first-launch prompt leaves that flag
            // untouched.
            if (isPopped) {
                settings.markNotificationTipShown();
                if (launchCount > 1)
                    AppStateFlags.setPushTipShown(true);
            }
        } else {
            // Logged-in users get the expiring-coupon check first; the rating dialog is attempted
            // for everyone who reaches this branch.
            if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
                checkExpiredCoupon();
            }
            showRateDialog();
        }
    }

    /**
     * show rate dialog，规则就是查看是否支持应用市场，
     * 然后启动次数要一个阈值，并且在线配置在那个值要不为0，综合判断
     */
    private boolean showRateDialog() {
        // Returns true when a rating dialog is already visible or has just been opened, and false
        // when the activity is gone or any condition fails.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11089, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (isActivityGone()) {
            return false;
        }

        // An already-visible rating dialog counts as shown, so a second resume does not stack
        // another one.
        if (pushTipDialog != null && pushTipDialog.isShowing()) {
            return true;
        }

        // Needs a matching store app on the device, no earlier rating dialog, and a non-zero
        // online threshold; a threshold of 0 turns the dialog off.
        if (hasAppMarket() && !CpApp.getAppSettings().isRateDialogShown() && CpApp.getOnlineConfig().getAppOpenComment() != 0) {
            // The comparison is strictly greater: with a threshold of 5 the dialog first appears
            // on launch 6.
            if (CpApp.getAppSettings().getLaunchCount() > CpApp.getOnlineConfig().getAppOpenComment()) {
                pushTipDialog = new CommentDialog(activity);
                // Back and outside touches are disabled, so only the two buttons close the dialog.
                pushTipDialog.setCancelable(false);
                pushTipDialog.setCanceledOnTouchOutside(false);
                pushTipDialog.setListener(new CommentDialog.CommentDialogListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCommentClicked() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11184, new Class[0],
                                Void.TYPE).isSupported) {
                            return;
                        }
                        // The store is opened before the dismiss, so the dialog closes even if
                        // openMarket fails silently.
                        openMarket(AppMarketHelper.getMarketPackage());
                        pushTipDialog.dismiss();
                    }

                    @Override
                    public void onDismissClicked() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11185, new Class[0],
                                Void.TYPE).isSupported) {
                            return;
                        }
                        pushTipDialog.dismiss();
                    }
                });
                pushTipDialog.show();
                // Marked right after showing, so the dialog is not offered again whichever button
                // is pressed or if the app is killed while it is open.
                CpApp.getAppSettings().markRateDialogShown();

                return true;
            }
        }

        return false;
    }

    /**
     * Linear scan that returns true on the first equal element; a null array gives false. Example:
     * target 3 in {1, 3, 5} returns true at the second element, and target 4 returns false.
     */
    private boolean containsInt(int target, int[] allInt) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(target), allInt}, this, changeQuickRedirect, false, 11090, new Class[]{int.class, int[].class},
                Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        if (allInt == null) {
            return false;
        }

        boolean contains = false;

        for (int item : allInt) {
            if (target == Integer.valueOf(item)) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    /**
     * 1，OPPO：package="com.oppo.market"
     * 2，小米：package="com.xiaomi.market";
     * 3，华为：package="com.huawei.appmarket";
     * 4，VIVO：package="com.bbk.appstore";
     * 5，魅族：package="com.meizu.mstore";
     */
    public boolean hasAppMarket() {
        // True when one brand check matches and that brand's store package is installed; a store
        // package present on a different brand does not count.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11092, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return (BrandUtils.isOppo() && AppInstallUtils.isPackageInstalled(activity, "com.oppo.market"))
                || (BrandUtils.isBlankBrand() && AppInstallUtils.isPackageInstalled(activity, "com.xiaomi.market"))
                || (BrandUtils.isHonor() && AppInstallUtils.isPackageInstalled(activity, "com.huawei.appmarket"))
                || (BrandUtils.isVivo() && AppInstallUtils.isPackageInstalled(activity, "com.bbk.appstore"))
                || (BrandUtils.isDefaultBrand() && AppInstallUtils.isPackageInstalled(activity, "com.meizu.mstore"));
    }

    /**
     * Returns false without showing anything if the activity is gone or a prompt is already
     * visible. Otherwise it shows a non-cancelable NotificationDialog, keeps it in pushDialog and
     * logs a view event.
     */
    private boolean showNotificationTip() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11093, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        if (Log2.isEnabled()) {
            Log2.logInfo(getTagName(), "showNotificationTipDialog");
        }
        if (isActivityGone() || pushDialog != null && pushDialog.isShowing()) {
            return false;
        }

        CollectNotificationItem dialog = new NotificationDialog(activity);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setListener(new CollectNotificationListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSettingViewClick(CollectNotificationItem view) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11186,
                        new Class[]{CollectNotificationItem.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }

                // This flag is what makes onPermissionResult check the notification state when the
                // user returns from the system settings.
                notificationSettingPending = true;
                view.dismiss();
                // Click type 1 marks the settings button and type 2 marks the cancel button in the
                // same push_alert event.
                trackPushAlertClick(1);
                return false;
            }

            @Override
            public void onCancelViewClick(CollectNotificationItem view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11187, new Class[]{CollectNotificationItem.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                view.dismiss();
                trackPushAlertClick(2);
                // After declining the prompt, a logged-in user moves straight on to the
                // expiring-coupon check in the same session.
                if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
                    checkExpiredCoupon();
                }
            }
        });
        dialog.show();
        pushDialog = dialog;
        trackPushAlertView();

        return true;
    }

    /**
     * Does anything only after the settings button was pressed. If notifications are now on, it
     * shows a toast and closes the prompt. The pending flag is cleared either way, so a later
     * return does not recheck.
     */
    public void onPermissionResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11094, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (notificationSettingPending) {
            if (AppInfoUtils.isNotificationEnabled(CardApp.getAppContext())) {
                ToastUtils.showToast(CardApp.getAppContext(), "已成功开启");
                if (pushDialog != null && pushDialog.isShowing()) {
                    pushDialog.dismiss();
                    pushDialog = null;
                }
            }

            notificationSettingPending = false;
        }
    }

    /**
     * Sends one view event under page home and module push_alert each time the prompt opens.
     */
    private void trackPushAlertView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11095, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatEventInfo.BaseInfo baseInfo = new StatEventInfo.BaseInfo();
        baseInfo.setCurPage("home");
        baseInfo.setCurModule("push_alert");
        StatBuilder.view("alert_view").baseInfo(baseInfo).send();
    }

    /**
     * Click event in the same page and module as the view event, with type 1 for settings and 2
     * for cancel.
     */
    private void trackPushAlertClick(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 11096, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        StatEventInfo.BaseInfo baseInfo = new StatEventInfo.BaseInfo();
        baseInfo.setCurPage("home");
        baseInfo.setCurModule("push_alert");
        StatBuilder.click("alert_click").baseInfo(baseInfo).putExtend("type", type).send();
    }

    /**
     * Opens the update screen only when the stored update has type 2 and satisfiesVersion reports
     * its update_version as greater than the installed version name; example: a stored 2.1.0
     * against an installed 2.0.5 opens it. If no update is stored, the result is false.
     */
    public static boolean showForcedUpdateIfNeeded(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, (Object) null, changeQuickRedirect, true, 11097, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        AppUpdate appUpdate = GrayAppInfoPrefs.getInstance(CardApp.getAppContext()).getAppUpdate();
        return appUpdate != null && 2 == appUpdate.getUpdate_type() && VersionChecker.satisfiesVersion(appUpdate.getUpdate_version(), ">", AppInfoUtils.getVersionName(activity)) ? showUpdateDialog(activity, appUpdate) : false;
    }

    /**
     * Starts CpUpdateDialogAct for a result. The forced flag is true only for update type 2, which
     * every call through showForcedUpdateIfNeeded already guarantees.
     */
    private static boolean showUpdateDialog(Activity context, AppUpdate update) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, update}, (Object) null, changeQuickRedirect, true, 11098, new Class[]{Activity.class, AppUpdate.class},
                Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (isActivityFinished(context)) {
            return false;
        } else {
            if (update != null) {
                boolean isForced = update.getUpdate_type() == 2;
                CpUpdateDialogAct.startUpdateDialogForResult(context, isForced);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Skipped while TimeRangeChecker reports the end period. Otherwise it shows the banner from
     * the cached expiry result and stores the current time when the banner appears; the return
     * value says whether it appeared.
     */
    public boolean checkExpiredCoupon() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11099, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo(getTagName(), "ttip checkShowUserExpiredCouponTip check = " + TimeRangeChecker.isInEndPeriod());
        }
        if (isActivityGone()) {
            return false;
        }

        if (TimeRangeChecker.isInEndPeriod()) {
            return false;
        }

        // Set before trying, so even a banner that fails to appear makes resumeExpiredCoupon try
        // again on the next call.
        expiredCouponChecked = true;
        boolean shown = showExpiredCouponTip(CouponAccountManager.getInstance().getExpireResult());
        if (shown) {
            CpApp.getAppSettings().setExpiredCouponTipTime(System.currentTimeMillis());

            return true;
        } else {
            return false;
        }
    }

    /**
     * Repeats the expired-coupon check only after checkExpiredCoupon has run at least once in this
     * manager.
     */
    public void resumeExpiredCoupon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11100, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (expiredCouponChecked) {
            checkExpiredCoupon();
        }
    }

    /**
     * Builds the expiring-coupon banner and inserts it above the fragment container; it needs a
     * tab host and a result with at least one expiring coupon.
     */
    public boolean showExpiredCouponTip(final UserCouponExpireResult result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 11101, new Class[]{UserCouponExpireResult.class},
                Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo(getTagName(), "ttip showExpiredCouponTip");
        }
        if (isActivityGone() || tabHost == null || result == null || result.getLast_coupon_count() <= 0) {
            return false;
        }

        if (Log2.isEnabled()) {
            Log2.logInfo(getTagName(), "ttip showExpiredCouponTip success");
        }

        final ExpiredCouponTipView expiredCouponTipView = new ExpiredCouponTipView(activity);
        expiredCouponTipView.bindExpiredCoupon(result, tabHost.getTabCount(), tabHost.getCollectTabIndex());
        expiredCouponTipView.setOnWidgetViewClickListener(new ExListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onWidgetViewClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11188, new Class[]{View.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                // The current pingback page is copied with channel 0 and used both for navigation
                // and for the click event.
                PingbackPage fromPage = PingbackPageUtil.copyPageWithChannel(activity.getPingbackPage(), 0);

                // One expiring coupon opens its detail page and logs type 2. More than one opens
                // the collect tab if the host has one, or routes to the collect page URL
                // otherwise, and logs type 1. Example: a count of 3 with the collect tab at index
                // 2 selects that tab.
                if (result.getLast_coupon_count() == 1) {
                    CouponNavigator.openCouponDetail(activity, result.getCoupon_info(), fromPage);

                    StatBuilder.click("collection_tips_click").baseInfo(StatUtil.getBaseInfoForModule(fromPage, "tab"))
                            .putExtend("type", 2).send();
                } else {
                    if (tabHost.getCollectTabIndex() >= 0) {
                        tabHost.selectCollect();
                    } else {
                        UrlRouter.routeUrl(PingbackBuilder.create(activity, "http://m.coupon.example/user/collectCoupon/", fromPage));
                    }

                    StatBuilder.click("collection_tips_click").baseInfo(StatUtil.getBaseInfoForModule(fromPage, "tab"))
                            .putExtend("type", 1).send();
                }

                // The banner animates away after any click, whichever target was opened.
                expiredCouponTipView.animHide();
            }
        });

        // The banner view is bound before this check, so a root without the fragment container
        // returns false with the banner built but never added.
        FrameLayout rootFra = activity.findViewById(R.id.flRoot);
        int index = findFragmentContainerIndex(rootFra);
        if (rootFra == null || index == -1) {
            return false;
        }

        FrameLayout.LayoutParams layoutParams = LayoutParamsUtils.createFrameMatchWidthParams();
        layoutParams.gravity = Gravity.BOTTOM;
        // Inserted just above the fragment container (index + 1), full width and bottom-aligned;
        // example: a container at child 0 puts the banner at child 1, over the content but beneath
        // later children.
        rootFra.addView(expiredCouponTipView.getContentView(), index + 1, layoutParams);
        expiredCouponTipView.animShow();

        return true;
    }

    /**
     * Makes two passes over the fetched tab configs. The first sets red dots; the second attaches
     * a bubble to the first tab that has tips, is known to the host and has an icon type. When no
     * tab qualifies, the tab bar state is reset.
     */
    private void updateTabTips(List<MainTabConfig> tabList) {
        if (PatchProxy.proxy(new Object[]{tabList}, this, changeQuickRedirect, false, 11102, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isActivityGone() || tabHost == null || ListUtils.isEmpty(tabList)) {
            return;
        }

        // Reset on every run, so only a bubble placed by this run counts for the final reset
        // check.
        tabTipShown = false;

        for (int i = 0; i < tabList.size(); i++) {
            String tabName = tabList.get(i).getName();
            // The collect tab is left out of the dot pass entirely, so its dot is neither set nor
            // cleared here.
            if ("collect".equals(tabName)) {
                continue;
            }
            if ("center".equals(tabName)) {
                // The center tab's dot goes into FlowCounter, and the badge shows FlowCounter's
                // total count rather than this config's dot alone.
                FlowCounter.getInstance().setDot(tabList.get(i).getDot());
                tabHost.setCenterRedTip(FlowCounter.getInstance().getTotalCount());
            } else {
                // A dot is applied only when the config carries one and the tab's icon type is not
                // 1; otherwise the tab is redrawn through invalidateTab.
                if (tabList.get(i).getDot() != null && 1 != tabIndex(tabName)) {  //tab上小红点
                    tabHost.updateDot(tabName, tabList.get(i).getDot());
                } else {
                    tabHost.invalidateTab(tabName);
                }
            }
        }

        for (int i = 0; i < tabList.size(); i++) {
            if (tabList.get(i).getTips() == null) {
                continue;
            }
            // Both the tab's position in the host and its icon type must be found (not -1) before
            // a bubble is placed on it.
            int index = tabHost.getTabIndex(tabList.get(i).getName());
            int tipIndex = tabIndex(tabList.get(i).getName());
            if (index != -1 && tipIndex != -1) {
                // A fresh bubble sized by the tab count is made for the match, replacing any
                // earlier one in the field.
                mainTabTipView = new MainTabTip(activity, tabHost.getTabCount());
                // The bubble is added to the root and given its listener before bindConfig and
                // positionTip fill and place it.
                showMainTabTip();
                mainTabTipView.bindConfig(tabList.get(i), index);
                mainTabTipView.positionTip(index, tipIndex);
                tabTipShown = true;

                String tabName = tabList.get(i).getName();
                tabHost.refreshTab(tabName);
                // Only the first matching tab gets a bubble; the return also skips the reset
                // below.
                return;
            }
        }
        //底部没有小弹窗时候
        if (tabHost != null && !tabTipShown) {
            // Reached only when no bubble was placed: the persisted visibility is set false, the
            // tab bar is shown and the page-hide callback fires.
            setTabHostState(false, true);
            tabHost.onPageHide();
        }
    }

    /**
     * Adds the current tab bubble on top of the root's children, wrap-sized and bottom-aligned
     * with a 45dp bottom margin, and attaches its listener even if the root lacks the fragment
     * container.
     */
    private void showMainTabTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11103, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mainTabTipView == null) {
            return;
        }

        final FrameLayout rootFra = activity.findViewById(R.id.flRoot);
        final int index = findFragmentContainerIndex(rootFra);
        if (rootFra != null && index != -1) {
            FrameLayout.LayoutParams layoutParams = LayoutParamsUtils.createFrameWrapParams();
            layoutParams.setMargins(0, 0, 0, DensityUtils.dpToPx(activity, 45));
            layoutParams.gravity = Gravity.BOTTOM;
            rootFra.addView(mainTabTipView.getContentView(), layoutParams);
        }

        // The listener captures the root and container index found above, which the hide helpers
        // need so they can act.
        mainTabTipView.setListener(new MainTabTip.TipListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onShow(final MainTabConfig config, int position) {
                if (PatchProxy.proxy(new Object[]{config, new Integer(position)}, this, changeQuickRedirect, false, 11189, new Class[]{MainTabConfig.class, Integer.TYPE},
                        Void.TYPE).isSupported) {
                    return;
                }
                if (config != null) {
                    trackTipsView(config, position);
                    if (tabHost != null) {
                        setTabHostState(true, false);
                    }
                }
            }

            @Override
            public void onTipClick(MainTabConfig config, int position) {
                if (PatchProxy.proxy(new Object[]{config, new Integer(position)}, this, changeQuickRedirect, false, 11190, new Class[]{MainTabConfig.class, Integer.TYPE},
                        Void.TYPE).isSupported) {
                    return;
                }
                if (config == null) {
                    return;
                }

                // A tip click removes both the tab bubble and any cart coupon bubble before
                // switching tabs and logging the click.
                hideMainTabTipView(rootFra, index);
                hideCartCouponDialog(rootFra, index);

                switchToTabAndTrack(config.getName(), position);
                trackTipsClick(config, position);
            }

            @Override
            public void onDismiss() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11191, new Class[0],
                        Void.TYPE).isSupported) {
                    return;
                }
                // Dismissal restores the tab bar state first and then removes both bubbles from
                // the root.
                if (tabHost != null) {
                    setTabHostState(false, true);
                    tabHost.onPageHide();
                }

                hideCartCouponDialog(rootFra, index);
                hideMainTabTipView(rootFra, index);

            }
        });
    }

    /**
     * The first flag is written to app settings, the second goes to the host's visibility, and
     * onPageShow fires every time. Callers pass (true, false) when a bubble appears and (false,
     * true) when it goes away.
     */
    private void setTabHostState(boolean shown, boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(shown ? (byte) 1 : (byte) 0), new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11104,
                new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        AppSettings settings = CpApp.getAppSettings();
        settings.setMainTabVisible(shown);
        tabHost.onVisibilityChanged(show);  //显示tab
        tabHost.onPageShow();
    }

    /**
     * Logs a bubble view with its description, title, 1-based position, tipType and icon type;
     * example: position 0 is sent as pos 1.
     */
    private void trackTipsView(MainTabConfig config, int position) {
        if (PatchProxy.proxy(new Object[]{config, new Integer(position)}, this, changeQuickRedirect, false, 11105, new Class[]{MainTabConfig.class, Integer.TYPE},
                Void.TYPE).isSupported) {
            return;
        }

        if (config == null) {
            return;
        }
        StatEventInfo.BaseInfo baseInfo = new StatEventInfo.BaseInfo();
        baseInfo.setCurPage("main");
        baseInfo.setCurModule("tab");
        StatBuilder.view("tips_view").baseInfo(baseInfo).putObjectInfo("desc", config.getTips().getDesc())
                .putObjectInfo("title", config.getTitle()).putObjectInfo("pos", position + 1)
                .putExtend("type", tipType(config)).putExtend("icon_type", tabIndex(config.getName()))
                .send();
    }

    /**
     * Same fields as trackTipsView under tips_click; a config without tips is skipped.
     */
    public void trackTipsClick(MainTabConfig config, int position) {
        if (PatchProxy.proxy(new Object[]{config, new Integer(position)}, this, changeQuickRedirect, false, 11106, new Class[]{MainTabConfig.class, Integer.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        if (config == null || config.getTips() == null) {
            return;
        }
        StatEventInfo.BaseInfo baseInfo = new StatEventInfo.BaseInfo();
        baseInfo.setCurPage("main");
        baseInfo.setCurModule("tab");
        StatBuilder.click("tips_click").baseInfo(baseInfo).putObjectInfo("desc", config.getTips().getDesc())
                .putObjectInfo("title", config.getTitle()).putObjectInfo("pos", position + 1)
                .putExtend("type", tipType(config)).putExtend("icon_type", tabIndex(config.getName()))
                .send();
    }

    /**
     * Maps the dot's tab_dot_type 0 to 1 and 1 to 2; a missing config or dot, or any other dot
     * type, gives 0.
     */
    private int tipType(MainTabConfig config) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 11107, new Class[]{MainTabConfig.class},
                Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        if (config == null || config.getDot() == null) {
            return 0;
        }

        if (config.getDot().getTab_dot_type() == 0) {
            return 1;
        } else if (1 == config.getDot().getTab_dot_type()) {
            return 2;
        }

        return 0;
    }

    /**
     * Returns the host's icon type for the named tab, or -1 when the name is empty or no host is
     * set.
     */
    public int tabIndex(String name) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 11108, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        if (!StringUtils.isEmpty(name) && tabHost != null) {
            return tabHost.getTabIconType(name);
        }

        return -1;
    }

    /**
     * Finds the direct child of the root whose id is flMainFraContainer and returns its position.
     * It returns -1 for a null or empty root or when no child matches; example: children
     * [container, banner] give 0. Every overlay method uses a -1 result as its gate.
     */
    private int findFragmentContainerIndex(ViewGroup mainContainer) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mainContainer}, this, changeQuickRedirect, false, 11110, new Class[]{ViewGroup.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        if (mainContainer == null || mainContainer.getChildCount() == 0) {
            return -1;
        }

        for (int i = 0; i < mainContainer.getChildCount(); i++) {
            View ciew = mainContainer.getChildAt(i);
            if (ciew != null && R.id.flMainFraContainer == ciew.getId()) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Builds a store details intent for this app's package, using a fixed package name when the
     * lookup is empty. The intent is limited to the given store app, and any failure to start it
     * is caught, so nothing happens when no store can handle it.
     */
    private void openMarket(String appPackage) {
        if (PatchProxy.proxy(new Object[]{appPackage}, this, changeQuickRedirect, false, 11111, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            String packageName = AppInfoUtils.getAppPackageName(CardApp.getAppContext());
            if (StringUtils.isEmpty(packageName)) {
                packageName = "com.lanrito.card";
            }

            Intent intent = null;
            intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
            intent.setPackage(appPackage);
            activity.startActivity(intent);
        } catch (Exception e) {
        }

    }

    /**
     * True for a null or finishing activity; nearly every entry point checks it before touching
     * views or dialogs.
     */
    private boolean isActivityGone() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11112, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return activity == null || activity.isFinishing();
    }

    /**
     * Static form of isActivityGone for the update helpers, which receive their activity as an
     * argument.
     */
    private static boolean isActivityFinished(Activity context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 11113, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return context == null || context.isFinishing();
    }

    /**
     * Returns the tab list held by the MainTabInitManager singleton; this manager keeps no copy of
     * its own.
     */
    public List<MainTabConfig> getMainTabConfigs() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11115, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<MainTabConfig>) proxyResult.result;
        }

        return MainTabInitManager.getInstance().getMainTabs();
    }

    /**
     * Clears the current bubbles and, when a cart tab exists, requests cart tips for the item. A
     * result shows the cart tips, while a null result or a failure falls back to
     * loadMainTabConfig; without a cart tab the tab config is loaded at once.
     */
    public void checkCartTips(final String itemId, final AliGrabBean aliGrabBean) {
        if (PatchProxy.proxy(new Object[]{itemId, aliGrabBean}, this, changeQuickRedirect, false, 11117, new Class[]{String.class, AliGrabBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (tabHost == null) {
            return;
        }

        removeTipViews();

        //首先判断有没有购物车tab,没有购物车tab,不请求新人接口
        if (hasCartTab()) {
            // Any running tab-config or cart request is cancelled first, because both use the same
            // requestTask field.
            cancelRequest();

            requestTask = new HttpRequestTask();
            requestTask.setRequest(UserApi.newUserShoppingCart(itemId));
            requestTask.setCallback(new TaskCallback(MainCartTips.class) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTaskResult(Object result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 11197, new Class[]{Object.class},
                            Void.TYPE).isSupported) {
                        return;
                    }
                    handleResult((MainCartTips) result);
                }

                void handleResult(MainCartTips result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 11195, new Class[]{MainCartTips.class},
                            Void.TYPE).isSupported) {
                        return;
                    }
                    // The response can arrive after the screen has closed, so each callback
                    // rechecks the activity before touching views.
                    if (isActivityGone()) {
                        return;
                    }

                    if (result != null) {
                        showCartTips(result, aliGrabBean);
                    } else {
                        loadMainTabConfig();
                    }
                }

                @Override
                public void onTaskFailed(int code, String msg) {
                    if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 11196, new Class[]{int.class, String.class},
                            Void.TYPE).isSupported) {
                        return;
                    }
                    if (isActivityGone()) {
                        return;
                    }

                    loadMainTabConfig();
                }
            });

            requestTask.execute();
        } else {
            loadMainTabConfig();

        }
    }

    /**
     * Removes the coupon, cart and tab bubbles from the root and cancels their timers; the cart
     * coupon bubble is left as it is.
     */
    private void removeTipViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11118, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final FrameLayout rootFra = activity.findViewById(R.id.flRoot);
        final int index = findFragmentContainerIndex(rootFra);
        if (rootFra == null || index == -1) {
            return;
        }

        if (isActivityGone()) {
            return;
        }

        if (couponTipView != null) {
            rootFra.removeView(couponTipView.getContentView());
            couponTipView.cancelCountDown();
        }

        if (cartTipDialog != null) {
            rootFra.removeView(cartTipDialog.getContentView());
            cartTipDialog.cancelHideTimer();
        }

        if (mainTabTipView != null) {
            rootFra.removeView(mainTabTipView.getContentView());
            mainTabTipView.cancelTimer();
        }

    }

    /**
     * Removes the coupon, cart and cart coupon bubbles but leaves the tab bubble. Half a second
     * later it restores the tab bar state.
     */
    public void removeAllTips() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11119, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        final FrameLayout rootFra = activity.findViewById(R.id.flRoot);
        final int index = findFragmentContainerIndex(rootFra);
        if (rootFra == null || index == -1) {
            return;
        }

        if (isActivityGone()) {
            return;
        }

        if (couponTipView != null) {
            rootFra.removeView(couponTipView.getContentView());
            couponTipView.cancelCountDown();
        }

        if (cartTipDialog != null) {
            rootFra.removeView(cartTipDialog.getContentView());
            cartTipDialog.cancelHideTimer();
        }

        if (cartCouponDialog != null && cartCouponDialog.isShowing()) {
            rootFra.removeView(cartCouponDialog.getContentView());
            cartCouponDialog.cancelHideTimer();
        }

        if (tabHost != null) {
            // The 500 ms delay is posted on the root view, so the restore runs on its thread after
            // the removals above.
            rootFra.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11198, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    setTabHostState(false, true);
                }
            }, 500L);
        }

    }

    /**
     * Fetches the main tab config; its background hook waits 600 ms when the trade SDK was not
     * ready, and the main-thread result goes to updateTabTips.
     */
    public void loadMainTabConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11120, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        cancelRequest();

        requestTask = new HttpRequestTask();
        requestTask.setRequest(OperateApi.getMainTab());
        requestTask.setCallback(new TaskCallback(MainTabInitConfig.class) {
            public static ChangeQuickRedirect changeQuickRedirect;
            boolean alibcInitialized;

            {
                // The init state is read once, when the callback is created before the request
                // runs; a later initialization does not shorten the wait.
                alibcInitialized = AlibcTradeSDK.initState != null ? AlibcTradeSDK.initState.isInitialized() : false;
            }

            @Override
            public void onTaskResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 11202, new Class[]{Object.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                handleConfig((MainTabInitConfig) result);
            }


            // The wait runs in this hook rather than in onTaskResult, so the result handler itself
            // never sleeps.
            @Override
            public void onTaskResultDoInBackground(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 11203, new Class[]{Object.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                waitForAlibcInit((MainTabInitConfig) result);
            }

            void waitForAlibcInit(MainTabInitConfig result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 11199, new Class[]{MainTabInitConfig.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                if (false == alibcInitialized) {
                    DelayUtils.sleepSafely(600L);   //淘宝SDK尚未初始化完成时等待一下
                }
            }

            void handleConfig(MainTabInitConfig result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 11200, new Class[]{MainTabInitConfig.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                if (isActivityGone()) {
                    return;
                }

                // A null config hides the page only if a tab bubble had been created earlier;
                // otherwise nothing changes.
                if (result != null) {
                    updateTabTips(result.getMain_tab());
                } else if (mainTabTipView != null) {
                    tabHost.onPageHide();
                }
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 11201, new Class[]{int.class, String.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                if (isActivityGone()) {
                    return;
                }

                if (mainTabTipView != null) {
                    tabHost.onPageHide();
                }
            }
        });
        requestTask.execute();

    }

    /**
     * Uses two tiers. Without coupon info, a text-and-icon bubble is shown while no cart tip has
     * been counted, and otherwise the tab config is loaded. With coupon info, new users get the
     * coupon bubble and everyone else gets the coupon dialog.
     */
    private void showCartTips(final MainCartTips cartTips, AliGrabBean aliGrabBean) {
        if (PatchProxy.proxy(new Object[]{cartTips, aliGrabBean}, this, changeQuickRedirect, false, 11121, new Class[]{MainCartTips.class, AliGrabBean.class},
                Void.TYPE).isSupported) {
            return;
        }

        final int index = tabHost.getTabIndex("cart");
        if (tabHost == null || index == -1 || cartTips == null || cartTips.getCoupon_info() == null) {
            if (cartTips != null && index != -1 && !StringUtils.isEmpty(cartTips.getTips()) && !StringUtils.isEmpty(cartTips.getIcon())) {
                // Shown only while the cart tip count is 0; once it is non-zero, the tab config
                // loads instead.
                if (CpApp.getAppSettings().getCartTipShownCount() == 0) {
                    showCartTipView(cartTips, index);
                    return;
                }
            }

            loadMainTabConfig();

            return;
        }

        if (hasCartTab()) {
            // In the new-user branch nothing falls back to loadMainTabConfig, so a non-zero count
            // leaves the tab bar without any bubble.
            if (cartTips.isNewUser()) {
                if (CpApp.getAppSettings().getCartTipShownCount() == 0) {
                    showCouponTipView(cartTips, index);

                    tabHost.refreshTab("cart");
                }
            } else {

                // Cart prices and pictures are copied in before the dialog is built, so it shows
                // the cart's data where a match exists.
                fillCartCouponInfo(cartTips, aliGrabBean);

                showCartCouponDialog(cartTips, index);

                String itemId = cartTips.getCoupon_info().getItemId();
                // The shown item id is recorded and the cart coupon is marked shown right after
                // the dialog is requested.
                CpApp.getAppSettings().recordItemId(itemId);

                CpApp.getAppSettings().markCartCouponShown();

                tabHost.refreshTab("cart");
            }
        }

    }

    /**
     * Finds the first cart product, across all shops, whose item id matches the coupon. Its
     * current price becomes the coupon's origin price and its thumbnail is copied, each only if
     * non-empty. Example: shops A{x1} and B{x2} with coupon item x2 copy from B's x2.
     */
    private void fillCartCouponInfo(MainCartTips cartTips, AliGrabBean aliGrabBean) {
        if (PatchProxy.proxy(new Object[]{cartTips, aliGrabBean}, this, changeQuickRedirect, false, 11122, new Class[]{MainCartTips.class, AliGrabBean.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (cartTips == null || cartTips.getCoupon_info() == null || aliGrabBean == null || ListUtils.isEmpty(aliGrabBean.getShopList())) {
            return;
        }

        Coupon cartCoupon = cartTips.getCoupon_info();
        List<AliShopBean> shops = aliGrabBean.getShopList();

        boolean found = false;

        for (int i = 0; i < shops.size() && !found; i++) {
            List<CartCoupon> coupons = shops.get(i).getProducts();
            if (!ListUtils.isEmpty(coupons)) {
                for (int j = 0; j < coupons.size(); j++) {
                    CartCoupon coupon = coupons.get(j);
                    if (cartCoupon.getItemId().equals(coupon.getItemId())) {
                        if (!StringUtils.isEmpty(coupon.getNow_price())) {
                            cartCoupon.setOriginPrice(coupon.getNow_price());
                        }
                        if (!StringUtils.isEmpty(coupon.getThumbnailPic())) {
                            cartCoupon.setThumbnailPic(coupon.getThumbnailPic());
                        }

                        found = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Builds the text-and-icon cart bubble, adds it bottom-aligned with a 45dp margin when the
     * container exists, wires its listener and shows it at the cart tab's index.
     */
    private void showCartTipView(final MainCartTips cartTips, final int index) {
        if (PatchProxy.proxy(new Object[]{cartTips, new Integer(index)}, this, changeQuickRedirect, false, 11123, new Class[]{MainCartTips.class, Integer.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        if (cartTips == null) {
            return;
        }
        cartTipDialog = new CartCommonTip(activity);

        final FrameLayout rootFra = activity.findViewById(R.id.flRoot);
        final int flRootIndex = findFragmentContainerIndex(rootFra);
        if (rootFra != null && flRootIndex != -1) {
            FrameLayout.LayoutParams layoutParams = LayoutParamsUtils.createFrameWrapParams();
            layoutParams.setMargins(0, 0, 0, DensityUtils.dpToPx(activity, 45));
            layoutParams.gravity = Gravity.BOTTOM;
            rootFra.addView(cartTipDialog.getContentView(), layoutParams);
        }

        cartTipDialog.setListener(new CartCommonTip.Listener2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onShow(MainTabConfig config, int position) {
                if (PatchProxy.proxy(new Object[]{config, new Integer(position)}, this, changeQuickRedirect, false, 11169,
                        new Class[]{MainTabConfig.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (tabHost != null) {
                    setTabHostState(true, false);
                }

                if (config != null) {
                    trackTipsView(config, position);
                }
            }

            @Override
            public void onTipClick(MainTabConfig config, int position) {
                if (PatchProxy.proxy(new Object[]{config, new Integer(position)}, this, changeQuickRedirect, false, 11170,
                        new Class[]{MainTabConfig.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (config == null) {
                    return;
                }

                hideCartTipViews(rootFra, flRootIndex);
                // Navigation uses the cart tab's index captured earlier, not the position reported
                // by the click.
                switchToTabAndTrack("cart", index);
                trackTipsClick(config, position);
            }

            @Override
            public void onHide() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11171, new Class[0],
                        Void.TYPE).isSupported) {
                    return;
                }
                if (tabHost != null) {
                    setTabHostState(false, true);
                    tabHost.onPageHide();
                }

                hideCartTipViews(rootFra, flRootIndex);

            }
        });

        // The bubble takes a MainTabConfig, so one is assembled here from the response's tips text
        // and icon, with tip_type 2.
        MainTabConfig config = new MainTabConfig();
        Tips tips = new Tips();

        config.setName("cart");
        config.setTitle("购物车");
        tips.setDesc(cartTips.getTips());
        tips.setImg_url(cartTips.getIcon());
        tips.setTip_type(2);
        config.setTips(tips);

        cartTipDialog.show(config, index, tabHost.getTabCount());
    }

    /**
     * Requires a final price, title and thumbnail on the coupon; it records the response's item id
     * once the bubble is bound.
     */
    private void showCouponTipView(final MainCartTips cartTips, final int index) {
        if (PatchProxy.proxy(new Object[]{cartTips, new Integer(index)}, this, changeQuickRedirect, false, 11124, new Class[]{MainCartTips.class, Integer.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        if (cartTips == null || StringUtils.isEmpty(cartTips.getCoupon_info().getFinalPrice())
                || StringUtils.isEmpty(cartTips.getCoupon_info().getTitle())
                || StringUtils.isEmpty(cartTips.getCoupon_info().getThumbnailPic())) {
            return;
        }
        couponTipView = new CartTipView2(activity);

        final FrameLayout rootFra = activity.findViewById(R.id.flRoot);
        final int flRootIndex = findFragmentContainerIndex(rootFra);
        if (rootFra != null && flRootIndex != -1) {
            FrameLayout.LayoutParams layoutParams = LayoutParamsUtils.createFrameWrapParams();
            layoutParams.setMargins(0, 0, 0, DensityUtils.dpToPx(activity, 45));
            layoutParams.gravity = Gravity.BOTTOM;
            rootFra.addView(couponTipView.getContentView(), layoutParams);
        }

        couponTipView.setListener(new CartTipView2.CartTipListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onShown(String desc) {
                if (PatchProxy.proxy(new Object[]{desc}, this, changeQuickRedirect, false, 11172, new Class[]{String.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                if (tabHost != null) {
                    setTabHostState(true, false);
                }

                // View and click events for this bubble carry only the description, under the tab
                // module of the current pingback page.
                StatBuilder.view("tips_view").baseInfo(StatUtil.getBaseInfoForModule(activity.getPingbackPage(), "tab"))
                        .putExtend("desc", desc).send();
            }

            @Override
            public void onClicked(String desc) {
                if (PatchProxy.proxy(new Object[]{desc}, this, changeQuickRedirect, false, 11173, new Class[]{String.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                hideCouponTipView(rootFra, flRootIndex);
                switchToTabAndTrack("cart", index);

                StatBuilder.click("tips_click").baseInfo(StatUtil.getBaseInfoForModule(activity.getPingbackPage(), "tab"))
                        .putExtend("desc", desc).send();
            }

            @Override
            public void onDismissed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11174, new Class[0],
                        Void.TYPE).isSupported) {
                    return;
                }
                if (tabHost != null) {
                    setTabHostState(false, true);
                    tabHost.onPageHide();
                }

                hideCouponTipView(rootFra, flRootIndex);
            }
        });
        couponTipView.bindCoupon(cartTips.getCoupon_info(), index, tabHost.getTabCount());

        CpApp.getAppSettings().recordItemId(cartTips.getItemId());

    }

    /**
     * Shows the coupon bubble for users who are not new. Its onShown does nothing, so showing it
     * neither logs nor changes the tab bar state, while a content click, auto-hide or close each
     * remove it.
     */
    public void showCartCouponDialog(final MainCartTips cartTips, final int index) {
        if (PatchProxy.proxy(new Object[]{cartTips, new Integer(index)}, this, changeQuickRedirect, false, 11125, new Class[]{MainCartTips.class, Integer.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        if (cartTips == null || StringUtils.isEmpty(cartTips.getCoupon_info().getFinalPrice())
                || StringUtils.isEmpty(cartTips.getCoupon_info().getTitle())
                || StringUtils.isEmpty(cartTips.getCoupon_info().getThumbnailPic())) {
            return;
        }

        cartCouponDialog = new CartOldCustomerTip(activity);

        final FrameLayout rootFra = activity.findViewById(R.id.flRoot);
        final int flRootIndex = findFragmentContainerIndex(rootFra);
        if (rootFra != null && flRootIndex != -1) {
            FrameLayout.LayoutParams layoutParams = LayoutParamsUtils.createFrameWrapParams();
            layoutParams.setMargins(0, 0, 0, DensityUtils.dpToPx(activity, 45));
            layoutParams.gravity = Gravity.BOTTOM;
            rootFra.addView(cartCouponDialog.getContentView(), layoutParams);
        }

        cartCouponDialog.setListener(new CartOldCustomerTip.Listener2() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onShown(String desc) {
            }

            @Override
            public void onContentClick(String desc) {
                if (PatchProxy.proxy(new Object[]{desc}, this, changeQuickRedirect, false, 11175, new Class[]{String.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                hideCartCouponDialog(rootFra, flRootIndex);

                switchToTabAndTrack("cart", index);
            }

            @Override
            public void onAutoHide() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11176, new Class[0],
                        Void.TYPE).isSupported) {
                    return;
                }
                hideCartCouponDialog(rootFra, flRootIndex);
            }

            @Override
            public void onCloseClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11177, new Class[0],
                        Void.TYPE).isSupported) {
                    return;
                }
                hideCartCouponDialog(rootFra, flRootIndex);
            }
        });

        cartCouponDialog.show(cartTips.getCoupon_info(), index, tabHost.getTabCount());
    }

    /**
     * Selects the tab, shows it with the given index, then restores the tab bar and fires the
     * page-hide callback; it sends no statistics itself.
     */
    private void switchToTabAndTrack(String tabName, int index) {
        if (PatchProxy.proxy(new Object[]{tabName, new Integer(index)}, this, changeQuickRedirect, false, 11126, new Class[]{String.class, Integer.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        if (tabHost != null) {
            tabHost.selectTab(tabName);
            tabHost.showTab(tabName, index, true);

            setTabHostState(false, true);
            tabHost.onPageHide();
        }
    }

    /**
     * Removes the text-and-icon bubble and the cart coupon bubble where each reports showing; an
     * invalid root or index, or a finishing activity, does nothing.
     */
    private void hideCartTipViews(FrameLayout rootFra, int index) {
        if (PatchProxy.proxy(new Object[]{rootFra, new Integer(index)}, this, changeQuickRedirect, false, 11127, new Class[]{FrameLayout.class, int.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (rootFra == null || index == -1 || isActivityGone()) {
            return;
        }

        if (cartTipDialog != null && cartTipDialog.isShowing()) {
            rootFra.removeView(cartTipDialog.getContentView());
            cartTipDialog.cancelHideTimer();
        }

        if (cartCouponDialog != null && cartCouponDialog.isShowing()) {
            rootFra.removeView(cartCouponDialog.getContentView());
            cartCouponDialog.cancelHideTimer();
        }

    }

    /**
     * Removes the new-user coupon bubble and stops its countdown, but only while it is showing.
     */
    private void hideCouponTipView(FrameLayout rootFra, int index) {
        if (PatchProxy.proxy(new Object[]{rootFra, new Integer(index)}, this, changeQuickRedirect, false, 11128, new Class[]{FrameLayout.class, int.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (rootFra == null || index == -1 || isActivityGone()) {
            return;
        }

        if (couponTipView != null && couponTipView.isShowing()) {
            rootFra.removeView(couponTipView.getContentView());
            couponTipView.cancelCountDown();
        }

    }

    /**
     * Removes the tab bubble and cancels its timer only while it is showing, under the same root,
     * index and activity checks.
     */
    private void hideMainTabTipView(FrameLayout rootFra, int index) {
        if (PatchProxy.proxy(new Object[]{rootFra, new Integer(index)}, this, changeQuickRedirect, false, 11129, new Class[]{FrameLayout.class, int.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (rootFra == null || index == -1 || isActivityGone()) {
            return;
        }

        if (mainTabTipView != null && mainTabTipView.isShowing()) {
            rootFra.removeView(mainTabTipView.getContentView());
            mainTabTipView.cancelTimer();
        }
    }

    /**
     * Removes the cart coupon bubble only while it is showing; used by the tab bubble's handlers
     * as well as its own.
     */
    private void hideCartCouponDialog(FrameLayout rootFra, int index) {
        if (PatchProxy.proxy(new Object[]{rootFra, new Integer(index)}, this, changeQuickRedirect, false, 11130, new Class[]{FrameLayout.class, int.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (rootFra == null || index == -1 || isActivityGone()) {
            return;
        }

        if (cartCouponDialog != null && cartCouponDialog.isShowing()) {
            rootFra.removeView(cartCouponDialog.getContentView());
            cartCouponDialog.cancelHideTimer();
        }
    }

    /**
     * Cancels the task only while it is running, but drops the reference in every case.
     */
    private void cancelRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11131, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (requestTask != null && requestTask.isRunning()) {
            requestTask.cancelRequest();
        }
        requestTask = null;
    }

    /**
     * Disposes only a live subscription; the field keeps the disposed one until loadQuitContent
     * replaces it.
     */
    private void disposeQuitSubscription() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11132, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (quitContentSubscription != null && !quitContentSubscription.isDisposed()) {

            quitContentSubscription.dispose();
        }
    }

    /**
     * Looks up the fixed name task; true only when a host exists and knows that tab.
     */
    public boolean hasTaskTab() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11134, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        if (tabHost == null) {
            return false;
        }

        return tabHost.getTabIndex("task") != -1;
    }

    /**
     * Same lookup as hasTaskTab for the name vip.
     */
    public boolean hasVipTab() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11135, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        if (tabHost == null) {
            return false;
        }

        return tabHost.getTabIndex("vip") != -1;
    }

    /**
     * Stops the pending quit-content load and any running tab or cart request; views and dialogs
     * are not removed here.
     */
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11139, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        disposeQuitSubscription();
        cancelRequest();

    }

    /**
     * Log tag shared by the instance logging calls.
     */
    private static String getTagName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 11140, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        return MainTipManager.class.getSimpleName();
    }

    /**
     * Gate for the cart request in checkCartTips and for the coupon branch in showCartTips.
     */
    public boolean hasCartTab() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11141, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        return tabHost != null && tabHost.getTabIndex("cart") != -1;
    }

    public boolean hasCollectTab() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11142, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        return tabHost != null && tabHost.getTabIndex("collect") != -1;
    }

    /**
     * Unlike hasTab, this only looks the name up and never changes the selection; an empty name
     * gives false.
     */
    public boolean hasTabNamed(String tabName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tabName}, this, changeQuickRedirect, false, 11143, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        if (StringUtils.isEmpty(tabName)) {
            return false;
        }

        return tabHost != null && tabHost.getTabIndex(tabName) != -1;
    }

    /**
     * Replaces any earlier listener; passing null silences later cancel notices.
     */
    public void setCancelListener(CancelListener l) {
        cancelListener = l;
    }

    /**
     * 加载返回结果
     */
    public void loadQuitContent(final boolean isLauncherAlarm) {
        // Requests the quit content with the feature flags as parameters, times out after 5
        // seconds and delivers on the main thread. Valid content opens QuitDialog; missing or
        // invalid content, a finishing activity, or any error including the timeout goes to
        // notifyCancel with the caller's flag.
        if (PatchProxy.proxy(new Object[]{new Byte(isLauncherAlarm ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11145, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isActivityGone()) {
            return;
        }

        // Any earlier pending load is disposed first, so only the newest request can open a
        // dialog.
        disposeQuitSubscription();

        CardNetworkRequest request = (new CardNetworkRequest()).setMethod(HttpMethod.GET)
                .setPath("growth/newUser/quitContent");
        request = request.addParams(UserApi.getFeatureFlags());

        quitContentSubscription = request.observe(UserQuitContent.class).timeout(5L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserQuitContent>() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(UserQuitContent content) throws Exception {
                        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 11179,
                                new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        handleQuitContent(content);
                    }

                    void handleQuitContent(UserQuitContent content) throws Exception {
                        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 11178, new Class[]{UserQuitContent.class},
                                Void.TYPE).isSupported) {
                            return;
                        }
                        // Content whose checkData fails is handled the same as no content at all.
                        if (isActivityGone() || content == null || !content.checkData()) {
                            notifyCancel(isLauncherAlarm);
                            return;
                        }

                        showQuitDialog(content, isLauncherAlarm);
                    }
                }, new Consumer<Throwable>() {

                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 11181, new Class[]{Object.class},
                                        Void.TYPE).isSupported) {
                                    return;
                                }
                                handleError(throwable);
                            }

                            void handleError(Throwable throwable) throws Exception {
                                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 11180, new Class[]{Throwable.class},
                                        Void.TYPE).isSupported) {
                                    return;
                                }
                                notifyCancel(isLauncherAlarm);
                            }
                        });
    }

    private void showQuitDialog(final UserQuitContent content, final boolean isLauncherAlarm) {
        if (PatchProxy.proxy(new Object[]{content, new Byte(isLauncherAlarm ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11146,
                new Class[]{UserQuitContent.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        QuitDialog dialog = new QuitDialog(activity, content);
        dialog.setListener(new QuitDialog.QuitDialogListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            // Confirming routes to the element's extend URL; an empty URL or a finishing activity
            // falls back to notifyCancel with the caller's flag.
            @Override
            public void onConfirmed(String desc) {
                if (PatchProxy.proxy(new Object[]{desc}, this, changeQuickRedirect, false, 11182, new Class[]{String.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                //1. 打开指定页面
                openUrlOrCancel(content.getElement().getExtend(), isLauncherAlarm);

                trackQuitDialogClick(content, desc);
            }

            @Override
            public void onCancelled(String desc) {
                if (PatchProxy.proxy(new Object[]{desc}, this, changeQuickRedirect, false, 11183, new Class[]{String.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                // The dialog's own cancel passes false whatever flag loadQuitContent received.
                notifyCancel(false);

                trackQuitDialogClick(content, desc);
            }
        });

        // The view event is sent only together with an actual show call.
        if (!dialog.isShowing()) {
            dialog.show();

            trackQuitDialogView(content);
        }
    }

    /**
     * Logs the dialog view with the from page reset to home, the module taken from the element key
     * and a spid at position -1.
     */
    private void trackQuitDialogView(UserQuitContent content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 11147, new Class[]{UserQuitContent.class},
                Void.TYPE).isSupported) {
            return;
        }
        PingbackPage fromPage = PingbackPageUtil.resetFromPage(activity.getPingbackPage(), "home");
        StatBuilder.view("alert_view").baseInfo(StatUtil.getBaseInfoForModule(fromPage, content.getElement_key()))
                .spid(Spid.newSpid(content.getSpid()).setPosition(-1).toSpidContent()).send();
    }

    /**
     * Logs the click with the button's desc as type and the element title as desc, using the same
     * page, module and spid as the view event.
     */
    private void trackQuitDialogClick(UserQuitContent content, String desc) {
        if (PatchProxy.proxy(new Object[]{content, desc}, this, changeQuickRedirect, false, 11148, new Class[]{UserQuitContent.class, String.class},
                Void.TYPE).isSupported) {
            return;
        }
        PingbackPage fromPage = PingbackPageUtil.resetFromPage(activity.getPingbackPage(), "home");

        StatBuilder.click("alert_click").baseInfo(StatUtil.getBaseInfoForModule(fromPage, content.getElement_key()))
                .putExtend("type", desc)
                .putExtend("desc", content.getElement().getTitle())
                .spid(Spid.newSpid(content.getSpid()).setPosition(-1).toSpidContent()).send();
    }

    /**
     * Forwards the flag to the cancel listener, if one has been set.
     */
    private void notifyCancel(boolean isLauncherAlarm) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLauncherAlarm ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11149, new Class[]{boolean.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (cancelListener != null) {
            cancelListener.onCancelClick(isLauncherAlarm);
        }
    }

    /**
     * Routes the URL through PingbackBuilder with the current pingback page; an empty URL or a
     * finishing activity becomes a cancel instead.
     */
    private void openUrlOrCancel(String url, boolean isLauncherAlarm) {
        if (PatchProxy.proxy(new Object[]{url, new Byte(isLauncherAlarm ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11150, new Class[]{String.class, boolean.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (StringUtils.isEmpty(url) || isActivityGone()) {
            notifyCancel(isLauncherAlarm);
            return;
        }

        UrlRouter.routeUrl(PingbackBuilder.create(activity, url, activity.getPingbackPage()));
    }

}
