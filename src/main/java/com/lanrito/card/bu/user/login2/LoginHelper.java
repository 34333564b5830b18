package com.lanrito.card.bu.user.login2;

import android.app.Activity;

import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.account.login.LoginRequestBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * Runs an action that needs a signed-in user: when signed in, the callback hears success at
 * once; otherwise the login dialog opens and the callback hears how it ended.
 */
public class LoginHelper {

    private LoginHelper() {
    }

    public static void login(Activity activity, PingbackPage page, LoginCallback2 callback) {
        if (AccountUtil.isLogin()) {
            if (callback != null) {
                callback.onLoginSucceed();
            }
            return;
        }
        doLogin(activity, page, callback);
    }

    public static void checkLogin(Activity activity, PingbackPage page, LoginCallback2 callback) {
        login(activity, page, callback);
    }

    public static void doLogin(Activity activity, LoginCallback2 callback) {
        doLogin(activity, null, callback);
    }

    /**
     * Opens the login dialog whether or not a user is signed in.
     */
    public static void doLogin(Activity activity, PingbackPage page, LoginCallback2 callback) {
        if (activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.onCanceled();
            }
            return;
        }
        AccountManager.getInstance().getSessionStore()
                .showLoginDialog(LoginRequestBuilder.createWithLoginCallback(activity, callback, page));
    }
}
