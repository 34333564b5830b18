/*
 * Hosts the task tab's web page, loading the URL passed to newInstance once the activity is
 * created. Lifecycle callbacks keep one "task" PingbackPage current and refresh its session each
 * time the tab becomes visible. onWebViewShouldOverrideUrlLoading lets task-list links load in
 * place, hands login URLs to the base class, sends other schemes out as intents, and passes the
 * remaining http or https links to overrideHttpScheme. isUrlChanged decides whether the common
 * query is added, comparing each link with the initial URL. The first finished load is reported
 * once to the CartTipView listener.
 */
package com.lanrito.card.page.main.web;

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

public class MainWebTaskFra extends CpOperWebBaseFra implements CartTipView {

    /**
     * Robust redirect hook read by every PatchProxy.proxy guard; when a guard reports isSupported,
     * the redirected result is returned and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created by the first updatePingbackPage call and kept for the fragment's life; null before
     * onActivityCreated.
     */
    private PingbackPage pingbackPage;
    /**
     * Set by onDataCached and may be null; the first page finish is consumed either way.
     */
    private CartTipView.Listener2 listener;
    /**
     * Latch that allows at most one page-finish report per fragment instance.
     */
    private boolean reported;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12579, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // The pingback page and web view are set up before the first load starts, and the
        // event-bus registration is undone in onDestroy.
        updatePingbackPage(true);
        setContentWebView(true);
        EventBusHelper.register(this);
        emptyHook();
        loadInitUrlByAlibc();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12580, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // Refreshes only on the normal start path while the tab is visible; a hidden tab is
        // refreshed in onHiddenChanged when it is shown.
        if (!isSupportOnCreateLifecycle() && !isHidden()) {
            updatePingbackPage(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12581, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updatePingbackPage(true);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12582, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12583, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initData();
    }

    @Override
    public String getLoadUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12584, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns an empty string when no "url" argument was given; isUrlChanged treats that as
        // "not changed".
        return StringUtils.nullToEmpty(getArgumentString("url"));
    }

    @Override
    public PingbackPage onInitDataGetPingbackPage() {
        return pingbackPage;
    }

    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12585, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Applied before super.initTitleView, so the base setup finds them already in place.
        setTitleExceptionBgColor("#FFFF2220");
        setIsMainTabWebView(true); //设置成tab页的webview
        hideTitlebackWidget();
        super.initTitleView();
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12586, new Class[0], Void.TYPE).isSupported) {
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
        if (PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 12587, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onWebViewPageFinished(webView, url);
        notifyPageFinished();
    }

    @Override
    public boolean onWebViewShouldOverrideUrlLoading(WebView view, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 12588, new Class[]{WebView.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // 任务列表页的跳转不拦截
        if (!StringUtils.isEmpty(url) && UrlRouter.isMentorTaskListPath(Uri.parse(url).getPath())) {
            return false;
        }

        // Login URLs keep the base-class handling, checked before the scheme rule.
        if (LoginUrlChecker.isLoginUrl(url)) {
            return super.onWebViewShouldOverrideUrlLoading(view, url);
        }
        // Any other scheme is handed to sendUriIntent, and returning true stops the WebView
        // loading it.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            this.sendUriIntent(url);
            return true;
        }
        // The common query is added only when the link leads somewhere other than the initial URL.
        boolean needCommonQuery = this.isUrlChanged(url);
        return this.overrideHttpScheme(url, needCommonQuery);
    }

    /**
     * Compares scheme, host and path of url with the URL from getLoadUrl, ignoring query and
     * fragment. For example, if the initial path is /task/list, a link to the same host and path
     * with another query gives false, and one with path /task/detail gives true. An empty url or
     * initial URL gives false.
     */
    private boolean isUrlChanged(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 12589, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String args = getLoadUrl();
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(args)) {
            return false;
        }
        Uri oldUri = Uri.parse(args);
        Uri newUri = Uri.parse(url);
        return !StringUtils.nullToEmpty(oldUri.getScheme()).equals(newUri.getScheme())
                || !StringUtils.nullToEmpty(oldUri.getHost()).equals(newUri.getHost())
                || !StringUtils.nullToEmpty(oldUri.getPath()).equals(newUri.getPath());
    }

    @Override
    public void onTipShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12591, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getWebWidget() != null) {
            // getWebWidget may be null here, and then the tip change is ignored.
            getWebWidget().refreshLayout();
        }
    }

    @Override
    public void onTipHidden() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12592, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getWebWidget() != null) {
            // Hiding the tip resets the layout before refreshing it; showing only refreshes.
            getWebWidget().resetLayout();
            getWebWidget().refreshLayout();
        }
    }

    @Override
    public void onDataCached(Listener2 listener) {
        // Replaces any earlier listener; only one set before the first page finish is told.
        this.listener = listener;
    }

    private void notifyPageFinished() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12593, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!reported) {
            if (listener != null) {
                // Passes tab index 3, the same index MainWebVipFra passes.
                listener.onIndexSelected(3);
            }
            reported = true;
        }
    }

    /**
     * The first call builds the "task" page with an empty bid and channel 0, makes it current and
     * enables common page-view events. Every call then refreshes that page's session.
     */
    public void updatePingbackPage(boolean reset) {
        if (PatchProxy.proxy(new Object[]{new Byte(reset ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12594, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (pingbackPage == null) {
            pingbackPage = PingbackPageUtil.createPage("task", StidAppFactory.createApp("task", "main_tab_task", "task"));
            pingbackPage.setBid("");
            pingbackPage.setChannel(0);
            setCurrentPingbackPage(pingbackPage);
            setPageCommonPvEventEnable(true);
        }
        PingbackPageUtil.refreshSession(pingbackPage);
    }

    /**
     * The url goes under the "url" key that getLoadUrl and isUrlChanged read, and the fragment is
     * created by class name with that bundle as its arguments.
     */
    public static MainWebTaskFra newInstance(Context context, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 12595, new Class[]{Context.class, String.class}, MainWebTaskFra.class);
        if (result.isSupported) {
            return (MainWebTaskFra) result.result;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        return (MainWebTaskFra) instantiate(context, MainWebTaskFra.class.getName(), bundle);
    }

    private void emptyHook() {
    }
}
