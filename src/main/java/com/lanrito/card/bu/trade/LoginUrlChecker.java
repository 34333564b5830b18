/*
 * Decides whether a URL is a login page. It first matches a fixed list of login-host prefixes,
 * then, if none matched, asks the member SDK's LoginService.
 */
package com.lanrito.card.bu.trade;

import android.util.Log;

import com.ali.auth.third.core.MemberSDK;
import com.ali.auth.third.login.LoginService;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LoginUrlChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isLoginUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 5160, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Null or empty URLs are never login URLs and skip the SDK lookup entirely.
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        boolean isLoginUrl = false;
        // Prefixes cover https, http and scheme-relative forms. Matching is case-sensitive and
        // anchored at the start, so a login host appearing later in a URL does not match here.
        if (url.startsWith("https://login.m.taobao.com/login")
                || url.startsWith("login.taobao.com/member/login")
                || url.startsWith("https://login.m.taobao")
                || url.startsWith("http://login.m.taobao")
                || url.startsWith("http://login.tmall")
                || url.startsWith("https://login.taobao")
                || url.startsWith("https://login.tmall")
                || url.startsWith("//login.m.taobao")
                || url.startsWith("//login.taobao")
                || url.startsWith("//login.tmall")) {
            isLoginUrl = true;
        }
        // The service is fetched even when a prefix matched, but its isLoginUrl is consulted only
        // when none did and the service is non-null. Any throwable from the lookup is logged when
        // logging is on, and the prefix result is returned.
        try {
            LoginService loginService = MemberSDK.getService(LoginService.class);
            if (isLoginUrl || loginService != null && loginService.isLoginUrl(url)) {
                isLoginUrl = true;
            }
        } catch (Throwable e) {
            if (Log2.isEnabled()) {
                Log.e("AlibcTradeUtil", "isAliLoginUrl error ", e);
            }
        }
        return isLoginUrl;
    }
}
