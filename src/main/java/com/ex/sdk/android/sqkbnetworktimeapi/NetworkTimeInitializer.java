/*
 * Singleton that installs a global RxJava error handler. getInstance creates the one instance
 * lazily through a holder class. init stores the Application statically and replaces RxJava's
 * error handler with handleError. handleError unwraps UndeliverableException, drops I/O and
 * interrupt errors, hands NullPointerException, IllegalArgumentException and IllegalStateException
 * to the current thread's uncaught-exception handler, and logs everything else. Each method except
 * the constructor first calls PatchProxy.proxy and returns early when isSupported.
 */
package com.ex.sdk.android.sqkbnetworktimeapi;

import android.app.Application;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;

public class NetworkTimeInitializer {

    private static Application application;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获得NetworkTimeInitializer实例
     *
     * @return NetworkTimeInitializer 实例
     */
    public static final NetworkTimeInitializer getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2119, new Class[0], NetworkTimeInitializer.class);
        if (result.isSupported) {
            return (NetworkTimeInitializer) result.result;
        } else {
            return InstanceHolder.INSTANCE;
        }
    }

    private static class InstanceHolder{
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Built when InstanceHolder is first loaded, on the first getInstance call; the JVM runs
         * class initialization only once, even with concurrent callers.
         */
        private final static NetworkTimeInitializer INSTANCE = new NetworkTimeInitializer();
    }

    private NetworkTimeInitializer(){
        //do nothing
    }

    public void init(Application application){
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 2120, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        // A later init call overwrites the stored Application and registers the handler again.
        NetworkTimeInitializer.application = application;
        registerErrorHandler();
    }

    private void registerErrorHandler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2121, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // RxJavaPlugins holds a single handler, so this replaces any handler set earlier.
        RxJavaPlugins.setErrorHandler(e -> handleError(e));
    }


    //error handler, for rx 2.x
    private static void handleError(Throwable e) throws Exception {
        if (PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 2122, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }

        if (e instanceof UndeliverableException) {
            // A null cause fails every instanceof check below and reaches the log call.
            e = e.getCause();
        }

        if (e instanceof IOException) {
            // network errors are ignored
            return;
        }

        if (e instanceof InterruptedException) {
            // interruptions are ignored
            return;
        }

        if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
            // passed on to the thread's uncaught exception handler
            Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            return;
        }

        // Any type not matched above falls through and is logged.
        if (e instanceof IllegalStateException) {
            // passed on to the thread's uncaught exception handler
            Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            return;
        }
        // Reached by any other type, for example a RuntimeException not listed above, which is
        // only logged as a warning.
        Log.w("NetworkTimeInitializer", "Undeliverable exception received", e);
    }

}
