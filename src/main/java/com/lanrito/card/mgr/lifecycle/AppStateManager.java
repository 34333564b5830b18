/*
 * Turns app-level lifecycle callbacks into statistics and housekeeping: a start, a foreground
 * return, a background move and a quit each send a named event and refresh the session id, ad
 * source, location and broadcast receivers as needed. The single instance keeps lastActiveTime,
 * which onAppStart, onFirstActivityStarted and onAppBackground set, and which both the 30-second
 * session rule and the 15-minute location rule measure against, so each check must run before that
 * time is overwritten. The static firstLaunch flag, set from outside, suppresses the session-end
 * step once and is then cleared. Permission refresh flags are also set from outside and are
 * consumed on the next activity resume, and new location fixes come back through
 * onLocationChanged.
 */
package com.lanrito.card.mgr.lifecycle;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.rentalor.location.LocationTracker.LocationCallback;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.common.util.number.SafeParser;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.android.expermissions.ExEasyPermissions;
import com.ex.sdk.android.utils.appinfo.AppInfoUtils;
import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.lanrito.card.CardApp;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.acontext.SearchFilterManager;
import com.lanrito.card.bitmap.DateChecker;
import com.lanrito.card.cache.AppSettings;
import com.lanrito.card.events.EventBusHelper;
import com.lanrito.card.httptask.commonparams.CommonParamsManager;
import com.lanrito.card.stat.deviceinfo.DeviceInfoTask;
import com.lanrito.card.mgr.advert.AdvertManager;
import com.lanrito.card.monitor.network.NetWorkMonitor;
import com.lanrito.card.page.scheme.SourceData;
import com.lanrito.card.push.local.NetworkChangeReceiver;
import com.lanrito.card.push.local.PushPopReceiver;
import com.lanrito.card.push.util.PushUtils;
import com.lanrito.card.stat.StatTraceLog;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.manager.deviceid.DeviceIdManager;

import java.util.Date;

/**
 * app生命周期管理类
 */
public class AppStateManager implements LifecycleDispatcher.LifecycleListener, LocationCallback {

    /**
     * Milliseconds of the last start, foreground return or background move; it is 0 before any of
     * these and after a quit, so the next start always passes both time thresholds.
     */
    private long lastActiveTime;
    /**
     * The id of the session that ended last; StatBuilder keeps only the current app session id.
     */
    private String prevSessionId;
    /**
     * Both refresh flags are read and cleared in refreshAfterPermissionsIfNeeded, so each request
     * triggers at most one refresh.
     */
    private boolean needRefreshConfig;
    private boolean needRefreshDeviceInfo;
    /**
     * Static so it can be set before the instance exists; checkSessionTimeout clears it after its
     * first run.
     */
    private static boolean firstLaunch = false;
    private static AppStateManager instance;

    private NetworkChangeReceiver networkReceiver;
    private PushPopReceiver pushReceiver;

    /**
     * Created on the first call; later calls return the same object.
     */
    public static AppStateManager getInstance(){
        if(instance == null){
            instance = new AppStateManager();
        }
        return instance;
    }

    private AppStateManager(){
    }

