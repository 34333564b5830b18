/*
 * Decides once per waiting period whether the app came up with a visible page or without one, and
 * tells the waiting listeners which. The lifecycle callbacks set hasStarted and move state to 1
 * whenever the app or an activity starts. register answers at once from a settled state, or queues
 * the listener and arms a 6-second timer on the calling thread's Handler. When the timer fires,
 * onDelayedTimeout reports a monitor event if nothing started, settles state to 1 or 2, and
 * dispatchStatus notifies and empties the shared static listener set.
 */
package com.lanrito.card.acontext;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.mgr.lifecycle.LifecycleDispatcher;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ActiveStatusTracker implements LifecycleDispatcher.LifecycleListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    // 0-未判定，1-已有页面启动，2-无页面启动，3-等待判定，4-已退出
    private int state = 0;
    /**
     * Only ever set to true in this class, so after the first start every later timeout settles to
     * state 1.
     */
    private boolean hasStarted;

    public interface ActiveStatusListener {

        void onActiveStatus(int status);
    }

    /**
     * Static, created in getInstance, and emptied after each dispatch, so a queued listener hears
     * one status and is then dropped. Being copy-on-write, it can be iterated while other
     * registrations add to it.
     */
    private static Set<ActiveStatusListener> listeners;

    private static class Holder {

        public static final ActiveStatusTracker instance = new ActiveStatusTracker();
    }

    public static ActiveStatusTracker getInstance() {
        // When a Robust patch handles the call, the patch's result is returned and the listener
        // set is not created here.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4002, new Class[0], ActiveStatusTracker.class);
        if (result.isSupported) {
            return (ActiveStatusTracker) result.result;
        }
        if (listeners == null) {
            listeners = new CopyOnWriteArraySet<>();
        }
        return Holder.instance;
    }

    public synchronized void register(ActiveStatusListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 4003, new Class[]{ActiveStatusListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener == null) {
            return;
        }
        // States 1 and 2 answer at once, state 3 joins the pending wait, and any other state (0 or
        // 4) starts a new wait.
        switch (state) {
            case 1:
                dispatchStatus(listener, 1);
                break;
            case 2:
                dispatchStatus(listener, 2);
                break;
            case 3:
                listeners.add(listener);
                break;
            default:
                // 等待6秒后再判定启动方式
                state = 3;
                listeners.add(listener);
                // new Handler() binds to the calling thread's Looper, so register must be called
                // on a thread that has one, such as the main thread.
                new Handler().postDelayed(() -> {
                    this.onDelayedTimeout();
                }, 6000L);
                break;
        }
    }

    private void onDelayedTimeout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4006, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        reportPullActive();
        // Example: register in state 0, an activity resumes 2 s later, and at 6 s no event is sent
        // and every listener gets 1. With no page at all, device_pull_active is sent and every
        // listener gets 2.
        state = hasStarted ? 1 : 2;
        dispatchStatus(null, state);
    }

    private void dispatchStatus(ActiveStatusListener listener, int status) {
        if (PatchProxy.proxy(new Object[]{listener, Integer.valueOf(status)}, this, changeQuickRedirect, false, 4004, new Class[]{ActiveStatusListener.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            listener.onActiveStatus(status);
        }
        if (listeners == null) {
            return;
        }
        // The directly passed listener is called first, then every queued one, and the queue is
        // cleared afterwards.
        for (ActiveStatusListener listenerItem : listeners) {
            listenerItem.onActiveStatus(status);
        }
        if (!listeners.isEmpty()) {
            listeners.clear();
        }
    }

    private void reportPullActive() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4005, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!hasStarted) {
            StatBuilder.monitor().eventName("device_pull_active").send();
        }
    }

    @Override
    public void onAppStart() {
        hasStarted = true;
    }

    @Override
    public void onAppBackground() {
    }

    @Override
    public void onAppQuit() {
        // A quit before any start leaves the state unchanged.
        if (hasStarted) {
            state = 4;
        }
    }

    @Override
    public void onFirstActivityStarted(Activity activity) {
        hasStarted = true;
        // Queued listeners are not told now; they still wait for the timer, which then reads
        // hasStarted.
        state = 1;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        hasStarted = true;
        state = 1;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        hasStarted = true;
        state = 1;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        hasStarted = true;
        state = 1;
    }

    public int getState() {
        return state;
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
