/*
 * Sets up the app's libraries and managers in a fixed order, with each step in a private method
 * that hands the application to a library's static init. initAll runs most steps, and initDeferred
 * runs four more inits separately. Most steps read shared settings from CpApp, such as the
 * channel, app settings and online config. A few steps do not start their library at once but
 * register AppInitTask callbacks with AppInit, which later calls them with the application. Each
 * method except releaseInstance first asks PatchProxy for a replacement and returns its result
 * when one is supported, so the body runs only when none applies.
 */
package com.lanrito.card.acontext;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import cn.shuzilm.core.Main;

import com.ali.auth.third.core.MemberSDK;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.common.AlibcMiniTradeCommon;
import com.rentalor.context.ExApplication;
import com.ex.android.http.task.HttpExecutor;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.android.wxalipayclient.pay.PayClientManager;
import com.ex.sdk.core.utils.io.FileUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.android.app.init.AppInit;
import com.ex.sdk.android.app.init.AppInitTask;
import com.ex.sdk.android.network.client.ApiClient;
import com.ex.sdk.android.sqkbnetworktimeapi.NetworkTime;
import com.ex.sdk.android.sqkbnetworktimeapi.NetworkTimeInitializer;
import com.ex.sdk.android.susliks.core.SusliksManager;
import com.ex.sdk.android.utils.process.TopActivityUtils;
import com.ex.sdk.android.utils.appinfo.AppInfoUtils;
import com.ex.sdk.android.utils.device.DeviceIdUtils;
import com.ex.sdk.android.utils.device.DirUtils;
import com.ex.sdk.android.wolverine.hotfix.HotFixManager;
import com.ex.sdk.android.wolverine.config.HotFixConfig;
import com.ex.umeng.UmengAnalytics;
import com.lanrito.card.bitmap.MarkPresenter;
import com.lanrito.card.abtest.ABTestManager;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.bu.ad.AdSdkManager;
import com.lanrito.card.httptask.commonparams.CommonParamsManager;
import com.lanrito.card.httptask.handler.HttpResponseHandler;
import com.lanrito.card.httptask.handler.HttpTaskCallback;
import com.lanrito.card.httptask.monitor.HttpClientMonitorListener;
import com.lanrito.card.httptask.monitor.HttpMonitorManager;
import com.lanrito.card.httptask.tower.TowerMonitorManager;
import com.lanrito.card.mgr.lifecycle.AppStateManager;
import com.lanrito.card.mgr.lifecycle.LifecycleDispatcher;
import com.lanrito.card.mgr.push.PushRewardManager;
import com.lanrito.card.mgr.realtimelog.RealTimeLogEnvironment;
import com.lanrito.card.mgr.push.foreground.FirstProcessTracker;
import com.lanrito.card.mgr.push.foreground.ProcessStartPushManager;
import com.lanrito.card.mgr.schema.SchemaInterceptBackManager;
import com.lanrito.card.monitor.network.NetWorkMonitor;
import com.lanrito.card.onlineconfig.OnLineConfigManager;
import com.lanrito.card.page.cs.chat.qiyu.QiYuKeFuManager;
import com.lanrito.card.page.user.login.physical.AKeyBindLoginManager;
import com.lanrito.card.push.util.PushUtils;
import com.lanrito.card.refactor.clipboard.monitor.ClipboardMonitor;
import com.lanrito.card.stat.SusliksTraceReporter;
import com.lanrito.card.stat.StatHttpUploader;
import com.lanrito.sqkb.component.core.analysis.timing.PageTimer;
import com.lanrito.sqkb.component.core.analysis.behave.RealTimeLogAgent;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.manager.deviceid.DeviceIdManager;
import com.lanrito.sqkb.component.core.manager.permissions.PermissionDialogManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.bugly.crashreport.CrashReport;
import com.zaldenex.crasheye.Crasheye;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class AppInitializer {

    /**
     * Static hook passed to every PatchProxy.proxy call in this class; each call passes it
     * together with its own distinct integer.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static AppInitializer instance;
    private static final String LOG_TAG = "";

    /**
     * Creates the single instance lazily on the first call and returns that same object
     * afterwards, until releaseInstance clears it and the next call builds a new one.
     */
    public static AppInitializer getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 4007, new Class[]{}, AppInitializer.class);
        if (proxy.isSupported) {
            return (AppInitializer) proxy.result;
        }
        if (instance == null) {
            instance = new AppInitializer();
        }
        return instance;
    }

    public static void releaseInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * With mainThread false only initPush runs; with true, every main-thread step runs in the
     * order below and push still comes last.
     */
    void initAll(Application application, boolean mainThread) {
        if (PatchProxy.proxy(new Object[]{application, new Byte(mainThread ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4008, new Class[]{Application.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mainThread) {
            NetWorkMonitor.getInstance().init(application);
            // NetWorkMonitor and CommonParamsManager are set up before initHttpTask wires the
            // request pipeline that follows.
            CommonParamsManager.getInstance().init();
            initHttpTask(application);
            // initMonitor runs before initPatchSystem, so TowerMonitorManager is initialized
            // before PatchLogReporter's logger can upload through it.
            initMonitor(application);
            initNetworkTime(application);
            initBehaviorAnalysis(application);
            initRxErrorHandler();
            // initStorage must stay ahead of initPatchSystem, because DirUtils.init has to run
            // before initPatchSystem reads DirUtils.getWorkDir().
            initStorage(application);
            initPatchSystem(application);
            initCommonModules();
            initStatistics(application);
            initLifecycleCallbacks(application);
            initAlibcTrade(application);
            initForegroundCallbacks();
            initPermissions();
            initShuzilm(application);
            initCustomerService();
            initAdSdk();
        }
        // Outside the if, so push is the one step run whatever mainThread is.
        initPush(application);
    }

    /**
     * Four inits kept apart from initAll. initUmeng here only initializes analytics when
     * initStatistics did not, which happens on a launch count of 0.
     */
    public void initDeferred(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 4009, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        initUmeng(application);
        initAccount(application);
        initLogin(application);
        initWxAlipay(application);
    }

    /**
     * Fills HttpRequestTask's static configuration: the network client from CpApp, an executor
     * carrying a monitor listener, the pool named httptask, a network checker and debug off. The
     * single HttpResponseHandler is registered with both HttpRequestTask and TaskCallback, so both
     * share one handler instance.
     */
    private void initHttpTask(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 4010, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        ApiClient client = CpApp.getApiClient();
        HttpRequestTask.setCacheOnly(true);
        HttpRequestTask.setNetworkClient(client);
        HttpExecutor executor = HttpExecutor.create(5, 10_000, null);
        HttpRequestTask.setExecutor(executor);
        executor.setListener(new HttpClientMonitorListener());
        HttpRequestTask.setThreadPool(ExApplication.getThreadPool("httptask"));
        HttpRequestTask.setNetworkChecker(new HttpTaskCallback());
        HttpRequestTask.setDebug(false);
        HttpResponseHandler listener = new HttpResponseHandler(application);
        HttpRequestTask.addListener(listener);
        TaskCallback.addRespHandler(listener);
    }

    private void initMonitor(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 4011, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        HttpMonitorManager.init(application);
        TowerMonitorManager.init(application);
    }

    private void initNetworkTime(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 4012, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        // The initializer gets the application before syncTime is asked to sync.
        NetworkTimeInitializer.getInstance().init(application);
        NetworkTime.syncTime();
    }

    private void initBehaviorAnalysis(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 4013, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        RealTimeLogAgent.init(application, new RealTimeLogEnvironment());
    }

    /**
     * Adds every listener to the one LifecycleDispatcher and registers it with the application
     * only at the end, so activity callbacks reach the full set. FirstProcessTracker and
     * ProcessStartPushManager are told about the process start before they are added as listeners.
     * The start-push manager is left out entirely when app settings ask to skip start push.
     */
    private void initLifecycleCallbacks(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 4014, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        // The local is named like its class, so getInstance is reached through the fully qualified
        // name.
        LifecycleDispatcher LifecycleDispatcher = com.lanrito.card.mgr.lifecycle.LifecycleDispatcher.getInstance();
        LifecycleDispatcher.addListener(AppStateManager.getInstance());
        LifecycleDispatcher.addListener(ClipboardMonitor.getInstance());
        LifecycleDispatcher.addListener(ForegroundStateObserver.getInstance());
        // State changes reported by ForegroundStateObserver go through dispatchEvent to
        // handleEvent.
        ForegroundStateObserver.getInstance().setOnStateChangedListener(this::dispatchEvent);
        LifecycleDispatcher.addListener(PushRewardManager.getInstance());
        FirstProcessTracker firstProcessTracker = FirstProcessTracker.getInstance();
        firstProcessTracker.onProcessStartUp();
        LifecycleDispatcher.addListener(firstProcessTracker);
        if (!CpApp.getAppSettings().skipStartPush()) {
            ProcessStartPushManager startPushManager = ProcessStartPushManager.getInstance();
            startPushManager.onProcessStartUp();
            LifecycleDispatcher.addListener(startPushManager);
        }
        LifecycleDispatcher.addListener(SchemaInterceptBackManager.getInstance());
        LifecycleDispatcher.addListener(ActiveStatusTracker.getInstance());
        application.registerActivityLifecycleCallbacks(LifecycleDispatcher);
    }

    private void dispatchEvent(int event) {
        if (PatchProxy.proxy(new Object[]{new Integer(event)}, this, changeQuickRedirect, false, 4036, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        handleEvent(event);
    }

    private void handleEvent(int event) {
        if (PatchProxy.proxy(new Object[]{new Integer(event)}, this, changeQuickRedirect, false, 4015, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only event value 2 resets PageTimer; any other value passes through with no effect.
        if (event == 2) {
            PageTimer.reset();
        }
    }

    private void initStorage(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 4016, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        DirUtils.init(application);
        // The storage path is logged only when Log2 is enabled.
        if (Log2.isEnabled()) {
            Log2.logDebug(LOG_TAG, "init app storage dir = " + DirUtils.getStorageDir());
        }
    }

    private void initCommonModules() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4017, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        MarkPresenter.init();
    }

    /**
     * Starts the trade SDK asynchronously, so the outcome arrives later on exactly one of the two
     * callbacks below.
     */
    private void initAlibcTrade(final Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 4018, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            AlibcTradeSDK.asyncInit(application, new AlibcTradeInitCallback() {

                // Each anonymous class keeps its own changeQuickRedirect, separate from the outer
                // one, and its methods pass that field to PatchProxy.
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess() {
                    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4039, new Class[]{}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Debug mode for MemberSDK and AlibcMiniTradeCommon is switched on only after
                    // a successful init with Log2 enabled.
                    if (Log2.isEnabled()) {
                        MemberSDK.turnOnDebug();
                        AlibcMiniTradeCommon.turnOnDebug();
                        Log2.logDebug(LOG_TAG, "AliTradeSDK init success");
                    }
                    // Both callbacks set this context, so it holds the application whether init
                    // succeeds or fails.
                    AlibcMiniTradeCommon.context = application;
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 4040, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (Log2.isEnabled()) {
                        Log2.logDebug(LOG_TAG, "AliTradeSDK init failure" + "code  : " + code + " msg : " + msg);
                    }
                    AlibcMiniTradeCommon.context = application;
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown by asyncInit itself, not failures reported later through
            // onFailure; the stack is printed only when logging is enabled.
            if (Log2.isEnabled()) {
                e.printStackTrace();
            }
        }
    }

    private void initStatistics(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 4019, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        UmengAnalytics.setReportEnabled(true);
        UmengAnalytics.setDebugLog(false);
        // Analytics is initialized early only from the second launch on. With launch count 0 this
        // is skipped and initUmeng in initDeferred does it; with count 3 it runs here and
        // initUmeng later skips it.
        if (CpApp.getAppSettings().getLaunchCount() > 0) {
            UmengAnalytics.init(application, "", CpApp.getChannel(), 1, "");
        }
        SusliksManager.setDebug(false);
        SusliksManager.setUploader(new StatHttpUploader());
        // The trace reporter is installed only when the AB test mapper enables realtime
        // monitoring. The uploader and reporter are set before SusliksManager.init, which takes
        // its two counts from the online config.
        if (ABTestManager.getInstance().getMethodMapper().isRealtimeMonitorEnabled()) {
            SusliksManager.setTraceReporter(new SusliksTraceReporter());
        }
        SusliksManager.init(application, false, CpApp.getOnlineConfig().getSuslikTaskCount(), CpApp.getOnlineConfig().getSuslikTaskUploadCount());
    }

    /**
     * Does not start crash reporting itself. It registers an AppInitTask whose onInit, when
     * AppInit calls it, runs initCrashReport and then initCrasheye with the application AppInit
     * passes in.
     */
    private void initForegroundCallbacks() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4020, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        AppInit.getInstance().register(new AppInitTask() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onInit(Application application) {
                if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 4041, new Class[]{Application.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppInitializer.this.initCrashReport(application);
                AppInitializer.this.initCrasheye(application);
            }
        });
    }

    private void initAdSdk() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4021, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Same deferral as initForegroundCallbacks: AdSdkManager.init runs only when AppInit calls
        // this task.
        AppInit.getInstance().register(new AppInitTask() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onInit(Application application) {
                if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 4042, new Class[]{Application.class}, Void.TYPE).isSupported) {
                    return;
                }
                AdSdkManager.init(application);
            }
        });
    }

    /**
     * Fills a strategy with upload process, channel, Android ID as device ID and version name, and
     * adds the crash callback. The finished strategy is then passed to
     * CrashReport.initCrashReport, and the same Android ID is set as user ID afterwards.
     */
    private void initCrashReport(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 4022, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        String appVersion = AppInfoUtils.getVersionName(application);
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);
        strategy.setUploadProcess(true);
        strategy.setAppChannel(CpApp.getChannel());
        strategy.setDeviceID(DeviceIdUtils.getAndroidId(application));
        strategy.setAppVersion(appVersion);
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(crashType), errorType, errorMessage, errorStack}, this, changeQuickRedirect, false, 4043, new Class[]{Integer.TYPE, String.class, String.class, String.class}, Map.class);
                if (proxy.isSupported) {
                    return (Map) proxy.result;
                }
                // Only when the AB test mapper enables crash collection, error type, message and
                // stack also go out as a crash stat event.
                if (ABTestManager.getInstance().getMethodMapper().isCollectCrash()) {
                    StatBuilder.basic().eventName("crash").putExtend("exception", (Object) errorType).putExtend("msg", (Object) errorMessage).putExtend("stack", (Object) errorStack).send();
                }
                ComponentName componentName = TopActivityUtils.getTopActivity(application);
                // When there is no top activity, the description falls back to an empty string
                // rather than null.
                String componentDes = componentName == null ? "" : componentName.getClassName();
                LinkedHashMap<String, String> extraMessages = new LinkedHashMap<>();
                extraMessages.put("did", DeviceIdManager.getInstance().getDeviceId());
                extraMessages.put("", DeviceIdUtils.getAndroidId(application));
                extraMessages.put("top", componentDes);
                // Records whether the trade SDK had finished initializing at crash time, as 1 or
                // 0.
                extraMessages.put("", AlibcTradeSDK.initState.isInitialized() ? "1" : "0");
                return extraMessages;
            }
        });
        CrashReport.initCrashReport(application, "", false, strategy);
        CrashReport.setUserId(DeviceIdUtils.getAndroidId(application));
    }

    private void initCrasheye(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 4023, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        // Channel, version and logging are set before Crasheye.init. The user identifier is set
        // only if a device id already exists; without one, none is set here.
        Crasheye.setChannelID(CpApp.getChannel());
        Crasheye.setAppVersion(AppInfoUtils.getVersionName(application));
        Crasheye.setLogging(1000);
        if (DeviceIdManager.getInstance().hasDeviceId()) {
            Crasheye.setUserIdentifier(DeviceIdManager.getInstance().getDeviceId());
        }
        Crasheye.init(application, "");
    }

    private void initPermissions() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4024, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        PermissionDialogManager.getInstance().registerDialogFactory();
    }

    private void initShuzilm(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 4025, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs only when the online config enables it. Exceptions from Main.init are caught and
        // printed, so the rest of initAll still runs.
        if (OnLineConfigManager.getInstance(application).isShuzilmEnabled()) {
            try {
                Main.init(application, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initCustomerService() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4026, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        QiYuKeFuManager.getInstance().register();
    }

    private void initUmeng(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 4027, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        // This guard keeps an init already done by initStatistics (launch count above 0) from
        // being repeated.
        if (!UmengAnalytics.isInitialized()) {
            UmengAnalytics.init(application, "", CpApp.getChannel(), 1, "");
        }
    }

    private void initWxAlipay(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 4028, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        PayClientManager.init(application);
    }

    private void initPush(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 4029, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        PushUtils.initPushSdk(application);
    }

    private void initAccount(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 4030, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        AccountManager.getInstance().getProfileStore().initSdk(application);
    }

    private void initLogin(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 4031, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        AKeyBindLoginManager.getInstance().initSdk(application);
    }

    /**
     * Registers the patch logger before HotFixManager.init, then hands it the work directory from
     * DirUtils, which initStorage prepared earlier, and finally tries to start a patch check.
     */
    private void initPatchSystem(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 4032, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        PatchLogReporter.registerPatchListener();
        HotFixManager.init(application.getApplicationContext(), FileUtils.getAbsolutePath(DirUtils.getWorkDir()));
        initPatchService(application.getApplicationContext());
    }

    /**
     * Public and static, so it can be called again outside initAll. It does nothing with a null
     * context, when no device id exists yet, or when HotFixManager reports a patch ready.
     * Otherwise it builds a config with the device id and starts a patch check; for example, a
     * call before any device id exists does nothing, while a later call once the id exists runs
     * the check.
     */
    public static void initPatchService(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4033, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        if (DeviceIdManager.getInstance().hasDeviceId() && !HotFixManager.getInstance().isPatchReady()) {
            HotFixConfig config = new HotFixConfig.Builder()
                    .setDeviceId(DeviceIdManager.getInstance().getDeviceId())
                    .build();
            HotFixManager.getInstance().setConfig(config);
            HotFixManager.getInstance().executePatchCheck();
        }
    }

    private void initRxErrorHandler() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4034, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Installs a single process-wide RxJava error handler, so errors RxJava hands to its
        // plugin handler reach handleRxError.
        RxJavaPlugins.setErrorHandler(error -> {
            handleRxError(error);
        });
    }

    // IO and interrupt errors are ignored; programming errors are passed on to the thread's handler.
    private static void handleRxError(Throwable error) throws Exception {
        if (PatchProxy.proxy(new Object[]{error}, null, changeQuickRedirect, true, 4035, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Logs each incoming error before any filtering, but only when Log2 is enabled.
        if (Log2.isEnabled()) {
            Log.e(LOG_TAG, "initRxErrorHandler: ", error);
        }
        // Only one level is unwrapped. The cause of an UndeliverableException is what gets tested,
        // and a null cause matches none of the checks below.
        if (error instanceof UndeliverableException) {
            error = error.getCause();
        }
        if (error instanceof IOException) {
            return;
        }
        if (error instanceof InterruptedException) {
            return;
        }
        // Passing these to the current thread's uncaught handler treats them as if they had been
        // thrown uncaught on this thread, instead of dropping them.
        if ((error instanceof NullPointerException) || (error instanceof IllegalArgumentException)) {
            Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
            return;
        }
        // IllegalStateException takes the same route; any other type matches nothing and is
        // dropped after the log line.
        if (error instanceof IllegalStateException) {
            Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
        }
    }
}
