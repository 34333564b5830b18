/*
 * Runs each registered SDK initializer in two steps: it is attached on the caller's thread, run in
 * the background on a single worker thread, and then posted back to the main thread. Registrations
 * made before the worker reports ready are queued in a list. That list is flushed in insertion
 * order when the ready callback arrives on the main thread. Every step receives the Application
 * stored by the latest init call, which is null before init runs.
 */
package com.ex.sdk.android.app.init;

import android.app.Application;
import android.os.Message;

import com.ex.sdk.core.util.lang.ObjectUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Application 加载 代理类
 *
 */
public class AppInit implements InitialHandlerThread.Callback {
    private static Application application;

    private static AppInit instance = new AppInit();
    /**
     * Initializers waiting for the worker's ready callback; the list is emptied once they have
     * been posted.
     */
    private List<SdkInitializer> initializers = new ArrayList<>();
    private InitialHandlerThread handlerThread;


    private AppInit() {
    }

    public static AppInit getInstance() {
        return instance;
    }

    public static void init(Application application) {
        AppInit.application = application;
    }

    /**
     * A null initializer is ignored before attach. The first register creates and starts the
     * worker inside isSubThreadReady, so that call always finds it not ready and queues the
     * initializer.
     */
    public void register(SdkInitializer initer) {
        if (initer == null) {
            return;
        }
        initer.attach(application);
        if (isSubThreadReady()) {
            postToSubThread(initer);
        } else {
            addPending(initer);
        }

    }

    @Override
    public void onSubThreadPrepared() {
        runPendingInitializers();
    }

    private void runPendingInitializers() {
        if (CollectionUtils.isEmpty(initializers)) {
            return;
        }

        for (int i = 0; i < initializers.size(); i++) {
            postToSubThread(CollectionUtils.get(initializers, i));
        }

        initializers.clear();
    }

    @Override
    public void onSubThreadMessage(Message subMsg) {
        SdkInitializer appSdkInitialer = null;
        if (subMsg != null) {
            appSdkInitialer = ObjectUtils.cast(subMsg.obj, SdkInitializer.class);
        }
        if (Log2.isEnabled()) {
            Log2.logInfo(getTag(), "onSubThreadHandleMessage AppSdkInitialer = " + appSdkInitialer);
        }
        initInBackground(appSdkInitialer);
        // The main-thread step is queued only after the background step has returned or thrown.
        postToMainThread(appSdkInitialer);
    }

    private void initInBackground(SdkInitializer appSdkInitialer) {
        if (appSdkInitialer != null) {
            try {
                // Failures, Errors included, are caught and only logged when logging is on, and the
                // main-thread step still follows.
                appSdkInitialer.initInBackground(application);
            } catch (Throwable e) {
                if (Log2.isEnabled()) {
                    Log2.logVerbose(getTag(), "sdk initialer onInitInBackground error = " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onMainThreadMessage(Message mainMsg) {
        SdkInitializer appSdkInitialer = null;
        if (mainMsg != null) {
            appSdkInitialer = ObjectUtils.cast(mainMsg.obj, SdkInitializer.class);
        }
        if (Log2.isEnabled()) {
            Log2.logInfo(getTag(), "onMainThreadHandleMessage AppSdkInitialer = " + appSdkInitialer);
        }
        initOnMainThread(appSdkInitialer);
    }

    private void initOnMainThread(SdkInitializer SdkInitializer) {
        if (SdkInitializer != null) {
            SdkInitializer.initOnMainThread(application);
        }
    }

    private void addPending(SdkInitializer initer) {
        if (initializers != null && initer != null) {
            initializers.add(initer);
        }
    }

    private void postToSubThread(SdkInitializer SdkInitializer) {
        if (SdkInitializer != null) {
            // getPriority is passed as the delay in milliseconds: priority 300 runs the background
            // step about 300 ms after posting, and 0 or less posts it at once. All background
            // steps share one looper, so they run one at a time.
            getHandlerThread().sendSubThreadMessage(111, SdkInitializer, SdkInitializer.getPriority());
        }
    }

    private void postToMainThread(SdkInitializer appSdkInitialer) {
        if (appSdkInitialer != null) {
            getHandlerThread().sendMainThreadMessage(222, appSdkInitialer);
        }
    }

    private boolean isSubThreadReady() {
        return getHandlerThread().isInitialized();
    }

    /**
     * Created lazily on first use and never reset, so one worker serves every later registration.
     */
    private InitialHandlerThread getHandlerThread() {
        if (handlerThread == null) {
            handlerThread = new InitialHandlerThread(this);
            handlerThread.start();
        }
        return handlerThread;
    }

    private String getTag() {
        return getClass().getSimpleName();
    }
}
