/*
 * Stand-in for the push manager of HeyTap's (OPPO) push SDK (com.heytap.mcssdk, under the
 * decompiled name the app uses), which no registry serves. c(context) tells whether the phone has
 * HeyTap's push service: it looks for that service's app. a() is the single manager;
 * a(context, key, secret, callback) registers, e() asks again for the registration id. Neither can
 * reach the push service here, so a registration answers the callback, on the main thread, with an
 * error code and no registration id.
 */
package com.heytap.mcssdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.heytap.mcssdk.c.b;

public class a_2 {

    private static final String[] PUSH_SERVICE_PACKAGES = {"com.coloros.mcs", "com.heytap.mcs"};
    private static final int ERROR_SERVICE_NOT_REACHABLE = -2;

    private static final a_2 INSTANCE = new a_2();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private b callback;

    public static a_2 a() {
        return INSTANCE;
    }

    public static boolean c(Context context) {
        if (context == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        for (String name : PUSH_SERVICE_PACKAGES) {
            try {
                pm.getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    public void a(Context context, String appKey, String appSecret, b callback) {
        this.callback = callback;
        answerNoRegistration();
    }

    public void e() {
        answerNoRegistration();
    }

    private void answerNoRegistration() {
        final b current = callback;
        if (current == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                current.a(ERROR_SERVICE_NOT_REACHABLE, "");
            }
        });
    }
}
