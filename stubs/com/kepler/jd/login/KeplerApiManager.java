/*
 * Stand-in for the entry of JD's Kepler SDK (com.kepler.jd.login), which no registry serves. The
 * real SDK checks the app's keys with JD's service and signs the user in there; that service can't
 * be reached here, so start-up fails, the login state is "not signed in", a sign-in fails, and no
 * JD page is opened. Every answer comes on the main thread.
 */
package com.kepler.jd.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kepler.jd.Listener.ActionCallBck;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.LoginListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {

    private static final int ERROR_NOT_REACHABLE = -1;
    private static final int STATUS_NOT_OPENED = 3;

    private static final KeplerApiManager INSTANCE = new KeplerApiManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private KeplerApiManager() {
    }

    public static void asyncInitSdk(Application application, String appKey, String keySecret, final AsyncInitListener listener) {
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure();
            }
        });
    }

    public static KeplerApiManager getWebViewService() {
        return INSTANCE;
    }

    public void checkLoginState(final ActionCallBck callBack) {
        if (callBack == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onErrCall(ERROR_NOT_REACHABLE, "not signed in to JD");
            }
        });
    }

    public void login(Activity activity, final LoginListener listener) {
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.authFailed(ERROR_NOT_REACHABLE);
            }
        });
    }

    public void openJDUrlPage(String url, KeplerAttachParameter parameter, Context context, final OpenAppAction action, int timeout) {
        if (action == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                action.onStatus(STATUS_NOT_OPENED);
            }
        });
    }

    public void openJDUrlWebViewPage(String url, KeplerAttachParameter parameter) {
    }

    public void openItemDetailsWebViewPage(String skuId, KeplerAttachParameter parameter) {
    }
}
