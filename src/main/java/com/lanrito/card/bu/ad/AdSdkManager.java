/*
 * Sets up the TTAdSdk advertising SDK and hands out reward-video providers. init configures the
 * SDK with an application-level context and marks it initialized. createAdProvider first
 * initializes the SDK if init has not run, then returns a new RewardVideoLoader. The static
 * initialized flag is the only shared state, and only init sets it.
 */
package com.lanrito.card.bu.ad;

import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.ad.adapter.RewardVideoLoader;
import com.lanrito.card.bu.ad.callback.AdShowListener;

public class AdSdkManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static boolean initialized = false;

    public static void init(final Context context) {

        // When a hot patch handles this call (isSupported), its result stands and the body is
        // skipped; every method here opens with this guard.
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4225, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        initSdk(context);

        initialized = true;
    }

    /**
     * The body never reads type; each unpatched call returns a fresh RewardVideoLoader.
     */
    public static AdShowListener createAdProvider(Context context, int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(type)}, null, changeQuickRedirect, true, 4226, new Class[]{Context.class, Integer.TYPE}, AdShowListener.class);
        if (proxyResult.isSupported) {
            return (AdShowListener) proxyResult.result;
        }

        ensureInitialized(context);

        return new RewardVideoLoader();
    }

    private static void ensureInitialized(Context context) {

        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4227, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only init sets initialized, so until init runs, each call here repeats initSdk.
        if (!initialized) {
            initSdk(context);
        }
    }

    private static void initSdk(Context context) {

        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4228, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        // An Application, or null, is passed through as is; any other Context is replaced by its
        // application context.
        Context appContext = (context == null || context instanceof Application) ? context : context.getApplicationContext();
        TTAdConfig config = new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .useTextureView(false)
                .appName("南极卡")
                .titleBarTheme(0)
                .allowShowNotify(false)
                .allowShowPageWhenScreenLock(false)
                .debug(false)
                .directDownloadNetworkType(4, 5)
                .supportMultiProcess(false)
                .build();

        TTAdSdk.init(appContext, config);
    }

}
