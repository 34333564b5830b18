/*
 * Shows an offline home-goods order page in a web view, with a title bar and a pager-mode setup.
 * getLoadUrl supplies the "url" argument. onInitDataGetPingbackPage builds the stats page from the
 * "page" argument, labelled "assist_order", and enables page-view events. Every navigation is
 * reported as handled: links the base class does not take are opened in BrowserActivity instead of
 * this web view.
 */
package com.lanrito.card.page.user.order;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.card.page.web.apdk.fra.CpOperWebBaseFra;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * 功能描述：家居线下订单-webView fragment
 */
public class AssistOrderFra extends CpOperWebBaseFra {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17747, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        setSupportViewPagerMode(true);
        super.onActivityCreated(savedInstanceState);
        setContentWebView(false);
        // Loading starts last, after the base setup and setContentWebView(false).
        loadInitUrlByAlibc();
    }

    @Override
    public void initTitleView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17748, new Class[0], Void.TYPE).isSupported) {
            getExDecorView().setupTitleBar();
        }
    }

    @Override
    public void initContentView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17749, new Class[0], Void.TYPE).isSupported) {
            super.initContentView();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The same 48dp top margin as AliOrderFra, converted to pixels for the device.
            layoutParams.topMargin = DensityUtils.dpToPx(getContext(), 48.0f);
            getWebWidget().getContentView().setLayoutParams(layoutParams);
        }
    }

    @Override
    public String getLoadUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17750, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A missing "url" argument becomes the empty string rather than null.
        return StringUtils.nullToEmpty(getArgumentString("url"));
    }

    @Override
    public PingbackPage onInitDataGetPingbackPage() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17751, new Class[0], PingbackPage.class);
        if (proxyResult.isSupported) {
            return (PingbackPage) proxyResult.result;
        }
        // Besides returning the page, this sets it as the current pingback page and turns on
        // page-view events.
        PingbackPage copyPage = PingbackPageUtil.copyPageAll((PingbackPage) getArgumentSerializable("page"));
        copyPage.setCurPage("assist_order");
        setCurrentPingbackPage(copyPage);
        setPageCommonPvEventEnable(true);
        return copyPage;
    }

    @Override
    public boolean onWebViewShouldOverrideUrlLoading(WebView webView, String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 17752, new Class[]{WebView.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        // Returns true in every case; when the base class does not handle the url, BrowserActivity
        // opens it with the current pingback page.
        if (!super.onWebViewShouldOverrideUrlLoading(webView, url)) {
            BrowserActivity.startActivity(getContext(), url, getCurrentPingbackPage());
        }
        return true;
    }
}
