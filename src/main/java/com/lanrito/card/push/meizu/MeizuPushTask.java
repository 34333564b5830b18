/*
 * A lazily created singleton that keeps a Context in a static field and uses it to register with
 * PushManager and to subscribe an alias. setContext must be called before execute or
 * subscribeAlias, since both do nothing while the stored context is null. Because the context is
 * static, a later setContext replaces it for every caller.
 */
package com.lanrito.card.push.meizu;

import android.content.Context;

import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.meizu.cloud.pushsdk.PushManager;
import com.lanrito.card.push.api.PushCallback;
import com.lanrito.card.push.api.PushTask;

public class MeizuPushTask implements PushTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "com.lanrito.card.push.meizu.a";
    private static MeizuPushTask instance;
    private static Context appContext;

    public static MeizuPushTask getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18971, new Class[0], MeizuPushTask.class);
        if (result.isSupported) {
            return (MeizuPushTask) result.result;
        }
        // Double-checked creation. The unsynchronized check avoids locking on every call, and the
        // second check inside the lock stops two threads from both creating an instance.
        if (instance == null) {
            synchronized (MeizuPushTask.class) {
                if (instance == null) {
                    instance = new MeizuPushTask();
                }
            }
        }
        return instance;
    }

    /**
     * Returns this instance so that calls can be chained, as registerMeizuPush does with
     * setContext(context).execute().
     */
    public PushTask setContext(Context context) {
        appContext = context;
        return this;
    }

    @Override
    public PushTask setCallback(PushCallback callback) {
        return null;
    }

    @Override
    public void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18972, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logWarning(TAG, "register()");
        }
        if (appContext != null) {
            PushManager.register(appContext, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
        }
    }

    public void subscribeAlias(String deviceId) {
        if (PatchProxy.proxy(new Object[]{deviceId}, this, changeQuickRedirect, false, 18974, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (appContext != null) {
            // The alias is bound to the push ID that PushManager currently holds for the app, read
            // fresh on each call rather than passed in.
            String pushId = PushManager.getPushId(appContext);
            PushManager.subScribeAlias(appContext, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY", pushId, deviceId);
        }
    }
}
