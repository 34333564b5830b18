/*
 * Shows the Ali favourites web page in a WebView and sends other ordinary links to a separate
 * browser screen. newInstance puts the pingback page in the arguments. initData reads it back and
 * takes the start address from CpApp, and onActivityCreated then loads that address. Later link
 * handling compares each address with the same start address, so initData has to run before any
 * loading.
 */
package com.lanrito.card.page.ali.apdk.fra.fav;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.page.ali.apdk.fra.base.AliWebBaseFra;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * Ali收藏夹，网页版
 */
@Deprecated
public class AliWebFavFra extends AliWebBaseFra {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PingbackPage pingbackPage;
    /**
     * Start address, also returned by getOriginUrl and used as the prefix that keeps links inside
     * this WebView.
     */
    private String originUrl;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7515, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        setContentWebView(true);
        loadOriginUrl();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7516, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PingbackPage argumentSerializable = (PingbackPage) getArgumentSerializable("page");
        // The page from newInstance's page argument is reset by PingbackPageUtil with an empty
        // string before it is kept.
        pingbackPage = PingbackPageUtil.resetFromPage(argumentSerializable, "");
        originUrl = CpApp.getApp().getAliFavUrl();
    }

    @Override
    public boolean onWebViewShouldOverrideUrlLoading(WebView view, String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 7517, new Class[]{WebView.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // This is a prefix test, so originUrl plus a query, such as originUrl + "?tab=1", also
        // stays here; startsWith throws if originUrl is still null.
        if (url.startsWith(originUrl)) {
            //初始页面在当前WebView中加载
            return false;
        }
        // Any other address gets the base class's handling.
        return super.onWebViewShouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean onWebViewNormalHttpUrlLoading(String uri, PingbackPage pingbackPage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, pingbackPage}, this, changeQuickRedirect, false, 7518, new Class[]{String.class, PingbackPage.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Ordinary http links open in BrowserActivity with the page passed in, and true is
        // returned once it has been started.
        BrowserActivity.startActivity(getActivity(), uri, pingbackPage);
        return true;
    }

    private void loadOriginUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7519, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getWebWidget().loadUrl(originUrl);
    }

    @Override
    public boolean hasTitleBack() {
        return true;
    }

    @Override
    public boolean isFromBackground() {
        return false;
    }

    @Override
    public String getOriginUrl() {
        return originUrl;
    }

    public static AliWebFavFra newInstance(Context context, PingbackPage pingbackPage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, pingbackPage}, null, changeQuickRedirect, true, 7520, new Class[]{Context.class, PingbackPage.class}, AliWebFavFra.class);
        if (proxy.isSupported) {
            return (AliWebFavFra) proxy.result;
        }
        Bundle bundle = new Bundle();
        // The key page must match the one initData reads; Fragment.instantiate builds the fragment
        // by class name with these arguments.
        bundle.putSerializable("page", pingbackPage);
        return (AliWebFavFra) Fragment.instantiate(context, AliWebFavFra.class.getName(), bundle);
    }
}
