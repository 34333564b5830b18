/*
 * Bootstraps the process and gives static access to app-wide singletons. attachBaseContext starts
 * the init timer, records the instance and installs MultiDex. onCreate then hands the context to
 * ExApplication, runs the core superclass setup, builds the shared ApiClient and runs
 * AppInitializer. Most static getters pass getAppContext() to a manager, DAO or settings store,
 * and instance methods read values through AppSettings or the online config. releaseAll tears
 * those singletons down again, and each method guarded by PatchProxy returns a Robust patch's
 * result instead of running its own body when a patch handles the call.
 */
package com.lanrito.card.acontext;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import androidx.multidex.MultiDex;

import com.rentalor.context.ExApplication;
import com.rentalor.imageloader.fresco.FrescoLoader;
import com.rentalor.location.CallbackPool;
import com.rentalor.location.LocationTracker;
import com.rentalor.statusbar.ScreenUtils;
import com.ex.sdk.android.network.client.ApiClient;
import com.ex.sdk.android.utils.process.ProcessUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.common.util.number.SafeParser;
import com.ex.sdk.text.StringUtils;
import com.meituan.android.walle.WalleChannelReader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.prefs.AccountPrefs;
import com.lanrito.card.account.session.AccountSession;
import com.lanrito.card.alertmanager.AlertManager;
import com.lanrito.card.bu.buy.BuyTaskHolder;
import com.lanrito.card.bu.buy.CouponBuyTrackMgr;
import com.lanrito.card.bu.buy.JdBuyTrackManager;
import com.lanrito.card.bu.coupon.state.CouponStateSyncer;
import com.lanrito.card.bu.coupon.storage.CartDao;
import com.lanrito.card.bu.coupon.storage.CouponHisDao;
import com.lanrito.card.bu.coupon.storage.DataStateDao;
import com.lanrito.card.bu.coupon.storage.UserCouponDao;
import com.lanrito.card.bu.login.ali.AliLoginManager;
import com.lanrito.card.background.accountsync.LoginStateNotifier;
import com.lanrito.card.bu.user.coupon.CouponAccountManager;
import com.lanrito.card.cache.AlertPrefs;
import com.lanrito.card.cache.AppSettings;
import com.lanrito.card.mgr.cookie.CookieHelper;
import com.lanrito.card.mgr.lifecycle.LifecycleDispatcher;
import com.lanrito.card.mgr.nmc.NotificationStatusManager;
import com.lanrito.card.mgr.push.PushRewardManager;
import com.lanrito.card.mgr.push.foreground.ProcessStartPushManager;
import com.lanrito.card.mgr.schema.SchemaInterceptBackManager;
import com.lanrito.card.mgr.status.StatusManager;
import com.lanrito.card.mgr.status.seckill.SeckillStatusDao;
import com.lanrito.card.mgr.status.seckill.SeckillStatusUtil;
import com.lanrito.card.monitor.network.NetWorkMonitor;
import com.lanrito.card.network.HttpClientProvider;
import com.lanrito.card.onlineconfig.OnLineConfigManager;
import com.lanrito.card.page.hotel.common.modeler.storage.HotelLocalStore;
import com.lanrito.card.page.hotel.common.view.calendar.base.model.CalendarSelectDay;
import com.lanrito.card.page.main.util.market.MarketJumpManager;
import com.lanrito.card.page.sns.WXManagerHandler;
import com.lanrito.card.page.web.StatGameMgr;
import com.lanrito.card.refactor.clipboard.monitor.ClipboardMonitor;
import com.lanrito.card.toast.PlainToast;
import com.lanrito.sqkb.component.core.analysis.timing.PageTimer;
import com.lanrito.sqkb.component.core.app.AppConfig;
import com.lanrito.sqkb.component.core.app.SqkbCoreApp;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;
import com.lanrito.sqkb.component.core.manager.deviceid.DeviceIdManager;
import com.lanrito.sqkb.component.core.manager.setting.OneDayOperCache;
import com.zaaach.citypicker.model.City;

import java.util.List;

public class CpApp extends SqkbCoreApp {
    /**
     * Hook for the Robust patch runtime; each guarded method passes it to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built lazily by getApiClient and kept for the life of the process; releaseAll leaves it in
     * place.
     */
    private static ApiClient apiClient;
    /**
     * Set in attachBaseContext, so getApp returns null only before that callback has run.
     */
    private static CpApp app;
    /**
     * Starts false in each new process; only setOnlineConfigRequested changes it, and
     * isSearchReady reads it.
     */
    private boolean onlineConfigRequested;

