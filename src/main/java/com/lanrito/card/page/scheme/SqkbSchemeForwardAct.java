package com.lanrito.card.page.scheme;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.ex.sdk.android.utils.clipboard.ClipboardHelper;
import com.ex.umeng.UmengAnalytics;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.mgr.lifecycle.AppStateManager;
import com.lanrito.card.mgr.schema.SchemaInterceptBackManager;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.launcher.DeviceIdLoader;
import com.lanrito.card.page.launcher.PermissionLandingActivity;
import com.lanrito.card.page.launcher.SplashPhoneStatePermissionCallback;
import com.lanrito.card.page.main.act.MainAct;
import com.lanrito.card.refactor.clipboard.monitor.ClipboardMonitor;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.manager.deviceid.DeviceIdManager;
import com.lanrito.sqkb.component.core.manager.permissions.PermissionsPingback;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidAppFactory;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
* Scheme协议转发的Activity : nanjika://[schema]/[id]?[params]
*/
public class SqkbSchemeForwardAct extends FragmentActivity implements
        DeviceIdLoader.Listener {

    /**
     * 状态（仅sq_zh_fun==1时使用）：
     * 0：初始状态
     * 1：开始流程
     * 2：获取设备ID / 电话权限
     * 3：权限判断结束
     * 4：已转发scheme
     */

    private static final int NEW_LOGIC_REQ_HANDLER_CHECK = 1;
    /**
     * Carries the Uri in msg.obj once the poll has seen a MainAct instance.
     */
    private static final int NEW_LOGIC_REQ_MESSAGE_UPDATE = 2;
    /**
     * Sent when the poll gives up without a MainAct instance.
     */
    private static final int NEW_LOGIC_REQ_FINISH = 3;
    // 所有的统计都和这个进行绑定
    private String uriString = "";
    /**
     * Set only from the sq_zh_fun query value in recordUri; when true, every lifecycle callback
     * below takes the state-machine path.
     */
    private boolean sqZhFun;
    /**
     * Bound to the main looper, so messages sent from the polling Timer thread are handled on the
     * UI thread; only the non-sq_zh_fun path uses it.
     */
    private Handler messageHandler;
    /**
     * Set in onStop and cleared in onRestart; while true, reaching state 3 does not forward, which
     * leaves the forward to onRestart.
     */
    private boolean stopped;
    /**
     * Holds 0 to 4 as listed above; only setState writes it, and resumeFlowOnRestart reads it to
     * decide where to pick up.
     */
    private int state;
    private Handler mainHandler;
    /**
     * Posted from beginFlow; it re-posts finishRunnable through the root view, so the device-id
     * step runs from that view's queue.
     */
    private Runnable checkMainRunnable;
    /**
     * Runs startNewLogicFlow, moving the state to 2 and starting the device-id load; it does not
     * finish the page.
     */
    private Runnable finishRunnable;
    /**
     * Counts 100 ms polling ticks without a MainAct instance; at 20 the poll gives up.
     */
    private int retryCount;


    /**
     * Runs when the system creates the activity, before onCreate, so it only builds the handlers
     * and runnables; their bodies call isFinishing and findViewById later, on the main thread.
     */
    public SqkbSchemeForwardAct() {
        if (Log2.isEnabled()) {
            Log2.logInfo(getLogTag(), "=================SqkbSchemeForwardAct new instance=================");
        }

        //默认状态
        state = 0;
        mainHandler = new Handler(Looper.getMainLooper());
        checkMainRunnable = new Runnable() {
            @Override
            public void run() {

                if (isFinishing()) {
                    return;
                }

                // clRoot comes from the layout set in onCreate, which runs before beginFlow posts
                // this runnable.
                findViewById(R.id.clRoot).post(finishRunnable);
            }
        };

        finishRunnable = new Runnable() {
            @Override
            public void run() {

                if (isFinishing()) {
                    return;
                }

                    startNewLogicFlow();
                }


        };

        messageHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message 1 starts the delayed forward, message 2 routes the link once MainAct
                // exists, and message 3 closes the page after a timeout.
                switch (msg.what) {
                    case NEW_LOGIC_REQ_HANDLER_CHECK:
                        forwardByUri(getIntent().getData());
                        break;

                    case NEW_LOGIC_REQ_MESSAGE_UPDATE:
                        Uri uri = (Uri) msg.obj;
                        if (uri != null) {
                            // MainAct.getInstance() is the activity passed for routing and for the
                            // permission landing page.
                            openWhenPermitted(uri, MainAct.getInstance());
                            SchemaInterceptBackManager.getInstance().
                                    handleSchemaIntent(getApplicationContext(), uri);
                        }

                        // Turns the clipboard monitor back on and closes this page even when the
                        // Uri is null.
                        releaseClipboard();
                        finishSafely();
                        break;

                    case NEW_LOGIC_REQ_FINISH:
                        finishSafely();
                        break;
                    default:
                        break;
                }
            }
        };
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // initStatistics and processIntent run before super.onCreate; processIntent sets sqZhFun,
        // which startForwardIfNeeded and every later lifecycle callback read.
        initStatistics();
        processIntent();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_schema_forward);
        startForwardIfNeeded();
    }

    @Override
    public void onRestart() {

        super.onRestart();
        if (isSqZhFun()) {
            // Only the sq_zh_fun path resumes on restart; the other path relies on onResume.
            resumeFlowOnRestart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isSqZhFun()) {
            onResumeNewLogic();
        }else{
           // Each resume queues another check message, due one second later.
           scheduleStateCheck();//1秒后按Uri转发
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isSqZhFun()) {
            markStopped();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isSqZhFun()) {
            // Drops pending handler messages so no delayed check fires after destruction; the
            // sq_zh_fun path leaves its handler untouched.
            cancelCallbacks();
        }
    }

    private void initStatistics() {

        if (!UmengAnalytics.isInitialized()) {
            // The analytics SDK is initialised at most once per process, with the app channel.
            UmengAnalytics.init(this.getApplication(),
                    "YOUR_UMENG_APP_KEY",
                    CpApp.getChannel(),
                    1,
                    "YOUR_UMENG_PUSH_SECRET"
            );
        }
    }

    private void processIntent() {
        final Uri uri = getIntent().getData();

        // 解析数据
        recordUri(uri);
        // Runs for every Uri, including null, so the utm value is reset on each entry.
        recordUtmSource(uri);
        // Saves the ad source only for nanjika links that carry sq_ad_source.
        recordAdSource(uri);

        // 剪切板
        disableClipboardCheck();  //开始按没有剪切板处理

        initAdSdk();

    }

    private void startForwardIfNeeded() {
        if (isSqZhFun()) {
            startFlowFromCreate();
        }
    }

    private void recordUri(Uri uri){
        // Stored as an empty string when there is no Uri, so the statistics never receive null.
        uriString = uri == null ? "" : uri.toString();
        try {
            // Only the value 1, in any letter case, turns the flag on; a missing parameter leaves
            // it false, and the exception a null Uri throws here is swallowed, so the flag also
            // stays false.
            sqZhFun = "1".equalsIgnoreCase(uri.getQueryParameter("sq_zh_fun"));
        } catch (Exception ignored) {
        }
    }

    private void disableClipboardCheck() {
        ClipboardMonitor.getInstance().setWorking(false);
    }

    private void checkClipboardOnce() {

        // Guarded by the working flag, so a call after the monitor is already on does not check
        // the clipboard a second time.
        if(!ClipboardMonitor.getInstance().isWorking()){
            ClipboardMonitor.getInstance().setWorking(true);
            ClipboardMonitor.getInstance().checkClipboard();
        }
    }

    private void initAdSdk() {
    }

    private void recordUtmSource(Uri uri) {
        String utm = null;
        try {
            if (uri != null) {
                utm = uri.getQueryParameter("utm");
            }
        } catch (Exception e) {
        }

        // A null utm is passed on unchanged when the Uri is missing or lacks the parameter.
        StatBuilder.setUtm(utm);
        // Every launch through this page is marked as a first launch, whatever the link contains.
        AppStateManager.setFirstLaunch(true);
    }


    private void recordAdSource(Uri uri) {

        if (uri == null) {
            return;
        }
        String scheme = uri.getScheme() + "://";
        if (!"nanjika://".equals(scheme)) {
            return;
        }

        // 获取内容
        String adSource = null;
        try {
            adSource = uri.getQueryParameter("sq_ad_source");
        } catch (Exception e) {
        }

        // 保存json字符串
        if (!TextUtils.isEmpty(adSource)) {
            // The time stamp is taken when the link is handled, and its JSON form is saved to app
            // settings before the statistic is sent.
            SourceData sourceData = new SourceData(adSource, System.currentTimeMillis());
            String infoJSONString = sourceData.toJSONString();
            CpApp.getAppSettings().save(infoJSONString);

            //统计广告来源时间戳
            reportAdSourceTime(uri, sourceData);
        }
    }


    private boolean isSqZhFun() {
        return sqZhFun;
    }

    private void startFlowFromCreate() {
        beginFlow();
    }

    private void markStopped() {
        // Set before the finishing check, so a stop during finish is still recorded.
        stopped = true;
        if (isFinishing()) {
            return;
        }

        if (Log2.isEnabled()) {
            Log2.logInfo(getLogTag(), "onStopNewLogic current state = " + state);
        }
    }

    private void resumeFlowOnRestart() {
        // Cleared first, so a callback that arrives after this point forwards directly.
        stopped = false;

        if (isFinishing()) {
            return;
        }

        if (Log2.isEnabled()) {
            Log2.logInfo(getLogTag(), "onRestartNewLogic current state = " + state);
        }

        // State 4 means the forward already happened before the stop, so only the main screen is
        // shown and this page closes. State 3 means the permission step ended while stopped, so
        // the pending forward runs now. States 1 and 2 wait for the pending device-id or
        // permission callback, and state 0 starts from the beginning.
        if (isState(4)) {
            //已转发，直接启动Main
            startMainActivity();
        } else if (isState(3)) {
            //权限判断结束，继续转发
            consumeSchemeUri();
        } else if (isState(2) || isState(1)) {
            // 流程进行中，不处理
        } else if (isState(0)) {
            beginFlow();
        }
    }

    private void onResumeNewLogic() {
        if (isFinishing()) {
            return;
        }
    }


    private void beginFlow() {//先检测一下

        // Moves 0 to 1 and posts the check instead of running it, so onCreate returns before the
        // device-id step begins.
        setState(1);
        reportStep(1);
        mainHandler.post(checkMainRunnable);
    }

    private void startNewLogicFlow() {

        if (Log2.isEnabled()) {
            Log2.logInfo(getLogTag(), "onSqkbSchemeNewLogicStart, state change " + state
                    + " -> 2," + "clip board = " + ClipboardHelper.getText2(this));
        }

        // The loader answers through onDeviceIdReady or onDeviceIdFailed on this listener.
        setState(2);
        reportStep(2);
        DeviceIdLoader loader = new DeviceIdLoader(this);
        loader.setListener(this);
        loader.fetchDeviceId();
    }

    @Override
    public void onDeviceIdReady() {
        if (isFinishing()) {
            return;
        }
        onPhonePermissionGranted();
    }

    @Override
    public void onDeviceIdFailed() {
        if (isFinishing()) {
            return;
        }
        // A failed id read falls back to asking for the phone permission.
        requestPhonePermission();
    }

    private void requestPhonePermission() {
        try {
            DeviceIdManager.getInstance().requestPermissions(this, new SplashPhoneStatePermissionCallback(getPingbackPage()) {
                @Override
                public void onAleadyHasOrAllPermissionsGranted(int requestCode,
                                                               @NonNull List<String> perms, boolean hasAllGranted) {
                    super.onAleadyHasOrAllPermissionsGranted(requestCode, perms, hasAllGranted);
                    // Granting, denial and a thrown exception all lead to
                    // onPhonePermissionGranted, so the forward never waits on the user's answer.
                    onPhonePermissionGranted();
                }

                @Override
                public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
                    super.onPermissionsDenied(requestCode, perms);
                    onPhonePermissionGranted();
                }
            });

        } catch (Exception e) {
            //异常情况
            onPhonePermissionGranted();
            // The flow has already continued before this failure is logged.
            PermissionsPingback.logAppPermission("SplashActivity EasyPermission Error , Msg : " + e.getMessage(), 3);
        }
    }

    private void onPhonePermissionGranted() {

        if (isFinishing()) {
            return;
        }

        if (Log2.isEnabled()) {
            Log2.logInfo(getLogTag(), "onPhoneStatePermissionGranted state change " + state + " -> 3");
        }

        // State 3 is recorded even while stopped, which lets onRestart call consumeSchemeUri
        // later.
        setState(3);
        reportStep(3);

        if (isStopped()) {
            return;
        }

        consumeSchemeUri();
    }

    private void consumeSchemeUri() {
        if (Log2.isEnabled()) {
            Log2.logInfo(getLogTag(), "consumeSchemeUriForward state change " + state + " -> 4");
        }

        // State 4 is set before the target starts, so a restart after this point shows the main
        // screen instead of forwarding again.
        setState(4);
        reportStep(4);//先发统计

        final Uri uri = getIntent().getData();
        startForwardActivity(uri);
        // The intercept-back handler gets the same Uri whether routing succeeded or not.
        interceptBackScheme(uri);
    }

    private void startForwardActivity(Uri uri) {

        if (Log2.isEnabled()) {
            Log2.logInfo(getLogTag(), "startForwardActivity uri = " + uri);
        }

        boolean result = tryOpenScheme(this, uri);

        if (Log2.isEnabled()) {
            Log2.logInfo(getLogTag(), "startForwardSchemeActivity result = " + result);
        }

        // A routed link only switches the clipboard monitor back on and leaves this page open; a
        // failed route falls back to the main screen, which closes this page.
        if (result) {
            checkClipboardOnce();
        } else {
            ensureMainActivity();
            boolean isNewInstance = startMainActivity();

            if (Log2.isEnabled()) {
                Log2.logInfo(getLogTag(),"startForwardMainActivityAndFinishSelf is new = " + isNewInstance);
            }
        }
    }

    private boolean tryOpenScheme(Activity activity, Uri uri) {
        // A null Uri or a finishing activity counts as a failed route.
        if (ActivityUtils.isNullOrFinishing(activity) || uri == null) {
            return false;
        }

        String url = uri.toString();
        boolean openWeb = false;
        String openWebParam = uri.getQueryParameter("open_web");

        if ("1".equals(openWebParam)) {  //如果需要打开网页
            url = url.replaceFirst("nanjika://", "http://");//nanjika://替换成http
            openWeb = true;
        }

        return UrlRouter.routeUrl(PingbackBuilder.create(this, url, openWeb, getPingbackPage()));
    }

    private boolean startMainActivity() {

        // Returns true only when it started a new MainAct; this page finishes in both branches.
        if(MainAct.hasInstance()){
            finish();
            return false;
        }else{
            MainAct.start(this);
            finish();
            return true;
        }
    }

    private void ensureMainActivity() {
        if (MainAct.hasInstance()) {
            checkClipboardOnce();//主程序还在时，在此检测剪切板
        }
    }

    private void interceptBackScheme(Uri uri) {
        SchemaInterceptBackManager.getInstance().handleSchemaIntent(getApplicationContext(), uri);
    }

    private void setState(int state) {
        this.state = state;
    }

    private boolean isState(int expect) {
        return this.state == expect;
    }

    private boolean isStopped() {
        return stopped;
    }

    private void reportStep(int step) {

        // Each step event carries the original link string and the step number from 1 to 4, so one
        // link's progress can be followed across events.
        StatBuilder.monitor().
                baseInfo(StatUtil.getBaseInfo(getPingbackPage())).
                eventName("sqkb_scheme_step").
                putExtend("url",
                        (Object) StringUtils.nullToEmpty(uriString)).
                putExtend("type",step)
                .send();
    }

    private void scheduleStateCheck() {

        try {
            if (messageHandler!=null) {
                // The delay is 1000 ms, and the message runs on the main looper.
                messageHandler.sendEmptyMessageDelayed(NEW_LOGIC_REQ_HANDLER_CHECK, 1000);
            }
        }catch (Exception ignored){
        }
    }

    private void cancelCallbacks() {
        try {
            if (messageHandler != null) {
                // A null token removes every pending message and callback on this handler.
                messageHandler.removeCallbacksAndMessages(null);
            }
        }catch (Exception ignored){
        }
    }

    /**
     * 根据Uri跳转Activity
     */

    private void forwardByUri(Uri uri) {
        if (Log2.isEnabled()) {
            Log2.logInfo(getLogTag(), "forwardActivityByUri scheme = " + uri.getScheme() + ", host = " + uri.getHost());
        }

        try {
            //这里跳到MainActivity
            if (!MainAct.hasInstance()) {
                MainAct.start(this);
            }
            // Polling covers both cases: an existing MainAct is seen on the first tick, and a
            // newly started one is seen once its instance appears.
            pollMainActivity(uri);
        } catch (Exception e) {
            // Any failure while starting or polling is only reported with the link string.
            StatBuilder.monitor().
                    eventName("catch_schemeForwardAct_exception").
                    putExtend("url", (Object) uriString).
                    send();
        }
    }

    private void pollMainActivity(final Uri uri) {

        // Ticks every 100 ms, starting at once, on the Timer's own thread, and reaches the UI only
        // through messageHandler. For example, with no MainAct, the ticks from 0 to 1900 ms raise
        // retryCount from 0 to 20, and the tick at 2000 ms sends the finish message, so the wait
        // is about two seconds.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (MainAct.hasInstance()) {
                    Message message = messageHandler.obtainMessage(NEW_LOGIC_REQ_MESSAGE_UPDATE);
                    message.obj = uri;
                    messageHandler.sendMessage(message);
                    // Cancelling inside run stops any ticks after this one.
                    timer.cancel();
                } else {
                    if (retryCount < 20) {
                        retryCount++;
                    } else {
                        messageHandler.sendEmptyMessage(NEW_LOGIC_REQ_FINISH);
                        timer.cancel();
                    }
                }
            }
        }, 0, 100);
    }

    private void finishSafely() {
        // Skips finish when it is already under way, so the close transition is not applied twice.
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * 如果已经拿到了deviceId，直接跳转；否则先打开权限引导页
     */
    private void openWhenPermitted(Uri uri, Activity activity) {

        // A null Uri or a missing or finishing MainAct drops the link without routing.
        if (uri != null && !isActivityGone(activity)) {

            // Without a device id, the permission landing page opens first; its callback re-enters
            // this method, so the id is checked again before routing.
            if (!DeviceIdManager.getInstance().hasDeviceId()) {
                PermissionsPingback.logAppPermission("", 2);
                PermissionLandingActivity.start(
                        activity,
                        getPingbackPage(),
                        () -> retryOpen(uri, activity));
            } else {
                openWebOrScheme(uri, activity);
            }
        }
    }

    private void retryOpen(Uri uri, Activity activity) {
        openWhenPermitted(uri, activity);
    }

    //还原网页和scheme的跳转
    private void openWebOrScheme(Uri uri, Activity activity) {
        String url = uri.toString();
        boolean openWeb = false;
        String openWebParam = uri.getQueryParameter("open_web");
        // Same rewrite as tryOpenScheme, but it routes from the given activity and ignores the
        // result.
        if ("1".equals(openWebParam)) {  //网页跳转才会走这个分支
            url = url.replaceFirst("nanjika://", "http://");
            openWeb = true;
        }

        UrlRouter.routeUrl(PingbackBuilder.create(activity, url, openWeb,getPingbackPage()));
    }

    private PingbackPage getPingbackPage() {
        // A new page object is built on each call, always with channel 0 and the outside source
        // labels.
        PingbackPage pingbackPage = PingbackPageUtil.createPage(
                "sqkb_scheme",
                StidAppFactory.createApp("sqkb_scheme", "outside", "other")// 外部
        );
        pingbackPage.setChannel(0);

        return pingbackPage;
    }



    private void reportAdSourceTime(Uri uri, SourceData sourceData) {
        if (null == sourceData) return;
        // The date field is the stored millisecond time divided by 1000, and url falls back to an
        // empty string for a null Uri.
        StatBuilder.basic().eventName("sq_ad_time").
                putObjectInfo("source_id", (Object) sourceData.getSource()).
                putObjectInfo("date", sourceData.getTime() / 1000).
                putExtend("url", null == uri ? "" : (Object) uri.toString()).
                send();
    }


    private static boolean isActivityGone(Activity activity) {
        return activity == null || activity.isFinishing();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every startActivity call on this page adds the fade-in transition.
        overridePendingTransition(R.anim.alpha_in, R.anim.push_exit_stop);
    }

    @Override
    public void finish() {
        super.finish();
        // Closing adds the matching exit transition, whichever path finishes the page.
        overridePendingTransition(R.anim.push_exit_stop, R.anim.alpha_out);
    }

    /**
     * Back is ignored, so the page closes only through its own flow.
     */
    @Override
    public void onBackPressed() {
        // 不响应back事件
        return;
    }

    private void releaseClipboard() {
        // Unlike checkClipboardOnce, this turns the monitor on without checking its flag and hands
        // it this activity.
        ClipboardMonitor.getInstance().setWorking(true);
        ClipboardMonitor.getInstance().processActivity(this);
    }

    private String getLogTag() {
        return SqkbSchemeForwardAct.class.getSimpleName();
    }
}
