package com.lanrito.card.mgr.push.foreground;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lanrito.card.mgr.lifecycle.LifecycleDispatcher;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;

/**
 * Notices a process started without a page (by a push channel waking the app in the background):
 * when no page has been created some time after the process started, it sends a stat naming the
 * app that was in the foreground then.
 */
public class ProcessStartPushManager implements LifecycleDispatcher.LifecycleListener {

    private static final long CHECK_DELAY_MS = 10_000L;

    private static ProcessStartPushManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean activityCreated;
    private final Runnable checkTask = this::checkBackgroundStart;

    public static ProcessStartPushManager getInstance() {
        if (instance == null) {
            instance = new ProcessStartPushManager();
        }
        return instance;
    }

    public static void release() {
        if (instance != null) {
            instance.handler.removeCallbacks(instance.checkTask);
            instance = null;
        }
    }

    private ProcessStartPushManager() {
    }

    /** Called once when the process starts. */
    public void onProcessStartUp() {
        activityCreated = false;
        handler.removeCallbacks(checkTask);
        handler.postDelayed(checkTask, CHECK_DELAY_MS);
    }

    private void checkBackgroundStart() {
        if (activityCreated) {
            return;
        }
        String pkg = ForegroundApp.getForegroundPackage();
        StatBuilder.monitor().eventName("process_bg_start")
                .putExtend("fg_pkg", pkg)
                .putExtend("fg_app", ForegroundApp.getAppLabel(pkg))
                .send();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!activityCreated) {
            activityCreated = true;
            handler.removeCallbacks(checkTask);
        }
    }

    @Override
    public void onAppStart() {
    }

    @Override
    public void onFirstActivityStarted(Activity activity) {
    }

    @Override
    public void onAppQuit() {
    }

    @Override
    public void onAppBackground() {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