    @Override
    public void attachBaseContext(Context base) {
        // When a patch handles the call, the body is skipped: no timer, no stored instance and no
        // MultiDex install.
        if (PatchProxy.proxy(new Object[]{base}, this, changeQuickRedirect, false, 4044, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Timing starts before the base context is attached, so the app_init_time timer also
        // covers MultiDex installation.
        PageTimer.startPage("app_init_time");
        super.attachBaseContext(base);
        // Stored before MultiDex.install and before onCreate, so code run during startup can
        // already reach the instance through getApp.
        app = this;
        // Must run here, before any class from a secondary dex file is touched; on older platform
        // versions such classes cannot load until it has run.
        MultiDex.install(this);
    }

    @Override
    public final void onCreate() {
        // A patched call skips everything below, including super.onCreate.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4045, new Class[0], Void.TYPE).isSupported) {
            // ExApplication receives the context before super.onCreate, so the core setup can
            // already read it.
            initExApplication();
            super.onCreate();
            // Called only for its side effect: the client is built and cached now instead of on
            // the first request.
            getApiClient(); // 提前构建ApiClient
            // The second argument is whatever ProcessUtils.isCurrentProcess reports for this
            // process.
            AppInitializer.getInstance().initAll(this, ProcessUtils.isCurrentProcess(this));
            // Set only after all initialization has returned; releaseAll resets it through
            // AppStateFlags.resetStates.
            AppStateFlags.setStateA(true);
        }
    }

    private void initExApplication() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4046, new Class[0], Void.TYPE).isSupported) {
            ExApplication.setContext(this);
        }
    }

    @Override
    public void initDeviceId() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4047, new Class[0], Void.TYPE).isSupported) {
            // The callbacks are registered before super.initDeviceId runs, so they are in place
            // when it starts.
            AppCallbackRegistrar.registerCallbacks();
            super.initDeviceId();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        // A patched call skips super.onTrimMemory as well as the cache clear.
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(level)}, this, changeQuickRedirect, false, 4048, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            super.onTrimMemory(level);
            // The message string is built only when logging is on.
            if (Log2.isEnabled()) {
                Log2.logInfo(getLogTag(), " onTrimMemory level=" + level);
            }
            // These values are the ComponentCallbacks2 levels RUNNING_LOW (10), BACKGROUND (40),
            // MODERATE (60) and COMPLETE (80). Other levels, such as RUNNING_CRITICAL (15) or
            // UI_HIDDEN (20), leave Fresco's memory cache in place.
            if (level == 10 || level == 40 || level == 60 || level == 80) {
                FrescoLoader.clearMemoryCache();
            }
        }
    }

    public static String getChannel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4049, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The channel saved in settings wins, and an empty one falls back to the APK's packaged
        // channel. Example: nothing saved and no channel packed into the APK gives dev.
        String channel = getSettingsChannel();
        return StringUtils.isEmpty((CharSequence) channel) ? getDevChannel() : channel;
    }

    public static String getDevChannel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4050, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Reads the channel that Walle wrote into the APK, with dev as the default when none is
        // found.
        return WalleChannelReader.getChannel(getAppContext(), "dev");
    }

    public static int getPid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4051, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Reads the pid extra from the APK's Walle info; -1 is the fallback handed to the parser.
        return SafeParser.parseIntOrDefault(WalleChannelReader.get(getAppContext(), "pid"), -1);
    }

    public static String getSettingsChannel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4052, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // getChannel treats an empty result here as no saved channel.
        return getAppSettings().getSavedChannel();
    }

    public static int getAdPidFlag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4053, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The online switch gates the saved replacement pid. With the switch off the result is 0,
        // whatever AppSettings holds.
        return getOnlineConfig().isOpenReplaceAdPid() ? getAppSettings().getReplaceAdPid() : 0;
    }

    public static OneDayOperCache getOneDayOperCache() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4054, new Class[0], OneDayOperCache.class);
        if (result.isSupported) {
            return (OneDayOperCache) result.result;
        }
        return OneDayOperCache.getInstance(getAppContext());
    }

    public static OnLineConfigManager getOnlineConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4055, new Class[0], OnLineConfigManager.class);
        if (result.isSupported) {
            return (OnLineConfigManager) result.result;
        }
        return OnLineConfigManager.getInstance(getAppContext());
    }

    public static CouponHisDao getCouponHisDao() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4056, new Class[0], CouponHisDao.class);
        if (result.isSupported) {
            return (CouponHisDao) result.result;
        }
        // These accessors hand getAppContext() to the target's getInstance, so callers need no
        // Context of their own.
        return CouponHisDao.getInstance(getAppContext());
    }

    public static UserCouponDao getUserCouponDao() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4057, new Class[0], UserCouponDao.class);
        if (result.isSupported) {
            return (UserCouponDao) result.result;
        }
        return UserCouponDao.getInstance(getAppContext());
    }

    public static DataStateDao getDataStateDao() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4059, new Class[0], DataStateDao.class);
        if (result.isSupported) {
            return (DataStateDao) result.result;
        }
        return DataStateDao.getInstance(getAppContext());
    }

    public static CartDao getCartDao() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4060, new Class[0], CartDao.class);
        if (result.isSupported) {
            return (CartDao) result.result;
        }
        return CartDao.getInstance(getAppContext());
    }

    public static StatusManager getStatusManager() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4061, new Class[0], StatusManager.class);
        if (result.isSupported) {
            return (StatusManager) result.result;
        }
        return StatusManager.getInstance(getAppContext());
    }

    public static SeckillStatusDao getSeckillStatusDao() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4062, new Class[0], SeckillStatusDao.class);
        if (result.isSupported) {
            return (SeckillStatusDao) result.result;
        }
        // This DAO is obtained through getInstance2, not getInstance.
        return SeckillStatusDao.getInstance2(getAppContext());
    }

    public static AppSettings getAppSettings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4063, new Class[0], AppSettings.class);
        if (result.isSupported) {
            return (AppSettings) result.result;
        }
        return AppSettings.getInstance(getAppContext());
    }

    public static AccountPrefs getAccountPrefs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4064, new Class[0], AccountPrefs.class);
        if (result.isSupported) {
            return (AccountPrefs) result.result;
        }
        return AccountPrefs.getInstance(getAppContext());
    }

    public static AliLoginManager getAliLoginManager() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4065, new Class[0], AliLoginManager.class);
        if (result.isSupported) {
            return (AliLoginManager) result.result;
        }
        return AliLoginManager.getInstance(getAppContext());
    }

    public static AlertPrefs getAlertPrefs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4066, new Class[0], AlertPrefs.class);
        if (result.isSupported) {
            return (AlertPrefs) result.result;
        }
        return AlertPrefs.getInstance(getAppContext());
    }

    public static CookieHelper getCookieHelper() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4067, new Class[0], CookieHelper.class);
        if (result.isSupported) {
            return (CookieHelper) result.result;
        }
        // Takes no context; releaseAll drops this instance through CookieHelper.clearInstance.
        return CookieHelper.getInstance();
    }

    public static NotificationStatusManager getNotificationStatusManager() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4068, new Class[0], NotificationStatusManager.class);
        if (result.isSupported) {
            return (NotificationStatusManager) result.result;
        }
        return NotificationStatusManager.getInstance(getAppContext());
    }

    public static LifecycleDispatcher getLifecycleDispatcher() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4069, new Class[0], LifecycleDispatcher.class);
        if (result.isSupported) {
            return (LifecycleDispatcher) result.result;
        }
        return LifecycleDispatcher.getInstance();
    }

    public static HotelLocalStore getHotelLocalStore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4070, new Class[0], HotelLocalStore.class);
        if (result.isSupported) {
            return (HotelLocalStore) result.result;
        }
        return HotelLocalStore.getInstance(getAppContext());
    }

    public static CallbackPool getCallbackPool() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4071, new Class[0], CallbackPool.class);
        if (result.isSupported) {
            return (CallbackPool) result.result;
        }
        return CallbackPool.getInstance();
    }

    public static LocationTracker getLocationTracker() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4072, new Class[0], LocationTracker.class);
        if (result.isSupported) {
            return (LocationTracker) result.result;
        }
        return LocationTracker.getInstance(getAppContext());
    }

    public static String getLogTag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4073, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The log tag is the class's simple name, CpApp.
        return CpApp.class.getSimpleName();
    }

    public static void releaseAll() {
        // A patched call skips all the releases below.
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4074, new Class[0], Void.TYPE).isSupported) {
            // Frees image memory first, then releases the app-wide singletons and state, including
            // the AppStateFlags value set in onCreate.
            FrescoLoader.clearMemoryCache();
            AccountPrefs.release();
            AppSettings.release();
            OnLineConfigManager.release();
            CookieHelper.clearInstance();
            ClipboardMonitor.release();
            PushRewardManager.release();
            LocationTracker.release();
            CouponBuyTrackMgr.release();
            BuyTaskHolder.release();
            CouponAccountManager.destroy();
            LoginStateNotifier.releaseInstance();
            CouponStateSyncer.release();
            ToastUtils.cancelToast();
            PlainToast.clearInstance();
            AppStateFlags.resetStates();
            WXManagerHandler.releaseInstance();
            JdBuyTrackManager.destroyInstance();
            ScreenUtils.clearInstance();
            SeckillStatusUtil.deleteExpiredInBackground();
            ProcessStartPushManager.release();
            TypefaceHelper.reset();
            ToastUtils.cancelToast();
            MarketJumpManager.releaseInstance();
            SchemaInterceptBackManager.release();

            AppInitializer.releaseInstance();
            StatGameMgr.getInstance().release();
            AlertManager.clearInstance();
        }
    }

    public static ApiClient getApiClient() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4075, new Class[0], ApiClient.class);
        if (result.isSupported) {
            return (ApiClient) result.result;
        }
        // The first call builds the client from the app context, and later calls return the cached
        // one; onCreate makes that first call early.
        if (apiClient == null) {
            apiClient = HttpClientProvider.buildClient(getAppContext());
        }
        return apiClient;
    }

    // ---- the application itself

    public static CpApp getApp() {
        // Null until attachBaseContext has run.
        return app;
    }

    public static String getVersion() {
        // Comes from AppConfig, not from the package manager.
        return AppConfig.versionName;
    }

    /** The app's label, as the launcher shows it. */
    public String getName() {
        // loadLabel gives the label text, or the package name when no label is set; String.valueOf
        // turns that into a String.
        return String.valueOf(getApplicationInfo().loadLabel(getPackageManager()));
    }

    public void setOnlineConfigRequested(boolean requested) {
        // Once set to true, isSearchReady reports search as usable for the rest of this process.
        onlineConfigRequested = requested;
    }

    // ---- channels

    /** The ad channel saved at the last launch. */
    public static String getCachedChannelName() {
        // Empty when no ad channel was saved; getAdChannel then falls back to getChannel.
        return getAppSettings().getLocalAdChannelName();
    }

    /** The ad channel the app was installed from, else the package's channel. */
    public static String getAdChannel() {
        String adChannel = getCachedChannelName();
        // Example: with no cached ad channel and no saved channel, the result is the APK's Walle
        // channel, or dev if the APK carries none.
        return StringUtils.isEmpty((CharSequence) adChannel) ? getChannel() : adChannel;
    }

    public static int getChannelId() {
        return getAppSettings().getChannelId();
    }

    // ---- local settings

    public int getAppOpenCount() {
        return getAppSettings().getAppOpenCount();
    }

    public void setLastVisitTime(long time) {
        getAppSettings().setLastVisitTime(time);
    }

    public boolean isCollectGuideShown() {
        return getAppSettings().isCollectGuideShown();
    }

    public void showCollectGuide() {
        getAppSettings().showCollectGuide();
    }

    public CalendarSelectDay getCalendarSelectDay() {
        return getAppSettings().getCalendarSelectDay();
    }

    // ---- online config

    public String getOrderUrl() {
        // Each getter in this section asks OnLineConfigManager on every call; CpApp caches none of
        // these values itself.
        return getOnlineConfig().getAliOrderUrl();
    }

    public String getCartUrl() {
        return getOnlineConfig().getAliCartUrl();
    }

    public String getAliFavUrl() {
        return getOnlineConfig().getAliFavUrl();
    }

    public String getLogoutAgreementUrl() {
        return getOnlineConfig().getUserCancellationAgreement();
    }

    public String getActiveDesc() {
        return getOnlineConfig().getAppActiveTips();
    }

    public int getCaptchaLimit() {
        // The online captcha value is passed through unchanged as the limit.
        return getOnlineConfig().getSnsCaptcha();
    }

    public String getBindDesc() {
        return getOnlineConfig().getBindPhoneVipDesc();
    }

    public String getCartHelpUrl() {
        return getOnlineConfig().getCartTabRightQuestion();
    }

    public String getRedbagUrl() {
        return getOnlineConfig().getRedbagUrl();
    }

    public String getDetailScript() {
        return getOnlineConfig().getDetailScript();
    }

    public String getOrderRecValue() {
        return getOnlineConfig().getOrderJs();
    }

    public String getItemUrlPattern() {
        // Returns the raw regex text; nothing here compiles or checks it.
        return getOnlineConfig().getTbPRegex();
    }

    public String getReg() {
        // Also raw regex text from online config, used as given.
        return getOnlineConfig().getAllowLoginRegex();
    }

    public List<String> getForbidSchemeConfig() {
        return getOnlineConfig().getForbidSchemes();
    }

    public boolean isCommentEntryEnabled() {
        return getOnlineConfig().isNjDetailCommentOn();
    }

    /** The collection pager always shows its first tab, 收藏夹: the callers' tab index 1 is 收藏夹 and 2 足迹 (BaseCollectionParentFra.setCurrentTab). */
    public boolean isFirstTabHidden() {
        return false;
    }

    public boolean isCouponSyncEnabled() {
        return getOnlineConfig().isCollectApplyEnabled();
    }

    public boolean isOrderSyncEnabled() {
        return getOnlineConfig().isCollectOrderEnabled();
    }

    public boolean isVipEnabled() {
        return getOnlineConfig().isOpenVip();
    }

    public boolean isTitleSearchEnabled() {
        return getOnlineConfig().isSearchPopEnabled();
    }

    public void setUsedLongQuery(int used) {
        // Writes to the online config store, not to AppSettings.
        getOnlineConfig().setHasUsedTitleSearch(used);
    }

    // ---- state of this process

    public static AppContextState getAppState() {
        return AppContextState.getInstance();
    }

    // ---- notifications

    public boolean isNotificationEnabled() {
        return getNotificationStatusManager().isNotificationEnabled();
    }

    // ---- account

    public static AccountSession getAccount() {
        // Returns AccountManager's session store, not a single account object.
        return AccountManager.getInstance().getSessionStore();
    }

    // ---- pages

    public static ActivityRecycler getActivityRecorder() {
        return ActivityRecycler.getInstance();
    }

    public void addActivity(Activity activity) {
        // addActivity and removeActivity forward to ActivityRecycler's register and unregister;
        // CpApp keeps no page list of its own.
        ActivityRecycler.getInstance().register(activity);
    }

    public void removeActivity(Activity activity) {
        ActivityRecycler.getInstance().unregister(activity);
    }

    public void onActivityStop() {
        // Forwards the stop notice without saying which activity stopped.
        ActivityRecycler.getInstance().onActivityStopped();
    }

    // ---- hotel choices and location

    public City getCurrentCity() {
        // The city comes from HotelLocalStore's saved config, not from the location tracker.
        return getHotelLocalStore().getCityConfig();
    }

    public Location getLastKnownLocation() {
        // Returns whatever LocationTracker holds as its best last fix; no fresh location request
        // is made here.
        return getLocationTracker().getBestLastLocation();
    }

    public static NetWorkMonitor getNetworkHelper() {
        return NetWorkMonitor.getInstance();
    }

    public String getAlipayAllowedHosts() {
        return getOnlineConfig().getAlipayAllowedHosts();
    }

    public int getRedbagDelay() {
        // The delay comes from the red-bag config nested inside the online config.
        return getOnlineConfig().getRedbagConfig().getDelay();
    }

    public boolean isWebCartEnabled() {
        return getOnlineConfig().isKeyCartVisible();
    }

    public boolean shouldShowAuthorizedPage() {
        return getOnlineConfig().shouldShowAuthorizedPage();
    }

    /** Search can be used once the online config has been asked for in this process. */
    public boolean isSearchReady() {
        // False until setOnlineConfigRequested(true) is called in this process.
        return onlineConfigRequested;
    }

    /** The address to load for {@code url}; the app loads its script addresses as given. */
    public String resolveUrl(String url) {
        // Returns its input unchanged; a null url gives null.
        return url;
    }
}
