/*
 * Base class for login result callbacks. When a flow ends, onLoginFinish reads the shared session
 * store and routes to onLoginSucceed or onLoginFailed. Failure and cancel default to doing
 * nothing.
 */
package com.lanrito.card.account.callback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.account.AccountManager;

/**
 * @description 登录结果回调
 */
public abstract class LoginCallback2 {

    public static ChangeQuickRedirect changeQuickRedirect;

    public void onLoginFinish() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3949, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The outcome comes from the session store and not from an argument, so the session must
        // be updated before this is called.
        if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            onLoginSucceed();
        } else {
            onLoginFailed();
        }
    }

    public abstract void onLoginSucceed();

    public void onLoginFailed() {
    }

    public void onCanceled() {
    }
}