    public static void setFirstLaunch(boolean firstLaunch) {
        AppStateManager.firstLaunch = firstLaunch;
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    @Override
    public void onAppStart() {
        // The gap checks read the previous lastActiveTime, so they run before
        // setLastActiveTime(current) overwrites it; otherwise the gap would be 0 and no new
        // session id or location would follow.
        long current = System.currentTimeMillis();
        // 启动
        reportSessionStat(current);
        checkSessionTimeout(current);
        reportSource();
        requestLocation(current);
        setLastActiveTime(current);
        reportAppStart(true);
        // Unlike lastActiveTime, which lives only in memory, this time is also stored in the app
        // settings.
        saveSessionTime(current);
        // New receiver objects are made on every start and are released again in onAppQuit.
        registerReceivers();
    }

    @Override
    public void onAppQuit() {
        // 退出
        reportEvent("app_exit");
        reportSessionEnd();
        reportSource();
        // Resetting to 0 makes the next start see a long gap, so a new session id and a location
        // request follow.
        setLastActiveTime(0);
        unregisterReceivers();

        //单例资源释放
        DeviceIdManager.getInstance().unregisterAll();
        CommonParamsManager.getInstance().unregisterAll();
        NetWorkMonitor.getInstance().unregisterNetworkListener();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onFirstActivityStarted(Activity activity) {
        // 回到前台
        CommonParamsManager.getInstance().resetInstallCheck(); //重置
        // When LifecycleDispatcher drives this object, a cold start runs onAppStart first and this
        // method a moment later, so the gap is far under 30 s and there is no second session id,
        // session end or location request. After a background move the gap is measured from
        // onAppBackground: for example, 10 min gives a new session id (600000 ≥ 30000) but no
        // location (600000 < 900000).
        long current = System.currentTimeMillis();
        reportSessionStat(current);
        checkSessionTimeout(current);
        requestLocation(current);
        reportAppAwaken(true);
        // 安装,在首次启动时上报
        if (shouldReportInstall()) {
            reportInstall();
        }

        // 发送前台消息
        EventBusHelper.postEvent(SessionType.foreground());
        // 释放push
        PushUtils.releasePush(CpApp.getAppContext());
        // search filter data load
        SearchFilterManager.getInstance().loadFilter();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Runs on every resume, so permission-driven refreshes wait until an activity is shown
        // again.
        refreshAfterPermissionsIfNeeded();

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onAppBackground() {
        // 退到后台
        CommonParamsManager.getInstance().resetInstallCheck(); //重置
        // The next onFirstActivityStarted measures its gaps from this moment.
        setLastActiveTime(System.currentTimeMillis());
        reportEvent("app_background");

        // 发送后台消息
        EventBusHelper.postEvent(SessionType.background());
        // 释放push
        PushUtils.releasePush(CpApp.getAppContext());

        //切后台的时候尝试更新开屏海报
       AdvertManager.getInstance().updateSplashIfNeed();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }


    /** Set when permissions were newly granted: the online config is asked for again. */
    public void setNeedRefreshConfig(boolean needRefreshConfig) {
        this.needRefreshConfig = needRefreshConfig;
    }

    /** Set when permissions were newly granted: the device params of the requests are read again. */
    public void setNeedRefreshDeviceInfo(boolean needRefreshDeviceInfo) {
        this.needRefreshDeviceInfo = needRefreshDeviceInfo;
    }

    private void refreshAfterPermissionsIfNeeded() {
        if (needRefreshConfig) {
            // Each flag is cleared before its work runs, so a later resume does not repeat the
            // work.
            needRefreshConfig = false;
            CpApp.getOnlineConfig().refresh();
        }
        if (needRefreshDeviceInfo) {
            needRefreshDeviceInfo = false;
            CommonParamsManager.getInstance().resetInstallCheck();
            DeviceInfoTask.startCollection(CpApp.getAppContext());
        }
    }

    /**
     * The flag only gates the event; passing false sends nothing.
     */
    public void reportAppStart(boolean freshCheckActivation) {
        if (freshCheckActivation) {
            reportEvent("app_start");
        }
    }

    public void reportAppAwaken(boolean freshCheckActivation) {
        if (freshCheckActivation) {
            reportEvent("app_awaken");
        }
    }

    private void saveSessionTime(long lastActive) {
        CpApp.getAppSettings().setLastSessionTime(lastActive);
    }

    /**
     * 请求位置,仅当有定位权限且超过15min才上报一次
     */
    private void requestLocation(long current) {
        if(ExEasyPermissions.hasPermissions(CpApp.getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // 15 * 60 * 1000 = 900000 ms, so a gap of 20 min (1200000 ms) passes and 10 min does
            // not; without the coarse-location permission nothing is set or requested.
            if ((current - lastActiveTime) >= 15 * 60 * 1000) {
                // The last known fix is given to the stats at once, so they carry a location
                // before the new request answers; if there is no fix, the saved coordinates are
                // reused.
                Location location = CpApp.getLocationTracker().getBestLastLocation();
                if (location != null) {
                    StatBuilder.setLocation(location.getLongitude(), location.getLatitude());
                    CpApp.getAppSettings().setLongitude(String.valueOf(location.getLongitude()));
                    CpApp.getAppSettings().setLatitude(String.valueOf(location.getLatitude()));
                } else {
                    // Stored coordinates are parsed as double, and an unparsable value becomes 0.
                    StatBuilder.setLocation(SafeParser.parseDoubleOrDefault(CpApp.getAppSettings().getLongitude(), 0l), SafeParser.parseDoubleOrDefault(CpApp.getAppSettings().getLatitude(), 0l));
                }
                // The fresh fix arrives in onLocationChanged, which overwrites both the stats
                // location and the saved coordinates.
                CpApp.getLocationTracker().requestLocation(this);
            }
        }
    }

    @Override
    public void onLocationChanged(double lon, double lat) {
        StatBuilder.setLocation(lon, lat);
        CpApp.getAppSettings().setLongitude(String.valueOf(lon));
        CpApp.getAppSettings().setLatitude(String.valueOf(lat));
    }

    /**
     * A failed update leaves the previous stats location and the saved coordinates in place.
     */
    @Override
    public void onLocationUpdateFailed() {
    }

    /**
     * 如果超过30s，则重新计算本次统计的sid
     */
    private void reportSessionStat(long current) {
        // A gap of 30 * 1000 = 30000 ms or more starts a new app session id from
        // StatUtil.getAasiId(); a shorter gap keeps the current id.
        if ((current - lastActiveTime) >= 30 * 1000) {
            StatBuilder.setAppSessionId(StatUtil.getAasiId());
            if (Log2.isEnabled()) {
                Log2.logDebug(getTag(), StatTraceLog.sessionIdLog(StatBuilder.getAppSessionId()));
            }
        }
    }

    private void checkSessionTimeout(long current) {
        // On the first launch the session end is skipped even when the gap is long; the flag is
        // then cleared whatever the gap, so it affects only one call.
        if (!isFirstLaunch() && (current - lastActiveTime) >= 30 * 1000) {
            // 当前会话超过30s未有活跃，则清空之前的会话的sid
            reportSessionEnd();
        }
        setFirstLaunch(false);
    }

    /**
     * Clears the stored previous session id and logs the cleared value; it runs after a session
     * timeout and on every quit.
     */
    private void reportSessionEnd() {
        this.prevSessionId = "";
        if (Log2.isEnabled()) {
            Log2.logDebug(getTag(), StatTraceLog.prevSessionIdLog(this.prevSessionId));
        }
    }

    private void reportSource() {
        // The saved source is sent only while DateChecker does not report its time as expired
        // against 15; an expired source is also erased from the settings, and a missing or expired
        // source leaves the sent value empty.
        SourceData sourceData = CpApp.getAppSettings().getSourceData();
        String source = "";
        if (sourceData != null && !StringUtils.isEmpty(sourceData.getSource())) {
            if (DateChecker.isDateExpired(new Date(sourceData.getTime()), 15)) {
                CpApp.getAppSettings().setSource("");
            } else {
                source = sourceData.getSource();
            }
        }
        StatBuilder.setSqAdSource(source);
    }

    /** 设置应用最后活跃时间 */
    private void setLastActiveTime(long lastActiveTime) {
        this.lastActiveTime = lastActiveTime;
    }

    /**
     * Every event carries push_switch, which is 1 when notifications are enabled and 0 otherwise,
     * and StatBuilder.flush() is called right after each send.
     */
    private void reportEvent(String eventName) {
        StatBuilder.basic().eventName(eventName).putExtend("push_switch", AppInfoUtils.isNotificationEnabled(CardApp.getAppContext()) ? 1 : 0).send();
        StatBuilder.flush();
    }

    /**
     * Null settings mean no report; otherwise either a pending install report or a change in the
     * new-install state, compared with the saved state, triggers one.
     */
    private boolean shouldReportInstall() {
        AppSettings applicationSetting = CpApp.getAppSettings();
        if (applicationSetting == null) {
            return false;
        }
        return applicationSetting.needReportInstall() || applicationSetting.isInstallStateChanged(isNewInstall());
    }

    /**
     * 上报安装事件
     */
    private void reportInstall() {
        // tb is "1" for a new install and "0" otherwise; clearing the pending flag and saving the
        // state mean the next shouldReportInstall compares against this state.
        final AppSettings applicationSetting = CpApp.getAppSettings();
        StatBuilder.monitor().eventName("app_install").putExtend("tb", isNewInstall() ? "1" : "0").send();
        if (applicationSetting != null) {
            applicationSetting.setNeedReportInstall(false);
            applicationSetting.saveInstallState(isNewInstall());
        }
    }

    private boolean isNewInstall() {
        return AppInstallUtils.isBlankAppInstalled(CardApp.getAppContext());
    }

    private String getTag() {
        return getClass().getSimpleName();
    }


    private void registerReceivers() {
        // Network changes and ACTION_USER_PRESENT go to separate receivers; one try block covers
        // both, so an exception in the first registration skips the second, and the exception is
        // only printed.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            networkReceiver = new NetworkChangeReceiver();
            CpApp.getAppContext().registerReceiver(networkReceiver, filter);

            pushReceiver = new PushPopReceiver();
            filter = new IntentFilter();
            filter.addAction(Intent.ACTION_USER_PRESENT);
            CpApp.getAppContext().registerReceiver(pushReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterReceivers() {
        try {
            // The null checks skip receivers that registerReceivers never created, for example on
            // a quit that happens before any start.
            if (networkReceiver != null) {
                CpApp.getAppContext().unregisterReceiver(networkReceiver);
            }
            if (pushReceiver != null) {
                CpApp.getAppContext().unregisterReceiver(pushReceiver);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
