/*
 * Sends "cookie" monitor events through StatBuilder and writes "webviewLog" lines, one method for
 * login cookie state and one for JavaScript calls. Each method first asks PatchProxy and returns
 * at once, logging and sending nothing, when a patch takes the call.
 */
package com.lanrito.card.mgr.cookie;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.account.bean.Account;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;

public class CookieReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportLoginCookie(Account account, String token, boolean isCallback) {
        // The boolean is boxed as a Byte of 1 or 0, while its declared type stays Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{account, token, new Byte(isCallback ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 6225, new Class[]{Account.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null account skips the log line, but the event below is still sent.
        if (account != null) {
            // Only log whether a token is present, never its value
            Log.w("webviewLog", "setc Callback : " + isCallback + ", m : " + (account.getToken() == null ? "null" : "<hidden>"));
        }
        // isLogin records only whether an account object was passed.
        StatBuilder.monitor().eventName("cookie").putExtend("cookieCallback", Boolean.valueOf(isCallback)).putExtend("token", (Object) token).putExtend("isLogin", Boolean.valueOf(account != null)).send();
    }

    public static void reportJsCall(String jsMethod, String curUrl) {
        if (PatchProxy.proxy(new Object[]{jsMethod, curUrl}, null, changeQuickRedirect, true, 6227, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Log.e("webviewLog", "md : " + jsMethod);
        // Uses the same "cookie" event name as the login report, but carries curUrl and jsMethod
        // instead of the login fields.
        StatBuilder.monitor().eventName("cookie").putExtend("curUrl", (Object) curUrl).putExtend("jsMethod", (Object) jsMethod).send();
    }
}
