/*
 * Base SdkInitializer that records progress: attach moves it to state 1, and initOnMainThread
 * moves it to state 2 and marks it initialized. Priority 0 means the worker gets it without delay;
 * initInBackground is left to subclasses.
 */
package com.ex.sdk.android.app.init;

import android.app.Application;

public abstract class BaseSdkInitializer implements SdkInitializer {

    // 0: 未开始, 1: 已 attach, 2: 主线程初始化完成
    private int state = 0;
    private boolean initialized;

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void attach(Application app) {
        setState(1);
    }

    @Override
    public void initOnMainThread(Application app) {
        setState(2);
        setInitialized(true);
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * True from attach onward; isAttaching holds only until the main-thread step runs.
     */
    public boolean isStarted() {
        return state != 0;
    }

    public boolean isAttaching() {
        return state == 1;
    }
}
