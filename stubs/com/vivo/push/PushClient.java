/*
 * Stand-in for the client of Vivo's push SDK (com.vivo.push), which no registry serves. isSupport
 * tells whether the phone has Vivo's push service: it looks for that service's app. Turning push
 * on can't reach that service here, so it answers, on the main thread, with the SDK's error for a
 * phone without it (101), and there is never a registration id.
 */
package com.vivo.push;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class PushClient {

    private static final String PUSH_SERVICE_PACKAGE = "com.vivo.pushservice";
    private static final int STATE_NOT_SUPPORTED = 101;

    private static volatile PushClient instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PushClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PushClient getInstance(Context context) {
        if (instance == null) {
            synchronized (PushClient.class) {
                if (instance == null) {
                    instance = new PushClient(context);
                }
            }
        }
        return instance;
    }

    public boolean isSupport() {
        try {
            context.getPackageManager().getPackageInfo(PUSH_SERVICE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void turnOnPush(final IPushActionListener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStateChanged(STATE_NOT_SUPPORTED);
            }
        });
    }

    public String getRegId() {
        return null;
    }
}
