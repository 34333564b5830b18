package com.lanrito.card.mgr.push.foreground;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;

import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.mgr.lifecycle.LifecycleDispatcher;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;

/**
 * Tracks the first start of the app's process after install: whether this process is that first
 * one, and how long it took from process start to the first page shown, sent once as a stat.
 */
public class FirstProcessTracker implements LifecycleDispatcher.LifecycleListener {

    private static final String PREFS_NAME = "first_process";
    private static final String KEY_STARTED = "process_started";

    private static FirstProcessTracker instance;

    private long processStartTime;
    private boolean firstProcess;
    private boolean reported;

    public static FirstProcessTracker getInstance() {
        if (instance == null) {
            instance = new FirstProcessTracker();
        }
        return instance;
    }

    private FirstProcessTracker() {
    }

    /** Called once when the process starts, before any page. */
    public void onProcessStartUp() {
        processStartTime = SystemClock.elapsedRealtime();
        SharedPreferences prefs = CpApp.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        firstProcess = !prefs.getBoolean(KEY_STARTED, false);
        if (firstProcess) {
            prefs.edit().putBoolean(KEY_STARTED, true).apply();
        }
    }

    public boolean isFirstProcess() {
        return firstProcess;
    }

    @Override
    public void onFirstActivityStarted(Activity activity) {
        if (reported || processStartTime == 0) {
            return;
        }
        reported = true;
        StatBuilder.monitor().eventName("process_first_page")
                .putExtend("first_process", firstProcess ? 1 : 0)
                .putExtend("cost", SystemClock.elapsedRealtime() - processStartTime)
                .putExtend("page", activity.getClass().getSimpleName())
                .send();
    }

    @Override
    public void onAppStart() {
    }

    @Override
    public void onAppQuit() {
    }

    @Override
    public void onAppBackground() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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
