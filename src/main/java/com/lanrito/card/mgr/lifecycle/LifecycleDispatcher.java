/*
 * Counts created and started activities from the Application callbacks and turns those counts into
 * app-level events for registered listeners. onAppStart fires when the first activity is created,
 * onFirstActivityStarted when an activity starts while the app is marked as in background,
 * onAppBackground when the started count falls to zero, and onAppQuit when the last activity is
 * destroyed. Every plain activity callback is also forwarded to each listener in the order the
 * listeners were added. inBackground begins as true, so the first start counts as a return to the
 * foreground.
 */
package com.lanrito.card.mgr.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ex.sdk.util.ListUtils;
import com.ex.sdk.common.util.log.Log2;

import java.util.ArrayList;
import java.util.List;

/**
 * app生命周期分发类
 * 将Application的Activity生命周期转变成自定义的生命周期
 */
public class LifecycleDispatcher implements Application.ActivityLifecycleCallbacks {

    private static LifecycleDispatcher instance;

    public static LifecycleDispatcher getInstance() {
        if (instance == null) {
            instance = new LifecycleDispatcher();
        }
        return instance;
    }

    private LifecycleDispatcher() {
    }

    private List<LifecycleListener> listeners;

    /**
     * There is no duplicate check, so a listener added twice gets every callback twice.
     */
    public void addListener(LifecycleListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    /**
     * createdCount is created minus destroyed activities and startedCount is started minus
     * stopped; these two counts drive all the app-level events.
     */
    private int createdCount;
    private int startedCount;
    private boolean inBackground = true;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The dispatch comes before the increment, so a count of 0 means this is the first live
        // activity; listeners therefore get onAppStart before their onActivityCreated.
        dispatchAppStart();
        createdCount++;
        for (int i = 0; i < ListUtils.size(listeners); i++) {
            listeners.get(i).onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (int i = 0; i < ListUtils.size(listeners); i++) {
            listeners.get(i).onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        for (int i = 0; i < ListUtils.size(listeners); i++) {
            listeners.get(i).onActivityStarted(activity);
        }
        if (Log2.isEnabled()) {
            Log2.logDebug(getTag(), "onActivityStarted act count=" + startedCount + ", is backgound=" + inBackground);
        }
        // Runs after the increment and after the forwarded callback. For example, when A starts
        // while in background, onFirstActivityStarted fires; when B starts next, inBackground is
        // already false and nothing fires.
        dispatchFirstActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (int i = 0; i < ListUtils.size(listeners); i++) {
            listeners.get(i).onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (int i = 0; i < ListUtils.size(listeners); i++) {
            listeners.get(i).onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The count drops first so that dispatchAppBackground sees the value after this stop. For
        // example, with A and B started (2), A stopping (1) fires nothing and B stopping (0) fires
        // onAppBackground.
        startedCount--;
        for (int i = 0; i < ListUtils.size(listeners); i++) {
            listeners.get(i).onActivityStopped(activity);
        }
        if (Log2.isEnabled()) {
            Log2.logDebug(getTag(), "onActivityStopped act count=" + startedCount + ", is backgound=" + inBackground);
        }
        dispatchAppBackground();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The count drops before the dispatch, so onAppQuit fires when the last created activity
        // is destroyed, ahead of the listeners' onActivityDestroyed.
        createdCount--;
        dispatchAppQuit();
        for (int i = 0; i < ListUtils.size(listeners); i++) {
            listeners.get(i).onActivityDestroyed(activity);
        }
    }

    private void dispatchFirstActivityStarted(Activity activit) {
        if (inBackground) {
            inBackground = false;
            for (int i = 0; i < ListUtils.size(listeners); i++) {
                listeners.get(i).onFirstActivityStarted(activit);
            }
        }
    }

    /**
     * 仅首个Activity开始创建置才调用
     */
    private void dispatchAppStart() {
        if (createdCount == 0) {
            if (Log2.isEnabled()) {
                Log2.logDebug(getTag(), "app life start -----------");
            }
            for (int i = 0; i < ListUtils.size(listeners); i++) {
                listeners.get(i).onAppStart();
            }
        }
    }

    /**
     * 仅全部Activity被销毁才调用
     */
    private void dispatchAppQuit() {
        if (createdCount == 0) {
            if (Log2.isEnabled()) {
                Log2.logDebug(getTag(), "app life quit -----------");
            }
            for (int i = 0; i < ListUtils.size(listeners); i++) {
                listeners.get(i).onAppQuit();
            }
        }
    }

    private void dispatchAppBackground() {
        if (startedCount > 0) {
            return;
        }
        // This guard blocks a second background event until a start clears inBackground.
        if (inBackground) {
            return;
        }
        inBackground = true;
        for (int i = 0; i < ListUtils.size(listeners); i++) {
            listeners.get(i).onAppBackground();
        }
    }

    public boolean isInBackground() {
        return inBackground;
    }


    public String getTag() {
        return LifecycleDispatcher.class.getSimpleName();
    }

    public interface LifecycleListener extends Application.ActivityLifecycleCallbacks {

        void onAppStart();

        void onFirstActivityStarted(Activity activity);

        void onAppQuit();

        void onAppBackground();
    }
}
