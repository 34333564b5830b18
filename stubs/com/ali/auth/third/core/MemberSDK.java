/*
 * Stand-in for Alibaba's member (ali auth) SDK (com.ali.auth.third), which no registry serves. Its
 * one service is LoginService. Signing in needs Alibaba's member service, which can't be reached
 * here, so autoLogin (which the app calls by reflection) answers the callback, on the main thread,
 * with a failure: not signed in.
 */
package com.ali.auth.third.core;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.ali.auth.third.core.callback.LoginCallback;
import com.ali.auth.third.login.LoginService;

public class MemberSDK {

    private static final LoginService LOGIN_SERVICE = new StandInLoginService();
    private static volatile boolean debug;

    public static <T> T getService(Class<T> serviceClass) {
        if (serviceClass == LoginService.class) {
            return serviceClass.cast(LOGIN_SERVICE);
        }
        return null;
    }

    public static void turnOnDebug() {
        debug = true;
    }

    public static final class StandInLoginService implements LoginService {

        private static final int ERROR_NOT_SIGNED_IN = 10003;

        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public boolean isLoginUrl(String url) {
            if (url == null) {
                return false;
            }
            String host = Uri.parse(url.startsWith("//") ? "https:" + url : url).getHost();
            if (host == null) {
                return false;
            }
            return host.startsWith("login.") && (host.endsWith(".taobao.com") || host.endsWith(".tmall.com"));
        }

        public void autoLogin(final LoginCallback callback) {
            if (callback == null) {
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(ERROR_NOT_SIGNED_IN, "not signed in");
                }
            });
        }
    }
}
