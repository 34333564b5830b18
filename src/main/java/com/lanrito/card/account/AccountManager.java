/*
 * Single access point for shared account helpers: a session object, a JD login helper, a login
 * bridge and a WeChat login manager. Each getter creates its helper on the first call and keeps it
 * in a static field. Later calls return that same object, so all callers share one of each. The
 * AccountManager itself is built when SingletonHolder is first loaded, which happens on the first
 * getInstance call.
 */
package com.lanrito.card.account;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.account.bridge.LoginBridge;
import com.lanrito.card.account.jdlogin.JdLoginHelper;
import com.lanrito.card.account.session.AccountSession;
import com.lanrito.card.account.wxlogin.WxLoginManager;

public class AccountManager {
    private static AccountSession sessionStore;
    private static JdLoginHelper profileStore;
    private static LoginBridge bindingStore;
    public static ChangeQuickRedirect changeQuickRedirect;
    private static WxLoginManager thirdPartyStore;

    /**
     * The holder class defers building the instance until getInstance touches it, and relies on
     * JVM class initialization to run that exactly once.
     */
    static class SingletonHolder {
        static AccountManager instance = new AccountManager();

        SingletonHolder() {
        }
    }

    public static AccountManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private AccountManager() {
    }

    public AccountSession getSessionStore() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3903, new Class[0], AccountSession.class);
        if (proxy.isSupported) {
            return (AccountSession) proxy.result;
        }
        // Created only on the first call; later calls and every other getter reuse the stored
        // static object.
        if (sessionStore == null) {
            sessionStore = new AccountSession();
        }
        return sessionStore;
    }

    public JdLoginHelper getProfileStore() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3904, new Class[0], JdLoginHelper.class);
        if (proxy.isSupported) {
            return (JdLoginHelper) proxy.result;
        }
        if (profileStore == null) {
            profileStore = new JdLoginHelper();
        }
        return profileStore;
    }

    public LoginBridge getBindingStore() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3905, new Class[0], LoginBridge.class);
        if (proxy.isSupported) {
            return (LoginBridge) proxy.result;
        }
        if (bindingStore == null) {
            bindingStore = new LoginBridge();
        }
        return bindingStore;
    }

    public WxLoginManager getThirdPartyStore() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3906, new Class[0], WxLoginManager.class);
        if (proxy.isSupported) {
            return (WxLoginManager) proxy.result;
        }
        if (thirdPartyStore == null) {
            thirdPartyStore = new WxLoginManager();
        }
        return thirdPartyStore;
    }

}
