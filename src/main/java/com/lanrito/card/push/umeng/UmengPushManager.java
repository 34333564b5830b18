/*
 * Wraps the Umeng PushAgent as a PushTask singleton. init stores the context, creates the agent
 * and a main-thread Handler, applies notification settings, initialises the Umeng SDK and
 * optionally enables its logging. execute then installs the message and click handlers and
 * registers the device. The register callback caches the device token in regId and forwards
 * success or failure to the PushCallback given to setCallback. The context and callback are
 * static, so every caller shares them and each later init or setCallback replaces them; calling
 * execute before init does nothing because the agent is still null.
 */
package com.lanrito.card.push.umeng;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.push.api.PushCallback;
import com.lanrito.card.push.api.PushTask;

/**
 * 友盟推送管理
 */

public class UmengPushManager implements PushTask {
    private static final String TAG = "com.lanrito.card.push.umeng.a";
    /**
     * Channel for the custom-layout notification on Android O and later; the channel is created
     * again each time such a notification is built.
     */
    private static final String CUSTOM_CHANNEL_ID = "umeng_push_custom";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, so the context from the most recent init is the one used by initUmengSdk and
     * configurePushAgent.
     */
    private static Context appContext;
    private static UmengPushManager instance;
    private PushAgent pushAgent;
    /**
     * Static and overwritten by each setCallback; the register callback reads it when registration
     * completes, not when execute ran.
     */
    private static PushCallback callback;
    private Handler mainHandler;
    /**
     * Starts empty and is replaced only by the device token from a successful registration.
     */
    private String regId = "";

