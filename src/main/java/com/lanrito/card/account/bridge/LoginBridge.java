/*
 * Connects the AccountContextBase hooks to AliAuthHelper, so the login request, the login-state
 * checks and the token lookup all go through that helper's cached user id. Each method first asks
 * the Robust PatchProxy whether a loaded patch handles it, and if so it returns the patch's result
 * instead of running its own body.
 */
package com.lanrito.card.account.bridge;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.account.login.AccountContextBase;
import com.lanrito.card.account.login.LoginRequestBuilder;
import com.lanrito.card.background.alilogin.AliAuthHelper;

public class LoginBridge extends AccountContextBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    public void setParams(LoginRequestBuilder loginParams) {

        if (PatchProxy.proxy(new Object[]{loginParams}, this, changeQuickRedirect, false, 3964, new Class[]{LoginRequestBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null builder still starts the login and passes a null callback. It does not skip the
        // call.
        AliAuthHelper.login(loginParams == null ? null : loginParams.getAlibcCallback());
    }


    public boolean isLoginEnabled(LoginRequestBuilder loginParams) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{loginParams}, this, changeQuickRedirect, false, 3968, new Class[]{LoginRequestBuilder.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // The builder is not consulted here. Login counts as enabled exactly when a user id is
        // cached, which is the same test isLoggedIn uses.
        return AliAuthHelper.hasCachedUserId();
    }


    public boolean isLoggedIn() {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3969, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        return AliAuthHelper.hasCachedUserId();
    }


    public String getToken() {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3970, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The value returned as the token is the cached user id from AliAuthHelper.
        return AliAuthHelper.getUserId();
    }

}
