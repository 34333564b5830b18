/*
 * Registers runtime broadcast receivers for the push channels at most once per process. Each
 * receiver is kept in a static field that also serves as the already-registered flag.
 * registerReceiver only posts the work to the main looper, so registration happens on the main
 * thread after the call returns. Channel-specific receivers are added only when the matching
 * PushChannelUtils check passes, while the local and custom receivers have no such check.
 * JPushMessageReceiver is added only when the PackageManager finds no receiver for any of its
 * actions under the app category.
 */
package com.lanrito.card.push.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.push.custom.notification.CustomNotificationReceiver;
import com.lanrito.card.push.huawei.HuaweiPushRevicer;
import com.lanrito.card.push.jiguang.JPushMessageReceiver;
import com.lanrito.card.push.local.LocalMiPushReceiver;
import com.lanrito.card.push.meizu.MeizuPushMessageReceiver;
import com.lanrito.card.push.mi.MiPushReceiver;
import com.lanrito.card.push.vivo.VivoPushMessageReceiverImpl;

import java.util.List;

/**
 * 注册推送接收器的工具类
 */
public class PushReceiverUtils implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each receiver field stays null until that receiver is created here, and a non-null value
     * makes later runs skip it; the fields are written only inside the main-thread runnable.
     */
    private static LocalMiPushReceiver mLocalMiPushReceiver;
    private static JPushMessageReceiver mJPushMessageReceiver;
    private static MiPushReceiver mMiPushReceiver;
    private static MeizuPushMessageReceiver mMeizuPushMessageReceiver;
    private static CustomNotificationReceiver mCustomNotificationReceiver;
    private static HuaweiPushRevicer mHuaweiPushRevicer;
    private static VivoPushMessageReceiverImpl mVivoPushMessageReceiverImpl;

    /**
     * Handler bound to the main looper; every registration below runs through it.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 在主线程中注册各推送通道的广播接收器，已注册过的不会重复注册。
     */
    public synchronized static void registerReceiver(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19142, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        // synchronized covers only the posting. Each call queues its own runnable, and the null
        // checks on the fields keep repeated runnables from registering the same receiver twice.
        handler.post(() -> {
            // The runnable has its own patch hook, separate from the outer method's, so a patch
            // can replace just the registration step.
            if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19143, new Class[]{Context.class}, Void.TYPE).isSupported) {
                return;
            }

            // A null context makes the queued runnable a no-op and leaves every field null, so a
            // later call with a real context still registers everything.
            if (context == null) {
                return;
            }
            // An exception from any registration outside the inner try ends this run at that step
            // and is swallowed, so the receivers after it are not added in this run.
            try {

                // Registered only when isHuaweiSupported() is true, listening for the four actions
                // below.
                if (mHuaweiPushRevicer == null && PushChannelUtils.isHuaweiSupported()) {
                    mHuaweiPushRevicer = new HuaweiPushRevicer();
                    IntentFilter filterRegister = new IntentFilter();
                    filterRegister.addAction("com.huawei.android.push.intent.REGISTRATION");
                    filterRegister.addAction("com.huawei.android.push.intent.RECEIVE");
                    filterRegister.addAction("com.huawei.android.push.intent.CLICK");
                    filterRegister.addAction("com.huawei.intent.action.PUSH_STATE");
                    context.registerReceiver(mHuaweiPushRevicer, filterRegister);
                }
                // Added with no PushChannelUtils check and with an IntentFilter that has no
                // actions.
                if (mLocalMiPushReceiver == null) {
                    mLocalMiPushReceiver = new LocalMiPushReceiver();
                    IntentFilter filter = new IntentFilter();
                    context.registerReceiver(mLocalMiPushReceiver, filter);
                }

                // Registered only when isMeizuSupported(context) is true, with five actions and
                // the app category.
                if (mMeizuPushMessageReceiver == null && PushChannelUtils.isMeizuSupported(context)) {
                    mMeizuPushMessageReceiver = new MeizuPushMessageReceiver();
                    IntentFilter meizuFilter = new IntentFilter();
                    meizuFilter.addAction("com.meizu.flyme.push.intent.MESSAGE");
                    meizuFilter.addAction("com.meizu.flyme.push.intent.REGISTER.FEEDBACK");
                    meizuFilter.addAction("com.meizu.flyme.push.intent.UNREGISTER.FEEDBACK");
                    meizuFilter.addAction("com.meizu.c2dm.intent.REGISTRATION");
                    meizuFilter.addAction("com.meizu.c2dm.intent.RECEIVE");
                    meizuFilter.addCategory("com.lanrito.card");
                    context.registerReceiver(mMeizuPushMessageReceiver, meizuFilter);
                }

                // Registered only when isMiSupported() is true, for the three actions below.
                if (mMiPushReceiver == null && PushChannelUtils.isMiSupported()) {
                    mMiPushReceiver = new MiPushReceiver();
                    IntentFilter miFilter = new IntentFilter();
                    miFilter.addAction("com.xiaomi.mipush.RECEIVE_MESSAGE");
                    miFilter.addAction("com.xiaomi.mipush.MESSAGE_ARRIVED");
                    miFilter.addAction("com.xiaomi.mipush.ERROR");
                    context.registerReceiver(mMiPushReceiver, miFilter);
                }

                //自定义
                try {
                    // The inner try keeps a failure here from skipping the JPush step that
                    // follows.
                    if (mCustomNotificationReceiver == null) {
                        mCustomNotificationReceiver = new CustomNotificationReceiver();
                        context.registerReceiver(mCustomNotificationReceiver, new IntentFilter());
                    }
                } catch (Exception e) {
                }

                //极光推送：清单中没有可接收的接收器时才动态注册
                if (mJPushMessageReceiver == null) {
                    // Probe intent carrying the app category; its action is switched through each
                    // entry of actions until the PackageManager reports a receiver.
                    Intent intent = new Intent();
                    intent.addCategory("com.lanrito.card");
                    String[] actions = {"cn.jpush.android.intent.REGISTRATION",
                            "cn.jpush.android.intent.MESSAGE_RECEIVED",
                            "cn.jpush.android.intent.NOTIFICATION_RECEIVED",
                            "cn.jpush.android.intent.NOTIFICATION_OPENED",
                            "cn.jpush.android.intent.CONNECTION"};
                    final PackageManager pm;
                    // getPackageManager() is read while holding the class lock.
                    synchronized (PushReceiverUtils.class) {
                        pm = context.getPackageManager();
                    }
                    List<ResolveInfo> resolveInfo = null;
                    if (pm != null) {
                        // Stops at the first action that has at least one matching receiver, and
                        // resolveInfo then holds that non-empty list.
                        for (String action : actions) {
                            intent.setAction(action);
                            resolveInfo = pm.queryBroadcastReceivers(intent, 0);
                            if (resolveInfo != null && !resolveInfo.isEmpty()) {
                                break;
                            }
                        }
                    }
                    // Registers only when no action matched. A null PackageManager skips
                    // registration and leaves the field null, so a later call tries again.
                    if (pm != null && (resolveInfo == null || resolveInfo.isEmpty())) {
                        mJPushMessageReceiver = new JPushMessageReceiver();
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("cn.jpush.android.intent.REGISTRATION");
                        filter.addAction("cn.jpush.android.intent.MESSAGE_RECEIVED");
                        filter.addAction("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
                        filter.addAction("cn.jpush.android.intent.NOTIFICATION_OPENED");
                        filter.addAction("cn.jpush.android.intent.CONNECTION");
                        // The same category and five actions as the probe, so the dynamic receiver
                        // covers exactly what the query found missing.
                        filter.addCategory("com.lanrito.card");
                        context.registerReceiver(mJPushMessageReceiver, filter);
                    }
                }
            } catch (Exception e) {
            }
        });
    }
}