    public static UmengPushManager getInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 19083, new Class[]{}, UmengPushManager.class);
        if (patchProxyResult.isSupported) {
            return (UmengPushManager) patchProxyResult.result;
        }

        // Double-checked lazy creation: the outer test skips locking once the instance exists, and
        // the inner test stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (UmengPushManager.class) {
                if (instance == null) {
                    instance = new UmengPushManager();
                }

            }
        }
        return instance;
    }

    public String getRegId() {
        return regId;
    }

    public PushTask init(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 19084, new Class[]{Context.class}, PushTask.class);
        if (patchProxyResult.isSupported) {
            return (PushTask) patchProxyResult.result;
        }

        appContext = context;
        pushAgent = PushAgent.getInstance(appContext);
        // Main-looper handler; custom messages post their click tracking through it.
        mainHandler = new Handler(Looper.getMainLooper());
        // Order matters: pushAgent must be set before configurePushAgent, which returns early on a
        // null agent, and appContext before initUmengSdk, which skips on a null context.
        configurePushAgent();
        initUmengSdk();
        enableDebugLog();
        return this;
    }

    @Override
    public PushTask setCallback(PushCallback callback) {
        // Assigns the shared static field, so this listener receives any registration result that
        // arrives afterwards, including one from an earlier execute.
        UmengPushManager.callback = callback;
        return this;
    }

    @Override
    public void execute() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19085, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        if (pushAgent == null) {
            return;
        }

        // Message and click handlers are attached before register is called; each builds its
        // handler but only installs it when the agent exists.
        setupMessageHandler();
        setupClickHandler();
        pushAgent.setPushIntentServiceClass(UmengPushNotificationService.class);
        /**
         * 注册推送服务
         */
        pushAgent.register(new IUmengRegisterCallback() {

            // Each anonymous class has its own redirect field for the patch hooks in its methods.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(String deviceToken) {
                if (PatchProxy.proxy(new Object[]{deviceToken}, this, changeQuickRedirect, false, 19092, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }

                // 注册成功会返回device token
                if (Log2.isEnabled()) {
                    Log2.logWarning(TAG, "register RegId:" + deviceToken);
                }

                // The token is cached before notifying, so the listener's calls to currentRegId
                // already see it.
                regId = deviceToken;

                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                if (PatchProxy.proxy(new Object[]{s, s1}, this, changeQuickRedirect, false, 19093, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (callback != null) {
                    // Failure is forwarded with request id 0 and the first SDK string as the
                    // message; the second string is dropped.
                    callback.onError(0, s);
                }
            }
        });
    }

    /**
     * 配置PushAgent
     */
    private void configurePushAgent() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19087, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // Any Throwable from these settings is swallowed, so one failing call leaves the settings
        // after it unapplied but does not abort init.
        try {
            if (pushAgent == null) {
                return;
            }

            // 统计app的启动
            pushAgent.onAppStart();

            // 设置两次通知打扰时间间隔
            pushAgent.setMuteDurationSeconds(10);

            //通知栏显示通知的个数
            pushAgent.setDisplayNotificationNumber(0);

            // app在前台运行时不展示通知
            pushAgent.setNotificaitonOnForeground(false);

            // 通知的声音提醒方式
            pushAgent.setNotificationPlaySound(0);

            // 通知的呼吸灯提醒方式
            pushAgent.setNotificationPlayLights(0);

            // 通知的震动提醒方式
            pushAgent.setNotificationPlayVibrate(0);

            // 表明通知栏样式自定义的资源是从哪个包下获取
            if (appContext != null) {
                pushAgent.setResourcePackageName(appContext.getPackageName());
            }

        } catch (Throwable ignore) {
        }
    }

    /**
     * 设置通知点击处理
     */
    private void setupClickHandler() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19088, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // Each override logs the message when logging is on; launchApp, openUrl and openActivity
        // then fall through to the base class handling.
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void launchApp(Context context, UMessage msg) {
                if (PatchProxy.proxy(new Object[]{context, msg}, this, changeQuickRedirect, false, 19096, new Class[]{Context.class, UMessage.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (Log2.isEnabled()) {
                    Log2.logWarning(TAG, "launchApp :" + msg);
                }
                super.launchApp(context, msg);
            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                if (PatchProxy.proxy(new Object[]{context, msg}, this, changeQuickRedirect, false, 19097, new Class[]{Context.class, UMessage.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (Log2.isEnabled()) {
                    Log2.logWarning(TAG, "openUrl :" + msg);
                }
                super.openUrl(context, msg);
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                if (PatchProxy.proxy(new Object[]{context, msg}, this, changeQuickRedirect, false, 19098, new Class[]{Context.class, UMessage.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (Log2.isEnabled()) {
                    Log2.logWarning(TAG, "openActivity :" + msg);
                }
                super.openActivity(context, msg);
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                if (PatchProxy.proxy(new Object[]{context, msg}, this, changeQuickRedirect, false, 19099, new Class[]{Context.class, UMessage.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Custom actions are only logged; the base implementation is not called.
                if (Log2.isEnabled()) {
                    Log2.logWarning(TAG, "dealWithCustomAction :" + msg);
                }
            }
        };

        // Without an agent the handler is built and then discarded.
        if (pushAgent != null) {
            // 使用自定义的NotificationHandler
            pushAgent.setNotificationClickHandler(notificationClickHandler);
        }
    }

    /**
     * 设置处理消息
     */
    private void setupMessageHandler() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19089, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // Exceptions while building or installing the handler are swallowed.
        try {

            UmengMessageHandler messageHandler = new UmengMessageHandler() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void dealWithNotificationMessage(Context context, UMessage msg) {
                    if (PatchProxy.proxy(new Object[]{context, msg}, this, changeQuickRedirect, false, 19100, new Class[]{Context.class, UMessage.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    if (Log2.isEnabled()) {
                        Log2.logWarning(TAG, "dealWithNotificationMessage :" + msg);
                    }
                    // After logging, the message goes to the base class handling unchanged.
                    super.dealWithNotificationMessage(context, msg);
                }

                @Override
                public void dealWithCustomMessage(final Context context, final UMessage msg) {
                    if (PatchProxy.proxy(new Object[]{context, msg}, this, changeQuickRedirect, false, 19101, new Class[]{Context.class, UMessage.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // Click tracking for custom messages is posted to the main thread and is
                    // skipped entirely if init never created the handler; context and msg are
                    // final so the Runnable can capture them.
                    if (mainHandler != null) {
                        mainHandler.post(new Runnable() {

                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19103, new Class[]{}, Void.TYPE).isSupported) {
                                    return;
                                }

                                UTrack.getInstance(context).trackMsgClick(msg);
                            }
                        });
                    }

                    if (Log2.isEnabled()) {
                        Log2.logWarning(TAG, "dealWithCustomMessage :" + msg);
                    }
                }

                @Override
                public Notification getNotification(Context context, UMessage msg) {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, msg}, this, changeQuickRedirect, false, 19102, new Class[]{Context.class, UMessage.class}, Notification.class);
                    if (patchProxyResult.isSupported) {
                        return (Notification) patchProxyResult.result;
                    }

                    // A null message cannot be read for builder_id, so it goes straight to the
                    // default notification.
                    if (msg == null) {
                        return super.getNotification(context, msg);
                    }

                    // Only builder_id 1 gets the custom layout; any other id falls through to the
                    // default notification, for example 0 reaches the break and the super call.
                    switch (msg.builder_id) {
                        case 1:
                            Notification.Builder builder;
                            // Since Android O a notification must name a channel; re-creating an
                            // existing channel id does not duplicate it.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                if (manager != null) {
                                    manager.createNotificationChannel(new NotificationChannel(CUSTOM_CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
                                }
                                // The builder uses the channel id even if the manager was null and
                                // the channel could not be created.
                                builder = new Notification.Builder(context, CUSTOM_CHANNEL_ID);
                            } else {
                                builder = new Notification.Builder(context);
                            }
                            // The remote view is filled with the message title and text, and with
                            // the large and small icons supplied by the base handler.
                            RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
                            myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                            myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                            myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));
                            myNotificationView.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, msg));

                            // setCustomContentView exists from Android N; older versions fall back
                            // to setContent.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                builder.setCustomContentView(myNotificationView);
                            } else {
                                builder.setContent(myNotificationView);
                            }
                            // A small icon must also be set on the builder itself, because Android
                            // does not post a notification without one; auto-cancel removes it
                            // once tapped.
                            builder.setSmallIcon(getSmallIconId(context, msg))
                                    .setTicker(msg.ticker)
                                    .setAutoCancel(true);
                            return builder.build();
                        default:
                            break;
                    }

                    return super.getNotification(context, msg);
                }
            };

            if (pushAgent != null) {
                pushAgent.setMessageHandler(messageHandler);
            }
        } catch (Exception ignore) {
        }
    }

    private void initUmengSdk() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19090, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // Without a context from init the SDK is not initialised.
        if (appContext == null) {
            return;
        }

        try {
            // Initialises the Umeng SDK as a phone device under the channel from CpApp; errors are
            // swallowed.
            UMConfigure.init(appContext, "YOUR_UMENG_APPKEY", CpApp.getDevChannel(), UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        } catch (Exception ignore) {
        }
    }

    private void enableDebugLog() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19091, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // SDK logging follows the app's Log2 switch; nothing here turns it off once it has been
        // enabled.
        if (Log2.isEnabled()) {
            UMConfigure.setLogEnabled(true);
        }
    }
}
