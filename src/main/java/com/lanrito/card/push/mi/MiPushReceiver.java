/*
 * Receives Xiaomi push SDK callbacks and moves the handling onto the main thread through
 * MiPushRegistrar.post2. Arrived notifications and received messages are parsed on the calling
 * thread, and the possibly null XMiPushMessage is passed to MiPushHelper.handleMessage or
 * handleTransmit. Command results go to handleCommand. Pass-through messages are ignored and
 * notification clicks are only logged. When the SDK needs runtime permissions, the receiver
 * launches MiPushPermissionAct.
 */
package com.lanrito.card.push.mi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.lanrito.card.push.results.BasePushMessage;
import com.lanrito.card.push.results.XMiPushMessage;

public class MiPushReceiver extends PushMessageReceiver implements IKeepSource {
    private static final String TAG = MiPushReceiver.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Pass-through messages are deliberately dropped.
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
    }

    @Override
    public void onNotificationMessageArrived(final Context context, final MiPushMessage message) {
        if (!PatchProxy.proxy(new Object[]{context, message}, this, changeQuickRedirect, false, 18995, new Class[]{Context.class, MiPushMessage.class}, Void.TYPE).isSupported && context != null && message != null) {
            // Parsed before posting, so only the parsed result, which may be null, is captured by
            // the runnable; handleMessage ignores a null message.
            final XMiPushMessage pushMessage = MiPushHelper.parseMessage(message);
            MiPushRegistrar.post2(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19000, new Class[0], Void.TYPE).isSupported) {
                        MiPushHelper.handleMessage(context, pushMessage);
                    }
                }
            });
            // Logs the callback thread's name, which shows that the posted handling runs on a
            // different thread.
            if (Log2.isEnabled()) {
                Log2.logInfo(TAG, "onNotificationMessageArrived Thread info = " + Thread.currentThread().getName() + ", message content = " + message);
            }
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // Clicks are only logged; the click flow is driven from onReceiveMessage instead.
        if (!PatchProxy.proxy(new Object[]{context, message}, this, changeQuickRedirect, false, 18996, new Class[]{Context.class, MiPushMessage.class}, Void.TYPE).isSupported && Log2.isEnabled()) {
            Log2.logInfo(TAG, "onNotificationMessageClicked message content = " + message);
        }
    }

    @Override
    public void onReceiveMessage(final Context context, final MiPushMessage message) {
        if (!PatchProxy.proxy(new Object[]{context, message}, this, changeQuickRedirect, false, 18997, new Class[]{Context.class, MiPushMessage.class}, Void.TYPE).isSupported && context != null && message != null) {
            final XMiPushMessage pushMessage = MiPushHelper.parseMessage(message);
            MiPushRegistrar.post2(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19001, new Class[0], Void.TYPE).isSupported) {
                        // XMiPushMessage is already a BasePushMessage, since handleMessage passes
                        // it to reportClick, so this cast only widens.
                        MiPushHelper.handleTransmit(context, (BasePushMessage) pushMessage);
                    }
                }
            });
            if (Log2.isEnabled()) {
                Log2.logInfo(TAG, "onReceiveMessage message content = " + message.getContent());
            }
        }
    }

    @Override
    public void onCommandResult(final Context context, final MiPushCommandMessage commandMessage) {
        // Null context or message is not checked here; handleCommand drops it on the main thread.
        if (!PatchProxy.proxy(new Object[]{context, commandMessage}, this, changeQuickRedirect, false, 18994, new Class[]{Context.class, MiPushCommandMessage.class}, Void.TYPE).isSupported) {
            MiPushRegistrar.post2(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18999, new Class[0], Void.TYPE).isSupported) {
                        MiPushHelper.handleCommand(context, commandMessage);
                    }
                }
            });
        }
    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        if (!PatchProxy.proxy(new Object[]{context, permissions}, this, changeQuickRedirect, false, 18998, new Class[]{Context.class, String[].class}, Void.TYPE).isSupported) {
            super.onRequirePermissions(context, permissions);
            // Both the device and the app's target SDK must be at API 23 or higher before runtime
            // permission requests apply.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                Intent param = new Intent();
                param.putExtra("permissions", permissions);
                // An explicit component built from this package name and the activity's class
                // name.
                param.setComponent(new ComponentName(context.getPackageName(), MiPushPermissionAct.class.getCanonicalName()));
                // Starting an activity from a receiver context needs the new-task flag; the page is
                // also kept out of the recent tasks.
                param.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(param);
            }
        }
    }
}
