/*
 * Stand-in for the start-up of Alibaba Baichuan trade (com.alibaba.baichuan), which no registry
 * serves. The real SDK starts by checking the app's keys with Alibaba's service and its security
 * component; neither is there, so start-up fails (on the main thread) and initState says the SDK
 * is not started.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {

    private static final int ERROR_INIT_FAILED = 801;

    public static final InitState initState = new InitState();

    public static void asyncInit(Application application, final AlibcTradeInitCallback callback) {
        initState.initialized = false;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(ERROR_INIT_FAILED, "trade service not reachable");
            }
        });
    }

    public static final class InitState {

        private volatile boolean initialized;

        public boolean isInitialized() {
            return initialized;
        }
    }
}
