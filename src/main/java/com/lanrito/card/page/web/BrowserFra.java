/*
 * Shows a web page from a url argument, cleaning the url before loading and tracking the page as
 * an open game for analytics. getLoadUrl runs filterLoadUrl once and caches the result, and
 * filterLoadUrl also captures the sq_game query value in mSqGame. onActivityCreated registers that
 * value with the shared StatGameMgr and onDestroy removes it, so the manager's list follows the
 * game pages that are currently alive. As in its sibling class, each method yields to PatchProxy
 * whenever it reports isSupported.
 */
package com.lanrito.card.page.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.web.apdk.fra.CpOperWebBaseFra;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

public class BrowserFra extends CpOperWebBaseFra {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cached filtered url; a null or empty value means it has not been computed yet.
     */
    private String mFilterLoadUrl;
    /**
     * The sq_game query value, or null when it is absent or parsing failed; it is assigned only
     * inside filterLoadUrl.
     */
    private String mSqGame;

    public static BrowserFra newInstance(Context context, String url, PingbackPage pingbackPage) {
        Object[] objArr = {context, url, pingbackPage};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Context.class, String.class, PingbackPage.class};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 17899, clsArr, BrowserFra.class);
        if (proxy.isSupported) {
            return (BrowserFra) proxy.result;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putSerializable("page", pingbackPage);
        // Only url and page are stored; they are read by getLoadUrl and onInitDataGetPingbackPage.
        return (BrowserFra) instantiate(context, BrowserFra.class.getName(), bundle);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Bundle.class};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 17893, clsArr, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(bundle);
        setContentWebView(false);
        loadInitUrlByAlibc();
        // mSqGame is assigned only by filterLoadUrl, so it is still null unless getLoadUrl has run
        // by this point; appendGame then ignores it as empty.
        StatGameMgr.getInstance().appendGame(this.mSqGame, getCurrentPingbackPage());
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[0];
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 17894, clsArr, Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Removes one matching entry from the shared list, balancing the append made at creation.
        StatGameMgr.getInstance().remove(this.mSqGame);
    }

    @Override
    public String getLoadUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[0];
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 17895, clsArr, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // If filtering yields an empty string, this check fails again on the next call and the
        // filtering is repeated.
        if (StringUtils.isEmpty((CharSequence) this.mFilterLoadUrl)) {
            this.mFilterLoadUrl = filterLoadUrl(getArgumentString("url"));
        }
        return this.mFilterLoadUrl;
    }

    // Remembers the sq_game parameter and strips the new_page=1 marker from the url.
    private String filterLoadUrl(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 17896, clsArr, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo(simpleTag(), "filterLoadUrl origin url = " + url);
        }
        // Any exception, for example from Uri.parse on a null url, is swallowed, and the url is
        // returned as given.
        try {
            Uri parse = Uri.parse(url);
            String nullToEmpty = StringUtils.nullToEmpty(parse.getQueryParameter("new_page"));
            this.mSqGame = parse.getQueryParameter("sq_game");
            // Only the exact value 1 triggers removal, so new_page=0 leaves the url unchanged.
            if ("1".equals(nullToEmpty)) {
                if (url.contains("&new_page=1")) {
                    // Example: p?a=2&new_page=1 becomes p?a=2.
                    url = url.replaceAll("&new_page=1", "");
                } else if (url.contains("?new_page=1")) {
                    // When new_page is the first parameter, the question mark is kept:
                    // p?new_page=1&a=2 becomes p?&a=2. The ? is escaped because replaceAll takes a
                    // regex.
                    url = url.replaceAll("\\?new_page=1", "?");
                }
            }
        } catch (Exception unused) {
        }
        if (Log2.isEnabled()) {
            Log2.logInfo(simpleTag(), "filterLoadUrl filter url = " + url);
        }
        return url;
    }

    @Override
    public PingbackPage onInitDataGetPingbackPage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[0];
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 17897, clsArr, PingbackPage.class);
        if (proxy.isSupported) {
            return (PingbackPage) proxy.result;
        }
        PingbackPage resetFromPage = PingbackPageUtil.resetFromPage((PingbackPage) getArgumentSerializable("page"), "");
        // The return value of this call is discarded.
        getPrePage((PingbackPage) getArgumentSerializable("page"));
        setCurrentPingbackPage(resetFromPage);
        // Unlike BrowserDetailCommentFra, this page stores its tracking page itself and turns on
        // page-view and back events.
        setPageCommonPvEventEnable(true);
        setPageBackEventEnable(true);
        return resetFromPage;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Object[] objArr = {new Integer(requestCode), new Integer(resultCode), intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Integer.TYPE, Integer.TYPE, Intent.class};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 17898, clsArr, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // The result is forwarded only when both the widget and the activity exist; otherwise it
        // is dropped.
        if (getWebWidget() != null && getActivity() != null) {
            getWebWidget().onActivityResult(requestCode, resultCode, intent);
        }
    }
}
