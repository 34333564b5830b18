/*
 * Wraps the Alibaba Baichuan login SDK and the app's Ali login manager from
 * CpApp.getAliLoginManager(). login shows the SDK login page while the clipboard monitor is
 * paused. On the result it restores the clipboard text and monitoring, and on success it also
 * stores the session, sets the Taobao user cookie and broadcasts the login through
 * LoginStateNotifier before calling the caller's callback. The cached getters read the login
 * manager, and the session getters read the SDK Session, falling back to "". Each method first
 * lets a Robust patch supply the result when one applies.
 */
package com.lanrito.card.background.alilogin;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.ex.sdk.android.utils.clipboard.ClipboardHelper;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.background.accountsync.LoginStateNotifier;
import com.lanrito.card.mgr.cookie.CookieHelper;
import com.lanrito.card.refactor.clipboard.monitor.ClipboardMonitor;

public class AliAuthHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns false only when AlibcLogin.getInstance() is null, after reporting onFailure(1, "")
     * if a callback was given. Otherwise it returns true as soon as the login page is requested,
     * and the real outcome arrives later through the callback.
     */
    public static boolean login(AlibcLoginCallback alibcLoginCallback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{alibcLoginCallback}, null, changeQuickRedirect, true, 4305, new Class[]{AlibcLoginCallback.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        final AlibcLogin instance = AlibcLogin.getInstance();
        if (instance == null) {
            if (alibcLoginCallback != null) {
                alibcLoginCallback.onFailure(1, "");
                return false;
            }
            return false;
        }
        // The clipboard text and monitor state are captured before the page opens so that both
        // callbacks can put them back.
        final CharSequence clipboardText = ClipboardHelper.getText(CardApp.getAppContext());
        final boolean isWorking = ClipboardMonitor.getInstance().isWorking();
        // Pause clipboard monitoring while the login page is shown
        if (isWorking) {
            ClipboardMonitor.getInstance().setWorking(false);
        }
        instance.showLogin(new AlibcLoginCallback() { // from class: com.lanrito.card.background.alilogin.AliAuthHelper.1
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback
            public void onSuccess(int code, String openId, String nick) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), openId, nick}, this, changeQuickRedirect, false, 4333, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The session is persisted first, so the login manager holds the new user before
                // the cookie is set and listeners are notified.
                AliAuthHelper.persistSession();
                // The cookie uses the SDK session user id, which is "" when no session is
                // available.
                CookieHelper.getInstance().setTaobaoUserCookie(AliAuthHelper.getSessionUserId());
                CookieHelper.getInstance().resetFlags();
                // Restore the previous clipboard text if it was cleared during login
                if (!StringUtils.isEmpty(clipboardText) && StringUtils.isEmpty(ClipboardHelper.getText(CardApp.getAppContext()))) {
                    ClipboardHelper.setText(CardApp.getAppContext(), clipboardText);
                }
                // Puts monitoring back to whatever state it had before login, on or off; the
                // clipboard is rechecked only if monitoring ends up running.
                ClipboardMonitor.getInstance().setWorking(isWorking);
                if (ClipboardMonitor.getInstance().isWorking()) {
                    ClipboardMonitor.getInstance().checkClipboard();
                }
                // Listeners hear about the login before the caller's own callback runs.
                LoginStateNotifier.getInstance().notifyLogin();
                if (alibcLoginCallback != null) {
                    alibcLoginCallback.onSuccess(code, openId, nick);
                }
            }

            @Override // com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback
            public void onFailure(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 4334, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // This is the same restore as the success path; on failure no session is saved, no
                // cookie is set and no login is broadcast.
                if (!StringUtils.isEmpty(clipboardText) && StringUtils.isEmpty(ClipboardHelper.getText(CardApp.getAppContext()))) {
                    ClipboardHelper.setText(CardApp.getAppContext(), clipboardText);
                }
                ClipboardMonitor.getInstance().setWorking(isWorking);
                if (ClipboardMonitor.getInstance().isWorking()) {
                    ClipboardMonitor.getInstance().checkClipboard();
                }
                if (alibcLoginCallback != null) {
                    alibcLoginCallback.onFailure(code, msg);
                }
            }
        });
        // true means the login page was requested, not that the user logged in.
        return true;
    }

    /**
     * Same lookup as the private getCachedUserId, exposed publicly.
     */
    public static String getUserId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4306, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : CpApp.getAliLoginManager().getUserId();
    }

    public static String getCachedToken() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4308, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : CpApp.getAliLoginManager().getToken();
    }

    public static String getCachedOpenId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4309, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : CpApp.getAliLoginManager().getOpenId();
    }

    public static String getCachedUserName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4310, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : CpApp.getAliLoginManager().getUserName();
    }

    public static boolean hasCachedUserId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4311, new Class[0], Boolean.TYPE);
        // True when the login manager's user id is non-empty; for example, a stored "" gives
        // false.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : !StringUtils.isEmpty(getCachedUserId());
    }

    public static String getUserIdOrDefault() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4313, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String cachedToken = getCachedToken();
        // Returns the cached token when it is non-empty, otherwise the login manager's fallback
        // user id.
        return StringUtils.isEmpty(cachedToken) ? CpApp.getAliLoginManager().getFallbackUserId() : cachedToken;
    }

    private static String getCachedUserId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4314, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : CpApp.getAliLoginManager().getUserId();
    }

    /**
     * Writes all five values, token included, straight to the login manager; persistSession
     * instead copies values from the SDK session.
     */
    public static void saveSession(String userId, String token, String openId, String userName, String avatar) {
        if (PatchProxy.proxy(new Object[]{userId, token, openId, userName, avatar}, null, changeQuickRedirect, true, 4316, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        CpApp.getAliLoginManager().saveAccount(userId, token, openId, userName, avatar);
    }

    public static String getOpenId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4319, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Session session = getSession();
        // A missing session and a null field both yield "", and the other session getters below
        // follow the same rule.
        return session == null ? "" : StringUtils.nullToEmpty(session.openId);
    }

    private static String getSessionUserId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4320, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Session session = getSession();
        return session == null ? "" : StringUtils.nullToEmpty(session.userid);
    }

    public static String getTopAccessToken() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4321, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Session session = getSession();
        return session == null ? "" : StringUtils.nullToEmpty(session.topAccessToken);
    }

    public static String getTopAuthCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4322, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Session session = getSession();
        return session == null ? "" : StringUtils.nullToEmpty(session.topAuthCode);
    }

    private static String getSessionNick() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4323, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Session session = getSession();
        return session == null ? "" : StringUtils.nullToEmpty(session.nick);
    }

    private static String getSessionAvatarUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4324, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Session session = getSession();
        return session == null ? "" : StringUtils.nullToEmpty(session.avatarUrl);
    }

    public static Session getSession() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4325, new Class[0], Session.class);
        if (proxy.isSupported) {
            return (Session) proxy.result;
        }
        // Any Throwable from the SDK, not only exceptions, becomes null, so callers must handle a
        // null Session.
        try {
            return AlibcLogin.getInstance().getSession();
        } catch (Throwable th) {
            return null;
        }
    }

    public static boolean isAlibcLoggedIn() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4326, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Any Throwable from the SDK is reported as not logged in.
        try {
            return AlibcLogin.getInstance().isLogin();
        } catch (Throwable th) {
            return false;
        }
    }

    public static void persistSession() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4328, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stores user id, open id, nick and avatar from the SDK session, each "" when absent; the
        // token is not part of this write.
        CpApp.getAliLoginManager().saveSession(getSessionUserId(), getOpenId(), getSessionNick(), getSessionAvatarUrl());
    }
}
