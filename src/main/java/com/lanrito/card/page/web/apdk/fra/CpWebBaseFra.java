package com.lanrito.card.page.web.apdk.fra;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ex.sdk.text.StringUtils;
import com.lanrito.card.page.aframe.CpFragment;
import com.lanrito.card.widget.web.WebWidget;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.view.refresh.sqkbswipe.SqkbSwipeRefreshLayout;

/**
 * Base fragment of the app's web pages. It owns one {@link WebWidget}, shows it as the page
 * content (optionally inside a pull-to-refresh layout), loads {@link #getLoadUrl()} and passes the
 * web view's events to the {@code onWebView...} hooks that subclasses override.
 */
public abstract class CpWebBaseFra extends CpFragment implements SwipeRefreshLayout.OnRefreshListener, WebWidget.WebPageListener {

    protected WebWidget mWebWidget;
    private SqkbSwipeRefreshLayout srlRefresh;
    private FrameLayout srlContainer;
    // The page the user came from, kept for the web pages' statistics
    private PingbackPage prePage;

    @Override
    public void initData() {
        PingbackPage page = onInitDataGetPingbackPage();
        if (page != null && getCurrentPingbackPage() == null) {
            setCurrentPingbackPage(page);
        }
    }

    @Override
    public void initTitleView() {
    }

    @Override
    public void initContentView() {
    }

    /**
     * The page of this fragment's statistics; by default the "page" argument.
     */
    public PingbackPage onInitDataGetPingbackPage() {
        return (PingbackPage) getArgumentSerializable("page");
    }

    /**
     * The address loaded first; by default the "url" argument.
     */
    public String getLoadUrl() {
        return StringUtils.nullToEmpty(getArgumentString("url"));
    }

    /**
     * Keeps the page the user came from and returns it.
     */
    public PingbackPage getPrePage(PingbackPage page) {
        if (page != null) {
            prePage = page;
        }
        return prePage;
    }

    public PingbackPage getPrePage() {
        return prePage;
    }

    /**
     * Creates the web widget (once) and connects its web view to the hooks of this fragment.
     */
    public WebWidget initWebWidget() {
        if (mWebWidget != null) {
            return mWebWidget;
        }
        mWebWidget = new WebWidget(getActivity());
        // The widget reports the page's events (start, finish, error, title, links) to this page.
        mWebWidget.setWebPageListener(this);
        return mWebWidget;
    }

    public WebWidget getWebWidget() {
        return mWebWidget;
    }

    /**
     * Makes the web view the page content; with {@code refreshEnabled} it sits in a
     * pull-to-refresh layout whose pull reloads the page.
     */
    public void setContentWebView(boolean refreshEnabled) {
        WebWidget webWidget = initWebWidget();
        View webContent = webWidget.getContentView();
        if (refreshEnabled) {
            srlRefresh = new SqkbSwipeRefreshLayout(getActivity());
            srlContainer = new FrameLayout(getActivity());
            srlContainer.addView(webContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            srlRefresh.addView(srlContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            srlRefresh.setOnRefreshListener(this);
            setContentView(srlRefresh);
        } else {
            setContentView(webContent);
        }
    }

    public SqkbSwipeRefreshLayout getSrlRefresh() {
        return srlRefresh;
    }

    public FrameLayout getSrlContainer() {
        return srlContainer;
    }

    @Override
    public void onRefresh() {
        if (mWebWidget != null) {
            mWebWidget.reload();
        }
    }

    /**
     * Loads the first address, when there is one.
     */
    public void loadInitUrlByAlibc() {
        String url = getLoadUrl();
        if (mWebWidget != null && !StringUtils.isEmpty(url)) {
            mWebWidget.loadUrl(url);
        }
    }

    /** Whether links to other apps (non-http schemes) may be opened. */
    public boolean supportThirdPartIntent() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebWidget != null && mWebWidget.getWebView() != null) {
            mWebWidget.getWebView().onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onWebViewOnPause();
    }

    /** Pauses the web view with the page; a page that must keep running overrides this. */
    public void onWebViewOnPause() {
        if (mWebWidget != null && mWebWidget.getWebView() != null) {
            mWebWidget.getWebView().onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebWidget != null) {
            mWebWidget.onDestroy();
        }
    }

    // ------------------------------------------------------------ web view hooks

    @Override
    public void onWebViewPageStarted(WebView view, String url) {
    }

    @Override
    public void onWebViewPageFinished(WebView view, String url) {
        if (srlRefresh != null && srlRefresh.isRefreshing()) {
            srlRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onWebViewReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (srlRefresh != null && srlRefresh.isRefreshing()) {
            srlRefresh.setRefreshing(false);
        }
    }

    /** Returns true when the fragment took the url over, so the web view does not load it. */
    @Override
    public boolean onWebViewShouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onWebViewReceivedTitle(WebView webView, String title) {
    }

    /**
     * A resource request of the page, for pages that answer some requests themselves; the web
     * widget passes none on yet, so by default nothing is answered.
     */
    public WebResourceResponse onInterceptRequest(WebView view, String url) {
        return null;
    }

    /** {@code request} is a WebResourceRequest where the system gives one. */
    public void onReceivedHttpError(WebView view, Object request, WebResourceResponse errorResponse) {
    }
}
