package com.lanrito.card.acontext;

import android.app.Activity;
import android.os.Bundle;

import com.lanrito.card.mgr.lifecycle.LifecycleDispatcher;

/**
 * Turns the app's lifecycle into foreground / background / quit states, keeps the current one in
 * {@link AppContextState} and tells one listener of each change.
 */
public class ForegroundStateObserver implements LifecycleDispatcher.LifecycleListener {

    public static final int STATE_FOREGROUND = 1;
    public static final int STATE_BACKGROUND = 2;
    public static final int STATE_QUIT = 3;

    public interface OnStateChangedListener {
        void onStateChanged(int state);
    }

    private static ForegroundStateObserver instance;

    private OnStateChangedListener listener;
    private int state;

    public static ForegroundStateObserver getInstance() {
        if (instance == null) {
            instance = new ForegroundStateObserver();
        }
        return instance;
    }

    private ForegroundStateObserver() {
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public int getState() {
        return state;
    }

    private void changeState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        AppContextState.getInstance().setForeground(newState == STATE_FOREGROUND);
        if (listener != null) {
            listener.onStateChanged(newState);
        }
    }

    @Override
    public void onAppStart() {
    }

    @Override
    public void onFirstActivityStarted(Activity activity) {
        changeState(STATE_FOREGROUND);
    }

    @Override
    public void onAppQuit() {
        changeState(STATE_QUIT);
    }

    @Override
    public void onAppBackground() {
        changeState(STATE_BACKGROUND);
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
