/*
 * Runs the splash screen's launch flow. It first compares the stored last version code with the
 * installed one to decide whether this is a first launch, an upgrade or an ordinary start, and
 * updates the stored settings to match. It then loads the device id, asking for phone-state
 * permission if that fails, and starts app initialization. Splash loading schedules a timed jump
 * on the viewer, resolves the ad channel, starts many background managers and registers this
 * presenter with AdvertManager, whose callbacks cancel the jump and forward the viewer.
 * buildRefreshParam is the entry point, and every method first lets a loaded Robust patch take the
 * call through PatchProxy.
 */
package com.lanrito.card.page.launcher.mvp;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.android.utils.appinfo.AppInfoUtils;
import com.ex.sdk.text.StringUtils;
import com.ex.umeng.UmengAnalytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.abtest.ABTestManager;
import com.lanrito.card.acontext.AppInitializer;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bitmap.BadgeUtil;
import com.lanrito.card.bu.ad.RewardAdLoader;
import com.lanrito.card.mgr.activate.ActivateManager;
import com.lanrito.card.mgr.advert.AdvertManager;
import com.lanrito.card.mgr.advert.bean.Advert;
import com.lanrito.card.mgr.advert.bean.AdvertListResult;
import com.lanrito.card.mgr.feed.FeedCheckManager;
import com.lanrito.card.mgr.gray.GrayUpdateMgr;
import com.lanrito.card.page.launcher.DeviceIdLoader;
import com.lanrito.card.page.launcher.SplashPhoneStatePermissionCallback;
import com.lanrito.card.page.launcher.bean.AdChannelInfo;
import com.lanrito.card.page.launcher.debug.DebugInitManager;
import com.lanrito.card.page.main.act.init.MainTabInitManager;
import com.lanrito.card.page.push.PushSwitchUtil;
import com.lanrito.card.push.util.PushReportUtils;
import com.lanrito.card.refactor.clipboard.monitor.ClipboardMonitor;
import com.lanrito.card.stat.deviceinfo.DeviceInfoTask;
import com.lanrito.card.stat.deviceinfo.QueryIdManager;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.architecture.mvp.presenter.DefaultPresenter;
import com.lanrito.sqkb.component.core.manager.deviceid.DeviceIdManager;
import com.lanrito.sqkb.component.core.manager.permissions.PermissionsPingback;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.List;

/**
 * Presenter linking the splash viewer to its own SplashActivityPresenter modeler, reached through
 * getModeler, and receiving splash advert results as an AdvertManager.AdvertListener.
 */
public class SplashPresenter extends DefaultPresenter<SplashActivityViewer, SplashActivityPresenter> implements AdvertManager.AdvertListener {

    /**
     * Robust redirect field; when PatchProxy.proxy reports isSupported for a method, that method
     * returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written only by setShouldShowAd and read only by cancelModel, to decide whether cancelling
     * should still end through an advert path.
     */
    private boolean shouldShowAd;
    /**
     * Set to true at the end of every loadAdvert run, whether or not an advert was found.
     */
    private boolean advertLoaded;
    /**
     * True only when a version code was stored before and differs from the installed one; computed
     * in readLaunchState.
     */
    private boolean isAppUpgrade;
    /**
     * True when the stored last version code is zero or negative, meaning no earlier recorded
     * launch.
     */
    private boolean isFirstLaunch;
    private PingbackPage pingbackPage;
    private Advert advert;

    /**
     * The modeler is created here rather than passed in; pingbackPage is kept for the permission
     * callback built in requestPhoneStatePermission.
     */
    public SplashPresenter(SplashActivityViewer splashActivity, PingbackPage pingbackPage) {
        super(splashActivity, new SplashActivityPresenter());
        this.pingbackPage = pingbackPage;
    }

