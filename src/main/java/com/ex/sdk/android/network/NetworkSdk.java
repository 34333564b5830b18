/*
 * Serves as a lazily created singleton that wires up the network SDK: init stores the application
 * Context in a static field, passes it to CacheStore and installs a global RxJava error handler.
 * getContext returns that static Context, so it is null until init has run. setLogEnabled forwards
 * the flag to Log2. Each method with a PatchProxy check first asks Robust whether a patch handles
 * the call, and if so returns the patch's result instead of running its own body.
 */
package com.ex.sdk.android.network;

import android.content.Context;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.android.network.http.cache.CacheStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;

/**
 * Description: 网络Gemini-SDK总入口
 */
public class NetworkSdk {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Context context;

    public static final NetworkSdk getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1710, new Class[0], NetworkSdk.class);
        return proxy.isSupported ? (NetworkSdk) proxy.result : Holder.INSTANCE;
    }

    private NetworkSdk() {
    }

    /**
     * The holder class is initialised only on first access to INSTANCE, so the singleton is
     * created lazily and JVM class-initialisation locking keeps it to one instance.
     */
    private static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final NetworkSdk INSTANCE = new NetworkSdk();
    }

    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1711, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored statically, so a later init call replaces the Context for every caller of
        // getContext.
        NetworkSdk.context = context;
        CacheStore.init(context);
        registerRxErrorHandler();
    }

    public void setLogEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1712, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Log2.setEnabled(enabled);
    }

    public Context getContext() {
        return context;
    }

    private void registerRxErrorHandler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1713, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Replaces any global RxJava error handler set before, so errors that can no longer reach
        // a subscriber end up in handleRxError.
        RxJavaPlugins.setErrorHandler(e -> handleRxError(e));
    }

    /**
     * IO和中断异常忽略，其余的空指针、参数和状态异常交给当前线程的异常处理器
     */
    private static void handleRxError(Throwable e) throws Exception {
        if (PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 1714, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unwraps the real error; a null cause matches none of the checks below and is dropped, as
        // is any type other than the five tested here.
        if (e instanceof UndeliverableException) {
            e = e.getCause();
        }
        if ((e instanceof IOException) || (e instanceof InterruptedException)) {
            return;
        }
        if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
            Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        } else if (e instanceof IllegalStateException) {
            Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
