package com.ex.sdk.android.app.init;

import android.app.Application;

/**
 * A piece of the app's start-up run by {@link AppInit}: first on AppInit's background thread
 * (onInit, onInitInBackground), then on the main thread (onInitInMainThread, onInitCompleted).
 * Override the hooks the task needs.
 */
public abstract class AppInitTask extends BaseSdkInitializer {
    private volatile boolean running;
    private volatile boolean finished;
    private volatile boolean initResult;

    /**
     * How long after it is added the task starts, in ms.
     */
    public int getDelayMillis() {
        return 0;
    }

    /**
     * AppInit posts a task to its thread delayed by its priority value: the delay here.
     */
    @Override
    public int getPriority() {
        return getDelayMillis();
    }

    @Override
    public void attach(Application app) {
        super.attach(app);
        running = true;
    }

    @Override
    public void initInBackground(Application app) {
        onInit(app);
        onInitInBackground(app);
    }

    @Override
    public void initOnMainThread(Application app) {
        super.initOnMainThread(app);
        try {
            onInitInMainThread(app);
            onInitCompleted(app);
        } finally {
            running = false;
            finished = true;
        }
    }

    /** Background-thread work. */
    public void onInit(Application application) {
    }

    /** Background-thread work, after onInit. */
    public void onInitInBackground(Application application) {
    }

    /** Main-thread work after the background work. */
    public void onInitInMainThread(Application application) {
    }

    /** Last main-thread step. */
    public void onInitCompleted(Application application) {
    }

    public void setInitResult(boolean success) {
        this.initResult = success;
    }

    public boolean getInitResult() {
        return initResult;
    }

    /** Added and not finished yet. */
    public boolean isRunning() {
        return running;
    }

    public boolean isFinished() {
        return finished;
    }
}