    /**
     * Does nothing unless setShouldShowAd(true) was called; otherwise it finishes the viewer with
     * the held advert, or with the generic advert flow when none is held.
     */
    public void cancelModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10876, new Class[0], void.class).isSupported) return;
        if (shouldShowAd) {//表示有广告
            if (advert != null) {
                getViewer().finishWithAdvert(advert);
            } else {
                getViewer().finishWithAdvertFlow();
            }
        }
    }

    public void buildRefreshParam() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10877, new Class[0], void.class).isSupported) return;
        // prepareLaunchState must run first because the sequence's later steps, such as the jump
        // delay and reportActivation, branch on the launch flags it sets.
        prepareLaunchState();
        runLaunchSequence();
    }

    public void prepareLaunchState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10878, new Class[0], void.class).isSupported) return;
        // readLaunchState compares the stored last version code with the installed one, and
        // updateVersionInfo then saves new version info, so the flags are worked out before that
        // save.
        readLaunchState();
        updateVersionInfo();
        initLaunchServices();
        handleAppUpgrade();
    }

    /**
     * Both loader outcomes end in onPhoneStateGranted: success goes there directly, failure goes
     * through the permission request first.
     */
    private void runLaunchSequence() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10879, new Class[0], void.class).isSupported) return;
        DeviceIdLoader loader = new DeviceIdLoader(getViewer());
        loader.setListener(new DeviceIdLoader.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDeviceIdReady() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10899, new Class[0], void.class).isSupported) return;
                // A finishing activity gets no further launch work started.
                if (!getViewer().isFinishing()) {
                    onPhoneStateGranted();
                }
            }

            @Override
            public void onDeviceIdFailed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10900, new Class[0], void.class).isSupported) return;
                if (!getViewer().isFinishing()) {
                    // The callback continues the launch once the permission request ends, so a
                    // refusal does not stop the app from starting.
                    requestPhoneStatePermission(() -> continueLaunch());
                }
            }

            private void continueLaunch() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10901, new Class[0], void.class).isSupported) return;
                onPhoneStateGranted();
            }
        });
        loader.fetchDeviceId();
    }

    /**
     * The callback runs when permissions are already held or granted, when they are denied, and
     * when requestPermissions throws, so the launch continues on each path; a null callback is
     * ignored.
     */
    private void requestPhoneStatePermission(Runnable callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 10880, new Class[]{Runnable.class}, void.class).isSupported) return;
        try {
            DeviceIdManager.getInstance().requestPermissions(getViewer(), new SplashPhoneStatePermissionCallback(pingbackPage) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAleadyHasOrAllPermissionsGranted(int requestCode, @NonNull List<String> perms, boolean hasAll) {
                    if (PatchProxy.proxy(new Object[]{new Integer(requestCode), perms, new Byte(hasAll ? (byte) 1 : (byte) 0)}, this,
                            changeQuickRedirect, false, 10902, new Class[]{int.class, List.class, boolean.class}, void.class).isSupported) return;
                    // The base callback, built with pingbackPage, handles the result before the
                    // launch continues.
                    super.onAleadyHasOrAllPermissionsGranted(requestCode, perms, hasAll);
                    if (callback != null) callback.run();
                }

                @Override
                public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
                    if (PatchProxy.proxy(new Object[]{new Integer(requestCode), perms}, this, changeQuickRedirect, false, 10903,
                            new Class[]{int.class, List.class}, void.class).isSupported) return;
                    // A denial is handled by the base class first, then treated like a grant for
                    // launch purposes.
                    super.onPermissionsDenied(requestCode, perms);
                    if (callback != null) callback.run();
                }
            });
        } catch (Exception e) {
            // The launch continues before the failure is logged at level 3 with the exception
            // message.
            if (callback != null) callback.run();
            PermissionsPingback.logAppPermission("SplashActivity EasyPermission Error , Msg : " + e.getMessage(), 3);
        }
    }

    /**
     * Logs the stored app open count when logging is enabled, then starts the main flow.
     */
    public void onPhoneStateGranted() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10881, new Class[0], void.class).isSupported) return;
        if (Log2.isEnabled()) {
            Log2.logInfo(getPresenterName(), "onAppLaunchPermissionsFlowPhoneStateGranted app open count = " + CpApp.getAppSettings().getAppOpenCount());
        }
        startMainFlow();
    }

    private void startMainFlow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10882, new Class[0], void.class).isSupported) return;
        // Deferred app initialization and the patch service start before splash loading, which
        // uses many CpApp-based managers.
        initAppContext();
        AppInitializer.initPatchService(getViewer());
        startSplashLoading();
    }

    private void startSplashLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10883, new Class[0], void.class).isSupported) return;

        // When a local channel name is already stored, the listener is called at once with null;
        // otherwise the modeler loads the channel.
        fetchMarketAdChannel(adChannelInfo -> onMarketAdChannelReady(adChannelInfo));
        // Fallback timer of 500 ms on a first launch and 1000 ms otherwise; handleAdResult cancels
        // it when an advert result arrives first.
        getViewer().scheduleJump(isFirstLaunch() ? 500 : 1000);
        if (!isFirstLaunch()) {
            // On a non-first launch a cached or stored splash advert is offered to the viewer
            // right away, without waiting for the network update.
            loadAdvert(false);
        }
        // The activation report starts on a first launch or whenever either pending activate or
        // start report flag is set.
        if (isFirstLaunch() || CpApp.getAppSettings().needsActivateReport() || CpApp.getAppSettings().needsStartReport()) {
            ActivateManager.getInstance().reportInit();
        }
        // The init-completed flag is cleared before the main tab config reloads.
        MainTabInitManager.getInstance().setInitCompleted(false);
        MainTabInitManager.getInstance().loadMainTabConfig();
        FeedCheckManager.getInstance().checkNewFeed();
        Intent intent = getViewer().getIntent();
        ABTestManager.getInstance().startSyncABTest(intent);

        // The success flag is cleared and the launch is marked as coming from the splash before
        // the update request, and this presenter then becomes the listener that receives the
        // result.
        AdvertManager.getInstance().clearUpdateSuccess();
        AdvertManager.getInstance().setLaunchFromSplash(true);
        AdvertManager.getInstance().updateSplashIfNeed();
        AdvertManager.getInstance().setListener(this);
        CpApp.getNetworkHelper().start();
        CpApp.getOnlineConfig().refresh();

        GrayUpdateMgr.INSTANCE.executeGrayConfigHttpTask(CpApp.getAppContext());
        QueryIdManager.ensureQueryId(CpApp.getAppContext());
        DeviceInfoTask.startCollection(CpApp.getAppContext());
        RewardAdLoader.getInstance().loadRewardConfig();
    }

    /**
     * A null adChannelInfo in the local case is safe, because updateAdChannelInfo ignores the info
     * whenever a local name is stored.
     */
    private void fetchMarketAdChannel(SplashActivityViewer.AdChannelListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10884,
                new Class[]{SplashActivityViewer.AdChannelListener.class}, void.class).isSupported) return;
        if (hasLocalAdChannel()) {
            if (listener != null) listener.onMarketAdChannelHttpTaskResult(null);
        } else {
            getModeler().loadAdChannel(listener);
        }
    }

    /**
     * The channel is saved before the activation report runs.
     */
    private void onMarketAdChannelReady(AdChannelInfo adChannelInfo) {
        if (PatchProxy.proxy(new Object[]{adChannelInfo}, this, changeQuickRedirect, false, 10885,
                new Class[]{AdChannelInfo.class}, void.class).isSupported) return;
        updateAdChannelInfo(adChannelInfo);
        reportActivation();
    }

    //通知广告
    @Override
    public void onSuccess(boolean cache, AdvertListResult result, int status) {
        if (PatchProxy.proxy(new Object[]{new Byte(cache ? (byte) 1 : (byte) 0), result, new Integer(status)}, this,
                changeQuickRedirect, false, 10886, new Class[]{boolean.class, AdvertListResult.class, int.class}, void.class).isSupported) return;

        // The cache flag and result list are not used; only the status is passed on.
        handleAdResult(true, status);
    }

    @Override
    public void onFailed(int type, String message, int status) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), message, new Integer(status)}, this, changeQuickRedirect, false, 10887,
                new Class[]{int.class, String.class, int.class}, void.class).isSupported) return;
        // A failure is routed the same way as a success, passing only the status on.
        handleAdResult(true, status);
    }

    public void handleAdResult(boolean hasAdvert, int status) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasAdvert ? (byte) 1 : (byte) 0), new Integer(status)}, this, changeQuickRedirect,
                false, 10888, new Class[]{boolean.class, int.class}, void.class).isSupported) return;
        // Results that arrive after the viewer started finishing are ignored.
        if (!getViewer().isFinishing()) {
            loadAdvert(hasAdvert);
            // The pending timed jump is cancelled so the viewer is forwarded only once, here.
            getViewer().cancelScheduledJump();
            // A first launch always goes to the advert flow; other launches forward with the
            // advert status.
            if (isFirstLaunch()) {
                getViewer().finishWithAdvertFlow();
            } else {
                getViewer().forwardWithAdvert(status);
            }
        }
    }

    /**
     * Prefers the cached advert, marked as not a local cache, and falls back to the stored splash
     * advert, marked as a local cache. For example, with no cached advert but a stored splash
     * advert, that advert is passed to checkAdvertReady with local cache true; with neither, the
     * viewer is not called.
     */
    private void loadAdvert(boolean showAdvert) {
        if (PatchProxy.proxy(new Object[]{new Byte(showAdvert ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10889,
                new Class[]{boolean.class}, void.class).isSupported) return;
        Advert ad = AdvertManager.getInstance().getCachedAdvert(getViewer());
        if (ad == null) {
            ad = AdvertManager.getInstance().getSplashAdvert(getViewer());
            if (ad != null) ad.setLocalCache(true);
        } else {
            ad.setLocalCache(false);
        }
        if (ad != null) {
            getViewer().checkAdvertReady(ad);
        }
        advertLoaded = true;
    }

    public boolean hasLocalAdChannel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10890, new Class[0], boolean.class);
        if (result.isSupported) return (Boolean) result.result;
        // True when a non-empty local ad channel name is stored.
        return !StringUtils.isEmpty(CpApp.getAppSettings().getLocalAdChannelName());
    }

    public void reportActivation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10891, new Class[0], void.class).isSupported) return;
        // Only a first launch sets the push switch from the notification state, sends the activate
        // event and starts Umeng, if it is not already running, with the app channel.
        if (isFirstLaunch) {
            PushSwitchUtil.setPushEnabled(AppInfoUtils.isNotificationEnabled(getViewer()));
            StatBuilder.basic().eventName("activate").send();
            if (!UmengAnalytics.isInitialized()) {
                UmengAnalytics.init(getViewer().getApplication(), "", CpApp.getChannel(), 1, "");
            }
            PushSwitchUtil.setPushEnabled(AppInfoUtils.isNotificationEnabled(CardApp.getAppContext()));
        }
    }

    /**
     * Acts only when no local channel name is stored. For example, with a null info the app's own
     * channel id and name are saved; with an info of id 12 and an empty name, the name falls back
     * to CpApp.getChannel() and id 12 is saved. When a name is already stored, the info is
     * ignored.
     */
    public void updateAdChannelInfo(AdChannelInfo adChannelInfo) {
        if (PatchProxy.proxy(new Object[]{adChannelInfo}, this, changeQuickRedirect, false, 10892,
                new Class[]{AdChannelInfo.class}, void.class).isSupported) return;

        if (Log2.isEnabled()) {
            Log2.logInfo("splash_trace", "<<<<<<<<<<<<<<<<<<<< updateMarketAdChannelInfoIfNeed start >>>>>>>>>>>>>>>>>>>>>>>>");
        }

        String localAdChannelName = CpApp.getAppSettings().getLocalAdChannelName();

        if (Log2.isEnabled()) {
            Log2.logInfo("splash_trace", "localAdChannelName = " + localAdChannelName);
        }

        if (StringUtils.isEmpty(localAdChannelName)) {
            int newAdChannelId = adChannelInfo == null ? CpApp.getChannelId() : adChannelInfo.getChannel_id();
            String newAdChannelName = adChannelInfo == null ? CpApp.getChannel() : adChannelInfo.getChannel_name();

            if (Log2.isEnabled()) {
                Log2.logInfo("splash_trace", "newAdChannelId = " + newAdChannelId);
                Log2.logInfo("splash_trace", "newAdChannelName = " + newAdChannelName);
            }

            // An empty name from the server is replaced by the app's own channel name, so an empty
            // name is never saved.
            if (StringUtils.isEmpty(newAdChannelName)) newAdChannelName = CpApp.getChannel();

            if (Log2.isEnabled()) {
                Log2.logInfo("splash_trace", "final newAdChannelName = " + newAdChannelName);
            }

            CpApp.getAppSettings().setLocalAdChannelName(newAdChannelName);
            // Only a positive id overwrites the stored channel id.
            if (newAdChannelId > 0) CpApp.getAppSettings().setChannelId(newAdChannelId);
        } else {
            int oldValue = CpApp.getAppSettings().getChannelId();
            if (oldValue > 0) CpApp.getAppSettings().setChannelId(oldValue);
        }

        if (Log2.isEnabled()) {
            Log2.logInfo("splash_trace", "<<<<<<<<<<<<<<<<<<<< updateMarketAdChannelInfoIfNeed end >>>>>>>>>>>>>>>>>>>>>>>>");
            Log2.logInfo("splash_trace", " ");
        }
    }

    /**
     * Runs its steps only on an upgrade: it resets the upgrade flags and login state, reports all
     * pushes, resets the open count to 0 and turns off the upgrade notification.
     */
    private void handleAppUpgrade() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10893, new Class[0], void.class).isSupported) return;
        if (Log2.isEnabled()) {
            Log2.logInfo("splash_trace", "updateAppStateIfUpgrade mIsAppUpgradeState = " + isAppUpgrade);
        }

        if (!isAppUpgrade) {
            return;
        }

        CpApp.getAppSettings().resetUpgradeFlags();
        CpApp.getAppSettings().resetLoginState();
        PushReportUtils.reportAllPushes();
        CpApp.getAppSettings().setAppOpenCount(0);
        CpApp.getAppSettings().setNeedUpgradeNotify(false);

        // A pending upgrade report is set only when the stored last version code is non-zero.
        if (CpApp.getAppSettings().getLastVersionCode() != 0) {
            CpApp.getAppSettings().setPendingUpgradeReport(true);
        }
    }

    private void initAppContext() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10894, new Class[0], void.class).isSupported) return;
        AppInitializer.getInstance().initDeferred(CpApp.getApp());
    }

    public boolean isFirstLaunch() {
        return isFirstLaunch;
    }

    /**
     * Worked cases: stored 0 gives a first launch and no upgrade; stored 40 with installed 41
     * gives an upgrade; stored 41 with installed 41 gives neither.
     */
    private void readLaunchState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10895, new Class[0], void.class).isSupported) return;
        int lastVersionCode = CpApp.getAppSettings().getLastVersionCode();
        isFirstLaunch = lastVersionCode <= 0;
        isAppUpgrade = !isFirstLaunch && AppInfoUtils.getVersionCode(getViewer()) != lastVersionCode;
    }

    private void updateVersionInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10896, new Class[0], void.class).isSupported) return;
        // The first launch time is written only once, while the stored value is zero or negative;
        // markAppLaunched runs on every call.
        if (CpApp.getAppSettings().getFirstLaunchTime() <= 0) {
            CpApp.getAppSettings().setFirstLaunchTime(System.currentTimeMillis());
        }
        CpApp.getAppSettings().markAppLaunched();

        // On an upgrade with no cached channel name, the app channel becomes the local ad channel,
        // which then makes hasLocalAdChannel true and skips the channel request.
        if (isAppUpgrade && StringUtils.isEmpty(CpApp.getCachedChannelName())) {
            CpApp.getAppSettings().setLocalAdChannelName(CpApp.getChannel());
        }

        // Version info is saved only on a first launch or upgrade; the old values are read for the
        // log only when logging is on, and before the save.
        if (isFirstLaunch || isAppUpgrade) {
            int versionCode = AppInfoUtils.getVersionCode(getViewer());
            String versionName = AppInfoUtils.getVersionName(getViewer());
            if (Log2.isEnabled()) {
                int oldVersionCode = CpApp.getAppSettings().getLastVersionCode();
                String oldVersionName = CpApp.getAppSettings().getLastVersionName();
                Log2.logInfo("splash_trace", "updateAppVersionInfoIfActiveOrUpgrade old version code = " + oldVersionCode + ", new version code = " + versionCode);
                Log2.logInfo("splash_trace", "updateAppVersionInfoIfActiveOrUpgrade old version name = " + oldVersionName + ", new version name = " + versionName);
            }
            CpApp.getAppSettings().saveVersionInfo(versionCode, versionName, System.currentTimeMillis());
        }
    }

    /**
     * Sets the clipboard monitor to not working, clears the app badge and starts the debug init
     * request during launch preparation.
     */
    private void initLaunchServices() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10897, new Class[0], void.class).isSupported) return;
        ClipboardMonitor.getInstance().setWorking(false);
        BadgeUtil.clearBadge(getViewer().getApplication());
        DebugInitManager.startDebugInitRequest();
    }

    /**
     * The only writer of shouldShowAd, which cancelModel reads.
     */
    public void setShouldShowAd(boolean hasAd) {
        this.shouldShowAd = hasAd;
    }
}
