/*
 * Hosts a web page inside a main bottom tab. newInstance stores the URL in the fragment arguments,
 * getLoadUrl reads it back, and onActivityCreated starts the load once the pingback page, web view
 * and event-bus registration are in place. Each time the tab becomes visible, the lifecycle
 * callbacks refresh the session of one "vip" PingbackPage that is created on first use and then
 * reused. onWebViewShouldOverrideUrlLoading sorts link clicks: login URLs go to the base class,
 * other schemes go out as intents, member-center and equity-market pages load in place, and the
 * rest go through overrideHttpScheme. The first finished load is reported once to the CartTipView
 * listener, and tip show or hide events lay out the web widget again.
 */
package com.lanrito.card.page.main.vip;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.trade.LoginUrlChecker;
import com.lanrito.card.events.EventBusHelper;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.main.act.CartTipView;
import com.lanrito.card.page.web.apdk.fra.CpOperWebBaseFra;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidAppFactory;

public class MainWebVipFra extends CpOperWebBaseFra implements CartTipView {

    /**
     * Robust redirect hook read by every PatchProxy.proxy guard below; when a guard reports
     * isSupported, the method returns the redirected result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created by the first updatePingbackPage call and reused after that. It is null until
     * onActivityCreated runs, so onInitDataGetPingbackPage returns null if it is asked earlier.
     */
    private PingbackPage pingbackPage;
    /**
     * Set by onDataCached and may stay null; in that case the first page finish is still marked as
     * reported, but no one is told.
     */
    private CartTipView.Listener2 listener;
    /**
     * Turns true after the first page finish, so the listener hears about at most one load per
     * fragment instance, however many later pages or reloads finish.
     */
    private boolean reported;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12546, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // The pingback page is set up before the web view and before loadInitUrl, so it is already
        // current when the first request starts. The event-bus registration is undone in
        // onDestroy.
        updatePingbackPage(true);
        setContentWebView(true);
        EventBusHelper.register(this);
        loadInitUrl();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12547, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // Refreshes only when the base class is not on its on-create lifecycle path and the tab is
        // visible. A hidden tab is refreshed instead in onHiddenChanged when it is shown.
        if (!isSupportOnCreateLifecycle() && !isHidden()) {
            updatePingbackPage(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12548, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onHiddenChanged(hidden);
        // Only showing the tab counts here; hiding it leaves the pingback page untouched.
        if (!hidden) {
            updatePingbackPage(true);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12549, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12550, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initData();
    }

    @Override
    public String getLoadUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12551, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A missing "url" argument gives an empty string instead of null.
        return StringUtils.nullToEmpty(getArgumentString("url"));
    }

    @Override
    public PingbackPage onInitDataGetPingbackPage() {
        return pingbackPage;
    }

    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12552, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // These settings are made before super.initTitleView runs, so the base setup finds them
        // already in place.
        setTitleExceptionBgColor("#FFFF2220");
        setIsMainTabWebView(true);//设置成tab页的webview
        hideTitlebackWidget();
        super.initTitleView();
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12553, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initContentView();
        // 设置底部导航高度
        int bottomTabHeight = DensityUtils.dpToPx(getContext(), 46.0F);
        getWebWidget().setSkipDotBar(true);
        getWebWidget().getContentView().setPadding(0, 0, 0, bottomTabHeight);
    }

    @Override
    public void onWebViewPageFinished(WebView webView, String url) {
        if (PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 12554, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onWebViewPageFinished(webView, url);
        notifyPageFinished();
    }

    @Override
    public boolean onWebViewShouldOverrideUrlLoading(WebView view, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 12555, new Class[]{WebView.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Order matters: login URLs are checked first, so they keep the base-class handling even
        // when a later rule would also match.
        if (LoginUrlChecker.isLoginUrl(url)) {
            return super.onWebViewShouldOverrideUrlLoading(view, url);
        }
        // Any scheme other than http or https is handed to sendUriIntent, and returning true keeps
        // the WebView from loading it.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            this.sendUriIntent(url);
            return true;
        }
        // Paths are compared in trailing-slash form: a URL whose path is /equityMarket becomes
        // /equityMarket/ and matches. Returning false lets the WebView load these pages itself,
        // with no extra query added.
        String urlPath = normalizePath(url);
        if (UrlRouter.isMemberCenterPath(urlPath) || UrlRouter.equalsPath("/equityMarket/", urlPath)) {
            return false;
        }
        // For any other http or https link, isNewPage decides whether overrideHttpScheme is asked
        // to add the common query.
        boolean needAddCommonQuery = this.isNewPage(url);
        return this.overrideHttpScheme(url, needAddCommonQuery);
    }

    /**
     * Returns only the URL path, always ending in '/'. Query and fragment are dropped, and a
     * missing or empty path gives "/". For example, /vip/home becomes /vip/home/ and /vip/ stays
     * as it is.
     */
    private String normalizePath(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 12556, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String path = Uri.parse(url).getPath();
        if (path == null || path.isEmpty()) {
            return "/";
        }
        char lastChar = path.charAt(path.length() - 1);
        if (lastChar != '/') {
            path += "/";
        }
        return path;
    }

    private void loadInitUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12557, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadInitUrlByAlibc();
    }

    @Override
    public void onTipShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12559, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // getWebWidget may return null here, and then the tip change is ignored.
        if (getWebWidget() != null) {
            getWebWidget().refreshLayout();
        }
    }

    @Override
    public void onTipHidden() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12560, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getWebWidget() != null) {
            // Hiding the tip first resets the layout and then refreshes it, while showing it only
            // refreshes.
            getWebWidget().resetLayout();
            getWebWidget().refreshLayout();
        }
    }

    @Override
    public void onDataCached(Listener2 listener) {
        // Replaces any earlier listener. Only the latest one is told of the page finish, and only
        // if it was set before the first page finished.
        this.listener = listener;
    }

    private void notifyPageFinished() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12561, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!reported) {
            if (listener != null) {
                // Passes tab index 3. MainWebTaskFra passes the same index and MainWebFra passes
                // 4.
                listener.onIndexSelected(3);
            }
            reported = true;
        }
    }

    /**
     * The first call builds the "vip" page with an empty bid and channel 0, makes it current and
     * enables common page-view events. Every call, including the first, then refreshes that page's
     * session.
     */
    public void updatePingbackPage(boolean reset) {
        if (PatchProxy.proxy(new Object[]{new Byte(reset ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12562, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (pingbackPage == null) {
            pingbackPage = PingbackPageUtil.createPage("vip", StidAppFactory.createApp("vip", "main_tab_vip", "vip"));
            pingbackPage.setBid("");
            pingbackPage.setChannel(0);
            setCurrentPingbackPage(pingbackPage);
            setPageCommonPvEventEnable(true);
        }
        PingbackPageUtil.refreshSession(pingbackPage);
    }

    /**
     * The url is stored under the "url" key that getLoadUrl reads, and instantiate creates the
     * fragment by class name with this bundle as its arguments.
     */
    public static MainWebVipFra newInstance(Context context, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 12563, new Class[]{Context.class, String.class}, MainWebVipFra.class);
        if (result.isSupported) {
            return (MainWebVipFra) result.result;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        return (MainWebVipFra) instantiate(context, MainWebVipFra.class.getName(), bundle);
    }
}
