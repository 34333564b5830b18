/*
 * Registers push channels once per process through a delayed app-init task and turns clicks on
 * push messages into navigation inside the main activity. During init, the main process registers
 * at most one vendor channel, while the Meizu, JPush and Umeng services are each checked on their
 * own against the running process. A click records its utm, may fetch a unid for outside links,
 * may wait behind a permission landing page, and then hands the message to the main activity. If
 * that activity does not exist yet, a timer retries every 100 ms. The init task, a main-thread
 * handler and a retry counter are shared static state.
 */
package com.lanrito.card.push.util;

import com.lanrito.card.acontext.AppContextState;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.ex.sdk.android.app.init.AppInit;
import com.ex.sdk.android.app.init.AppInitTask;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.process.ProcessUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bitmap.BadgeUtil;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.mgr.lifecycle.AppStateManager;
import com.lanrito.card.mgr.push.PushRewardManager;
import com.lanrito.card.page.launcher.PermissionLandingActivity;
import com.lanrito.card.page.main.act.MainAct;
import com.lanrito.card.push.activity.PushStackResumeAct;
import com.lanrito.card.push.huawei.HuaweiPushHelper;
import com.lanrito.card.push.jiguang.JPushRegistration;
import com.lanrito.card.push.meizu.MeizuPushHelper;
import com.lanrito.card.push.mi.MiPushHelper;
import com.lanrito.card.push.oppo.OppoPush;
import com.lanrito.card.push.results.BasePushMessage;
import com.lanrito.card.push.umeng.UmengPushHelper;
import com.lanrito.card.push.vivo.VivoPushUtils;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.font.UrlUtils;
import com.lanrito.sqkb.component.core.manager.deviceid.DeviceIdManager;
import com.lanrito.sqkb.component.core.manager.permissions.PermissionsPingback;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Push的工具类
 */

public final class PushUtils {

    private static final String TAG = "e";
    /**
     * Holds the most recently registered init task. initPushSdk reads it to avoid registering
     * again, and initPushChannels reads it for logging, so it must be assigned before the task can
     * run.
     */
    private static AppInitTask pushInitCallback;
    /**
     * Bound to the main looper, so code posted from Timer threads through postToMain runs on the
     * UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Only sets the Mi debug flag and the OPPO log flag; no channel is registered here.
     */
    public static void setPushEnabled(boolean enable) {
        // 小米
        com.lanrito.card.push.mi.MiPushHelper.setDebugEnabled(enable);
        // OPPO
        com.lanrito.card.push.oppo.OppoPush.setLogEnabled(enable);
    }

    /**
     * 初始化 Push 的相关通道
     */
    public static void initPushSdk(final Context mContext) {
        // A new task is created only when there is no earlier task or the earlier one is neither
        // running nor finished. In that case the field is replaced and the new task is registered.
        if (pushInitCallback != null) {
            if (pushInitCallback.isRunning() || pushInitCallback.isFinished()) {
                return;
            }
        }
        // Network state is read once, at this call. The task captures the value and uses it when
        // the main-thread part runs later.
        final boolean available = NetworkUtils.isNetworkAvailable(mContext);
        pushInitCallback = new AppInitTask() {
            @Override
            public void onInitInBackground(Application application) {
                if (Log2.isEnabled()){
                    Log2.logInfo(TAG, "onInitInBackground application = "+ application.getClass().getSimpleName()+",thread name = " + Thread.currentThread());
                }
                // Passes false, so the main-process branch turns both vendor flags off.
                // onInitInMainThread sets them separately from the captured network state.
                initPushChannels(application, false);
            }

            @Override
            public void onInitInMainThread(Application application) {
                super.onInitInMainThread(application);
                setPushEnabled(available);
            }

            @Override
            public int getDelayMillis() {
                // Delay in milliseconds reported to AppInit for this task.
                return 8000;
            }
        };
        AppInit.getInstance().register(pushInitCallback);
    }


