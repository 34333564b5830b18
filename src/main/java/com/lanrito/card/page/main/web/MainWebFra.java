/*
 * Hosts the web page of a main bottom tab, loading the URL passed to newInstance once the activity
 * is created. Each updatePingbackPage call builds a new tab-activity PingbackPage and makes it
 * current, so the page object is replaced on every visibility refresh instead of being reused.
 * Link clicks go to the base class for login URLs, go out as intents for other schemes, and
 * otherwise go through overrideHttpScheme, always with the common query requested. The first
 * finished load is reported once to the CartTipView listener.
 */
package com.lanrito.card.page.main.web;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.lanrito.card.bu.trade.LoginUrlChecker;
import com.lanrito.card.events.EventBusHelper;
import com.lanrito.card.page.main.act.CartTipView;
import com.lanrito.card.page.web.apdk.fra.CpOperWebBaseFra;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

public class MainWebFra extends CpOperWebBaseFra implements CartTipView {
    /**
     * Robust redirect hook read by every PatchProxy.proxy guard; when a guard reports isSupported,
     * the method returns the redirected result instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Replaced by a new instance on each updatePingbackPage call; null before onActivityCreated.
     */
    private PingbackPage pingbackPage;
    /**
     * Set by onDataCached; if it is still null at the first page finish, that finish is consumed
     * without a report.
     */
    private CartTipView.Listener2 listener;
    /**
     * Latch that keeps the page-finish report to one per fragment instance.
     */
    private boolean reported;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12564, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // The pingback page is made current before the web view and the first load. The event-bus
        // registration made here is undone in onDestroy.
        updatePingbackPage(true);
        setContentWebView(true);
        EventBusHelper.register(this);
        loadInitUrlByAlibc();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12565, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // Skipped when the base class uses its on-create lifecycle or the tab is hidden; a hidden
        // tab is handled by onHiddenChanged when it is shown again.
        if (!isSupportOnCreateLifecycle() && !isHidden()) {
            updatePingbackPage(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12566, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updatePingbackPage(true);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12567, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12568, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initData();
    }

    @Override
    public PingbackPage onInitDataGetPingbackPage() {
        return pingbackPage;
    }

    @Override
    public String getLoadUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12569, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A missing "url" argument becomes an empty string, never null.
        return StringUtils.nullToEmpty(getArgumentString("url"));
    }

    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12570, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Set before super.initTitleView, so the base setup finds them already applied.
        setTitleExceptionBgColor("#FFFF2220");
        setIsMainTabWebView(true);//设置成tab页的webview
        hideTitlebackWidget();
        super.initTitleView();
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12571, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initContentView();
        // 设置底部导航高度
        int bottomTabHeight = DensityUtils.dpToPx(getContext(), 46.0F);
        getWebWidget().getContentView().setPadding(0, 0, 0, bottomTabHeight);
    }

    @Override
    public void onWebViewPageFinished(WebView webView, String url) {
        if (PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 12572, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onWebViewPageFinished(webView, url);
        notifyPageFinished();
    }

    @Override
    public boolean onWebViewShouldOverrideUrlLoading(WebView view, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 12573, new Class[]{WebView.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Login URLs are checked first, so the base class handles them before the scheme rule can
        // send them out as intents.
        if (LoginUrlChecker.isLoginUrl(url)) {
            return super.onWebViewShouldOverrideUrlLoading(view, url);
        }
        // Any scheme other than http or https goes to sendUriIntent, and the WebView does not load
        // it.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            this.sendUriIntent(url);
            return true;
        }
        // Every other http or https link goes through overrideHttpScheme with the common query
        // always requested, unlike the other main tabs, which decide per URL.
        return this.overrideHttpScheme(url, true);
    }

    @Override
    public void onTipShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12574, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getWebWidget() != null) {
            getWebWidget().refreshLayout();
        }
    }

    @Override
    public void onTipHidden() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12575, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only resets the layout when the tip hides; no refreshLayout call follows here, unlike
        // onTipShown.
        if (getWebWidget() != null) {
            getWebWidget().resetLayout();
        }
    }

    @Override
    public void onDataCached(Listener2 listener) {
        // Replaces any earlier listener; it must be set before the first page finishes to receive
        // the report.
        this.listener = listener;
    }

    private void notifyPageFinished() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12576, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!reported) {
            if (listener != null) {
                // Passes tab index 4 to the listener.
                listener.onIndexSelected(4);
            }
            reported = true;
        }
    }

    public void updatePingbackPage(boolean reset) {
        if (PatchProxy.proxy(new Object[]{new Byte(reset ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12577, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each call builds a new tab-activity page with channel 0, makes it current and enables
        // common page-view events; the previous page object is dropped.
        pingbackPage = PingbackPageUtil.createTabActivityPage();
        pingbackPage.setChannel(0);
        setCurrentPingbackPage(pingbackPage);
        setPageCommonPvEventEnable(true);
    }

    /**
     * The url is stored under the "url" key that getLoadUrl reads back, and the fragment is
     * created by class name with that bundle as its arguments.
     */
    public static MainWebFra newInstance(Context context, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 12578, new Class[]{Context.class, String.class}, MainWebFra.class);
        if (result.isSupported) {
            return (MainWebFra) result.result;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        return (MainWebFra) instantiate(context, MainWebFra.class.getName(), bundle);
    }

}
