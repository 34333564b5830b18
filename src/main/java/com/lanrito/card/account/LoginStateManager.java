/*
 * Counts pending login steps and fires a stored LoginCallback2 once the count drops back to zero.
 * Callers pair each acquire with a release. The callback runs at most once per setLoginCallback,
 * because it is cleared after firing.
 */
package com.lanrito.card.account;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.account.callback.LoginCallback2;

public class LoginStateManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final LoginStateManager instance = new LoginStateManager();
    private LoginCallback2 loginCallback;
    private int refCount;

    public static LoginStateManager getInstance() {
        return instance;
    }

    private LoginStateManager() {
    }

    public void setLoginCallback(LoginCallback2 loginCallback) {
        this.loginCallback = loginCallback;
    }

    public void acquire() {
        this.refCount++;
    }

    public void release() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3901, new Class[0], Void.TYPE).isSupported) {
            this.refCount--;
            // Fires only when the count lands exactly on zero: two acquires then two releases fire
            // on the second release, while a release with no acquire reaches -1 and does not fire.
            if (this.refCount == 0) {
                notifyLoginFinish();
            }
        }
    }

    public void notifyLoginFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3902, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.loginCallback != null) {
            this.loginCallback.onLoginFinish();
            this.loginCallback = null;
        }
    }
}
