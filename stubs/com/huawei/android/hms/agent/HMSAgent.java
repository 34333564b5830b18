/*
 * Stand-in for Huawei's HMS push agent (com.huawei.android.hms.agent), which no registry serves.
 * The real agent connects to the phone's HMS core to get a push token; HMS can't be reached here,
 * so connecting answers, on the main thread, with the agent's error code (not initialised, or HMS
 * not reachable), and a token request fails the same way, so no token ever comes.
 */
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

public final class HMSAgent {

    private static final int HMSAGENT_NO_INIT = -1000;
    private static final int APICLIENT_NOT_CONNECTED = -1005;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile Application application;

    private HMSAgent() {
    }

    public static boolean init(Application app) {
        application = app;
        return app != null;
    }

    public static void connect(Activity activity, final ConnectHandler callback) {
        if (callback == null) {
            return;
        }
        final int rst = application == null ? HMSAGENT_NO_INIT : APICLIENT_NOT_CONNECTED;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnect(rst);
            }
        });
    }

    public static final class Push {

        private Push() {
        }

        public static void getToken(final GetTokenHandler handler) {
            if (handler == null) {
                return;
            }
            final int rst = application == null ? HMSAGENT_NO_INIT : APICLIENT_NOT_CONNECTED;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    handler.onResult(rst);
                }
            });
        }
    }
}