    /**
     * Each registration depends on the process this runs in, so the same code does different work
     * in the main, pushcore and channel processes.
     */
    private static void initPushChannels(Context mContext, boolean inMainProcess) {
        if (Log2.isEnabled()) {
            Log2.logInfo(TAG, "push init started = " + pushInitCallback.isStarted() + ", need permission = " +
                    DeviceIdManager.getInstance().isPermissionNeeded());
        }
        if (mContext == null) {
            return;
        }

        boolean isCurrentProcess = ProcessUtils.isCurrentProcess(mContext);
        String processName = ProcessUtils.getProcessName(mContext, android.os.Process.myPid());

        // Only the first supported vendor in the order OPPO, VIVO, Mi, Huawei is registered. For
        // example, a device where both the OPPO and Mi checks pass registers OPPO only. The
        // receiver and the notification channels are set up whichever vendor is chosen.
        if (isMainProcess(mContext)) {
            setPushEnabled(inMainProcess);
            PushReceiverUtils.registerReceiver(mContext);
            // OPPO
            if (PushChannelUtils.isOppoSupported(mContext)) {
                OppoPush.register(mContext);
            }
            // VIVO
            else if (PushChannelUtils.isVivoSupported(mContext)) {
                VivoPushUtils.enablePush(mContext);
            }
            // 小米
            else if (PushChannelUtils.isMiSupported()) {
                MiPushHelper.register(mContext);
            } else if (PushChannelUtils.isHuaweiSupported()) {
                HuaweiPushHelper.register(mContext);
            }
            NotificationChannelUtils.createNotificationChannels(mContext);
        }


        // MEIZU
        if (PushChannelUtils.isMeizuSupported(mContext)) {
            MeizuPushHelper.registerMeizuPush(mContext);
        }

        // JPush registers only when ProcessUtils reports the current process or when the process
        // is the pushcore process.
        if (isCurrentProcess || isPushCoreProcess(mContext, processName)) {
            JPushRegistration.register(mContext);
        }

        //友盟推送
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M
                && (isCurrentProcess || isChannelProcess(mContext, processName))) {
            UmengPushHelper.register(mContext);
        } else if (Log2.isEnabled()) {
            Log2.logInfo("Push", "PushUtils asyncInit UMeng push close!!!");
        }
    }



    /**
     * 判断是否是pushCore进程
     */
    private static boolean isPushCoreProcess(Context mContext, String processName) {
        // The expected name is the package name with ":pushcore" appended. StringUtils.sameText
        // compares it with the name looked up earlier.
        String pushCore = mContext.getPackageName()  + ":pushcore";
        return StringUtils.sameText(pushCore, processName);
    }

    /**
     * 判断是否是channel进程
     */
    private static boolean isChannelProcess(Context mContext, String processName) {
        String channelProcess = mContext.getPackageName()  + ":channel";
        return StringUtils.sameText(channelProcess, processName);
    }

    /**
     * 判断是否是主进程
     */
    private static boolean isMainProcess(Context mContext) {

        String processName = ProcessUtils.getProcessName(mContext, android.os.Process.myPid());
        // An empty or unknown process name counts as the main process, so a failed name lookup
        // still runs the main-process setup.
        return StringUtils.isEmpty(processName) || processName.equals( mContext.getPackageName());
    }

    /**
     * 释放Push
     */
    public static void releasePush(Context mContext) {
        // The vendor order here is OPPO, Mi, Meizu, Huawei, with at most one of them run. JPush
        // and Umeng run on every call.
        if (PushChannelUtils.isOppoSupported(mContext)) {
            OppoPush.reportRegId(mContext);
        } else if (PushChannelUtils.isMiSupported()) {
            MiPushHelper.refreshRegId(mContext);
        } else if (PushChannelUtils.isMeizuSupported(mContext)) {
            MeizuPushHelper.subscribeStoredAlias();
        } else if (PushChannelUtils.isHuaweiSupported()) {
            HuaweiPushHelper.reportToken();
        }
        JPushRegistration.refresh();
        //UMeng
        UmengPushHelper.reportPushInfo();
    }

    /**
     * 解析消息的下发统计串.
     */
    private static String parseUtm(BasePushMessage message) {
        // A missing schema, a URI without query support or any other exception gives null. A
        // schema without a utm parameter also gives null.
        try {
            Uri uri = Uri.parse(message.getSchema());
            return uri.getQueryParameter("utm");
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 上报点击Push消息的埋点.
     */
    public static void reportMessageClick(BasePushMessage message) {
        // The utm may be null and is passed on unchanged. requestUnidThenRoute later reads it back
        // from StatBuilder.
        String streamUrl = parseUtm(message);
        StatBuilder.setUtm(streamUrl);
        AppStateManager.setFirstLaunch(true);
    }

    public static void handleMessageClick(Context context, BasePushMessage message) {
        processMessageClick(context, message, null);
    }

    /**
     * A null from page is replaced with a default push page. The badge is cleared after routing
     * starts, which may still be waiting on a network call or a permission screen.
     */
    public static void processMessageClick(Context context, BasePushMessage message, PingbackPage from) {
        if (context == null || message == null) return;
        if (Log2.isEnabled()) {
            Log2.logInfo(TAG, "processMessageClick:" + message.toString());
        }
        reportMessageClick(message);
        routeMessage(context, message, from != null ? from : PingbackPageUtil.createPushPage());
        BadgeUtil.clearBadge(context);
    }

    public static void routeMessage(Context context, BasePushMessage message, PingbackPage from) {
        if (isOuterLink(message)) {
            requestUnidThenRoute( context,  message,  from);
        } else {
            routeAfterPermission( context,  message,  from, true);
        }
    }


    public static boolean isOuterLink(BasePushMessage message) {
        if (message == null) return false;
        return !( message.getExtend().contains("sqkb.com") || message.getExtend().contains("ibantang.com"));
    }

    public static void requestUnidThenRoute(final Context context, final BasePushMessage message, final PingbackPage from) {
        // Routing goes ahead on success and on failure alike. A result that throws JSONException
        // skips appendUnid and leaves the schema unchanged.
        PushReportUtils.fetchPushUnid(StatBuilder.getUtm(), new TaskCallback<String>(String.class) {
            @Override
            public void onTaskResult(String result) {
                try {
                    String unid = JSON.parseObject(result).getString("unid");
                    appendUnid(message, unid);
                } catch (JSONException e) {
                }
                routeAfterPermission( context,  message,  from, true);
            }

            @Override
            public void onTaskFailed(int errCode, String msg) {
                routeAfterPermission( context,  message,  from, true);
            }
        });
    }

    private static void appendUnid(final BasePushMessage message, String unid) {
        // An empty unid leaves the schema untouched.
        if (message == null || StringUtils.isEmpty(unid)) {
            return;
        }
        message.setSchema(UrlUtils.appendParam(message.getSchema(), "unid", unid));
    }

    public static void routeAfterPermission(Context context, BasePushMessage message, PingbackPage from, boolean needStart) {

        if (context == null || message == null) return;
        // Without the permission, a landing page opens with a callback that runs this check again.
        // Dispatch therefore happens only once the permission is granted.
        if (!DeviceIdManager.getInstance().isPermissionGranted()) {
            PermissionsPingback.logAppPermission("", 1);
            PermissionLandingActivity.start(context, PingbackPageUtil.createPushPage(),
                    () -> resumeRoute(context, message, from));
        } else {
            dispatchMessage(context, message, from, needStart);
        }
    }

    private static void resumeRoute(Context context, BasePushMessage message, PingbackPage from) {
        // Always passes needStart as true, like the other routing callers.
        routeAfterPermission(context, message, from, true);
    }

    private static void dispatchMessage(Context context, BasePushMessage message, PingbackPage from, boolean needStart) {
        // The path depends on whether a MainAct instance exists at the moment of dispatch.
        if (MainAct.hasInstance()) {
            dispatchToMainAct( context,  message,  from,  needStart);
        } else {
            openMainAndNavigate(context, message, from);
        }
        // Runs after the first attempt has been scheduled. Retries running on timer threads count
        // up again from zero, so each dispatch gets roughly fifty more 100 ms attempts, about five
        // seconds. The counter is shared by all messages.
        retryCount = 0;
    }

    private static void dispatchToMainAct(Context context, BasePushMessage message, PingbackPage from, boolean needStart) {
        if ( context == null || message == null)
            return;
        // When the app is in the foreground, the main activity is brought forward through
        // PushStackResumeAct, or started if no instance is returned.
        if (AppContextState.getInstance().isForeground()) {
            if (MainAct.getInstance() != null) {
                PushStackResumeAct.start(MainAct.getInstance());
            } else {
                MainAct.start(context);
            }
        }
        // With an empty schema, only the activity bring-up above happens and nothing is navigated.
        if (StringUtils.isEmpty(message.getSchema())) {
            return;
        }

        // A false result means no MainAct instance exists yet, so timed retries take over.
        if (!navigateIfMainVisible(context, message, from)) {
            retryNavigate(context, message, from);
        }

    }

    private static void openMainAndNavigate(Context context, BasePushMessage message, PingbackPage from) {
        if (context == null || message == null) return;
        MainAct.start(context);
        if (StringUtils.isEmpty(message.getSchema())) {
            return;
        }
        retryNavigate(context, message, from);

    }

    private static void retryNavigate(Context context, BasePushMessage message, PingbackPage from) {
        if (retryCount >= RETRY_MAX_COUNT) {
            return;
        }
        // Each attempt creates its own Timer with a single task 100 ms later. The task runs on the
        // Timer thread, which is why navigation is posted to the main thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!navigateIfMainVisible(context, message, from)) {
                    retryNavigate(context, message, from);
                } else {
                    cancelTimer(timer);
                }
            }
        }, 100);
        retryCount++;
    }

    private static boolean navigateIfMainVisible(final Context context, final BasePushMessage message, final PingbackPage from) {
        // The reward-pending flag is set on every attempt, including attempts that find no
        // activity.
        PushRewardManager.getInstance().setRewardPending(true);
        // This result only means a MainAct instance exists. The actual navigation happens later on
        // the main thread.
        final boolean navigateSuccess = MainAct.hasInstance();

        if (navigateSuccess) {
            PushUtils.postToMain(() -> navigateToMessage(message, from));
        }
        return navigateSuccess;
    }

    private static void navigateToMessage(BasePushMessage message, PingbackPage from) {
        // Uses the MainAct instance current when the posted task runs, and a copy of the from page
        // with channel 0.
        UrlRouter.handlePushMessage(MainAct.getInstance(), message,
                PingbackPageUtil.copyPageWithChannel(from, 0));
    }

    private static void cancelTimer(Timer t) {
        if (t != null) {
            t.cancel();
        }
    }

    public static BasePushMessage parseMessage(String text) {
        // Empty text and malformed JSON both give null, so callers must check the result.
        if (TextUtils.isEmpty(text)) return null;
        try {
            return JSON.parseObject(text, BasePushMessage.class);
        } catch (JSONException e) {
            return null;
        }
    }

    private static int retryCount = 0;
    /**
     * Together with the 100 ms delay, this caps the retries at about five seconds.
     */
    private static final int RETRY_MAX_COUNT = 50;


    /**
     * A null runnable is ignored.
     */
    public static void postToMain(Runnable runnable) {
        if (runnable != null) {
            mainHandler.post(runnable);
        }
    }
}
