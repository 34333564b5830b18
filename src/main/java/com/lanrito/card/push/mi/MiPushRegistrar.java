/*
 * Registers the app with the Xiaomi push SDK and provides the main-thread handler that the
 * receiver posts work to. getInstance lazily creates one shared instance. setContext stores the
 * context in a static field, and execute registers with it. Registration happens only in the app's
 * main process. It sets the static registered flag and then posts a one-time topic subscription
 * and alias binding guarded by aliasBound. When Log2 is enabled, the SDK's own logging is routed
 * into Log2.
 */
package com.lanrito.card.push.mi;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.lanrito.card.push.api.PushCallback;
import com.lanrito.card.push.api.PushTask;
import com.lanrito.card.push.vivo.VivoPushManager;
import com.lanrito.sqkb.component.core.manager.deviceid.DeviceIdManager;

import java.util.List;

public class MiPushRegistrar implements PushTask {
    /**
     * Static and shared by every call; each setContext replaces the earlier value.
     */
    private static Context appContext;
    /**
     * Created once by getInstance using double-checked locking on the class.
     */
    private static MiPushRegistrar registrar;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Process-wide flags that are never reset. registered is set after registerPush returns
     * without throwing, and aliasBound after the subscribe/alias step succeeds.
     */
    private static boolean registered;
    private static boolean aliasBound;
    /**
     * Bound to the main looper when the class loads, so post2 reaches the main thread from any
     * caller thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String tag = VivoPushManager.class.getSimpleName();

    public static MiPushRegistrar getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19002, new Class[0], MiPushRegistrar.class);
        if (result.isSupported) {
            return (MiPushRegistrar) result.result;
        }
        if (registrar == null) {
            synchronized (MiPushRegistrar.class) {
                if (registrar == null) {
                    registrar = new MiPushRegistrar();
                }
            }
        }
        return registrar;
    }

    @Override
    public PushTask setCallback(PushCallback pushCallback) {
        return null;
    }

    /**
     * Returns this so callers can chain execute, as MiPushHelper.register does.
     */
    public PushTask setContext(Context context) {
        appContext = context;
        return this;
    }

    @Override
    public void execute() {
        Context context;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19003, new Class[0], Void.TYPE).isSupported) {
            // This amounts to appContext != null.
            if (!(appContext == null || (context = appContext) == null)) {
                registerPush(context);
            }
            // Logged even when no context was set and nothing was registered.
            if (Log2.isEnabled()) {
                Log2.logWarning(this.tag, "XMi Push onRegister .");
            }
        }
    }

    public void registerPush(final Context context) {
        // Outside the main process nothing happens, including the logger setup.
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 19004, new Class[]{Context.class}, Void.TYPE).isSupported && isMainProcess(context)) {
            try {
                MiPushClient.registerPush(context, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
                registered = true;
                // new Handler() binds to the calling thread's Looper, so that thread must have
                // one. The alias step then runs after the current message on that thread, not
                // inline.
                new Handler().post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19007, new Class[0], Void.TYPE).isSupported) {
                            try {
                                // Subscribe and bind the device id as alias only once per process
                                if (MiPushRegistrar.registered && !MiPushRegistrar.aliasBound) {
                                    // Subscribes to the topic "all" and uses the device id from
                                    // DeviceIdManager as the alias.
                                    MiPushClient.subscribe(context, "all", (String) null);
                                    MiPushClient.setAlias(context, DeviceIdManager.getInstance().getDeviceId(), (String) null);
                                    MiPushRegistrar.aliasBound = true;
                                }
                            } catch (Exception e) {
                                // A failure leaves aliasBound false, so a later registration tries
                                // the step again.
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (Log2.isEnabled()) {
                // Routes the SDK's internal log lines into Log2 under the "XMiPushClient" tag, or
                // an empty tag for message-only lines.
                Logger.setLogger(context, new LoggerInterface() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void setTag(String tag) {
                    }

                    @Override
                    public void log(String content, Throwable throwable) {
                        if (!PatchProxy.proxy(new Object[]{content, throwable}, this, changeQuickRedirect, false, 19008, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
                            Log2.logInfo("XMiPushClient", "mi push Content: " + content);
                            Log2.logInfo("XMiPushClient", "mi push Throwable: " + throwable.getMessage());
                        }
                    }

                    @Override
                    public void log(String content) {
                        if (!PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 19009, new Class[]{String.class}, Void.TYPE).isSupported) {
                            Log2.logInfo("", "mi push " + content);
                        }
                    }
                });
            }
        }
    }

    /**
     * The main process is taken to be the one whose name equals the package name and whose pid is
     * this process. Any exception, including a null process list, yields false.
     */
    private boolean isMainProcess(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 19005, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        try {
            // "activity" is the value of Context.ACTIVITY_SERVICE.
            List<ActivityManager.RunningAppProcessInfo> processInfos = ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses();
            String pkgName = context.getPackageName();
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                if (info.pid == pid && pkgName.equals(info.processName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A null runnable is dropped. Otherwise the runnable is queued on the main looper and runs
     * after messages already queued there.
     */
    public static void post2(Runnable runnable) {
        if (!PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 19006, new Class[]{Runnable.class}, Void.TYPE).isSupported && runnable != null) {
            mainHandler.post(runnable);
        }
    }
}
