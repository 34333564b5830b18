package com.lanrito.card.page.web.apdk.fra;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.background.accountsync.AliAccountListener;
import com.lanrito.card.background.accountsync.LoginStateNotifier;
import com.lanrito.card.bu.user.coupon.BooleanFlag;
import com.lanrito.card.R;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.card.page.web.apdk.jsbridge.impl.BusinessWebViewJsBridgeListener;
import com.lanrito.card.page.web.apdk.jsbridge.impl.CommonWebViewJsBridgeListener;
import com.lanrito.card.page.web.apdk.jsbridge.util.RegisterWebViewJsBridgeUtil;
import com.lanrito.card.page.web.apdk.widget.WebTitleBackWidget;
import com.lanrito.card.page.web.download.BrowserDownloader;
import com.lanrito.card.widget.web.WebWidget;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;
import com.lanrito.sqkb.component.core.font.UrlUtils;
import com.rentalor.view.ExWebView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Web page of the app's own (operation) H5 pages: on top of {@link CpWebBaseFra} it has the web
 * title bar (back, close, title, share), registers the app's JS bridges on the web view, lets APK
 * links be downloaded, routes links the app knows through {@link UrlRouter} and hands other
 * schemes to the apps that handle them.
 */
public abstract class CpOperWebBaseFra extends CpWebBaseFra implements WebTitleBackWidget.WebTitleLitener,
        CommonWebViewJsBridgeListener, BusinessWebViewJsBridgeListener, AliAccountListener {

    /** Set to "1" before the content is built to build the page without a title bar. */
    public String mNoTitleBarTag;

    private WebTitleBackWidget titleBackWidget;
    private TextView titleText;
    private ImageView shareView;
    private boolean mainTabWebView;
    private String titleExceptionBgColor;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The page hears of Taobao account changes while it exists.
        LoginStateNotifier.getInstance().addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoginStateNotifier.getInstance().removeListener(this);
    }

    /**
     * The app's account logged in or out (posted on the event bus, which the tab pages register
     * with): the page loads again with the account's cookies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountLoginChangedEvent(BooleanFlag booleanFlag) {
        if (!isFinishing() && getWebWidget() != null) {
            getWebWidget().reload();
        }
    }

    /** The Taobao account logged in or out; pages that depend on it react here. */
    @Override
    public void onAliAccountChanged(boolean isLogin) {
    }

    @Override
    public void initTitleView() {
        if ("1".equals(mNoTitleBarTag)) {
            return;
        }
        titleBackWidget = new WebTitleBackWidget(getActivity());
        titleBackWidget.setWebTitleListener(this);
        titleBackWidget.hideClose();
        addTitleLeftView(titleBackWidget.getContentView(), LayoutParamsUtils.createLinearWrapMatchParams());
        titleText = addTitleMiddleTextView("");
        TypefaceHelper.applyDefaultTypeface(titleText);
        applyTitleExceptionBgColor();
    }

    /**
     * The bridges and the downloader report under the page's pingback page, so they join the web
     * view once initData (run when the web view becomes the content) has set that page.
     */
    @Override
    public void initData() {
        super.initData();
        WebWidget webWidget = getWebWidget();
        if (webWidget == null) {
            return;
        }
        WebView webView = webWidget.getWebView();
        if (webView instanceof ExWebView && getActivity() != null) {
            RegisterWebViewJsBridgeUtil.registerWebViewJsBridge(this, getActivity(), (ExWebView) webView, getCurrentPingbackPage());
        }
        if (getActivity() != null) {
            // APK links of the page are downloaded (or handed to the browser) by the downloader.
            webWidget.setDownloadListener(new BrowserDownloader(getActivity(), getCurrentPingbackPage()));
        }
    }

    @Override
    public void onWebViewPageFinished(WebView view, String url) {
        super.onWebViewPageFinished(view, url);
        // The close button appears once the user has gone deeper than the first page.
        if (titleBackWidget != null && getWebWidget() != null) {
            if (getWebWidget().canGoBack()) {
                titleBackWidget.showClose();
            } else {
                titleBackWidget.hideClose();
            }
        }
    }

    @Override
    public void onWebViewReceivedTitle(WebView webView, String title) {
        // A title that is only the address is not shown.
        if (titleText != null && title != null && !title.startsWith("http")) {
            titleText.setText(title);
        }
    }

    @Override
    public void onWebViewReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onWebViewReceivedError(view, errorCode, description, failingUrl);
        // On a tab page the title bar gets its colour when the page fails, so the error page is
        // not left without a bar.
        if (mainTabWebView) {
            applyTitleExceptionBgColor();
        }
    }

    @Override
    public boolean onWebViewShouldOverrideUrlLoading(WebView view, String url) {
        if (StringUtils.isEmpty(url)) {
            return true;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // Links the router knows open their own pages; others load here.
            return UrlRouter.routeUrl(PingbackBuilder.create(getActivity(), url, false, getCurrentPingbackPage()));
        }
        // The web view cannot load other schemes itself, so the link is consumed either way.
        sendUriIntent(url);
        return true;
    }

    /**
     * Opens a non-http link (another app's scheme or an intent: uri) in the app that handles it.
     * Returns false when no app handles it or the uri does not parse.
     */
    public boolean sendUriIntent(String uri) {
        Activity activity = getActivity();
        if (activity == null || StringUtils.isEmpty(uri)) {
            return false;
        }
        try {
            Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
            // Only the action, data and category choose the target, never a named component.
            intent.setComponent(null);
            intent.setSelector(null);
            if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
                return false;
            }
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether the link asks to be opened as a new page ({@code new_page=1}). */
    public boolean isNewPage(String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        try {
            return "1".equals(Uri.parse(url).getQueryParameter("new_page"));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens an http link of a tab page in its own page: through the router when it knows the
     * link, else in the in-app browser. With {@code addCommonQuery} the link is marked as a new
     * page. Always consumes the link.
     */
    public boolean overrideHttpScheme(String url, boolean addCommonQuery) {
        Activity activity = getActivity();
        if (activity == null || StringUtils.isEmpty(url)) {
            return true;
        }
        String target = addCommonQuery ? UrlUtils.appendParamOnce(url, "new_page", "1") : url;
        if (!UrlRouter.routeUrl(PingbackBuilder.create(activity, target, false, getCurrentPingbackPage()))) {
            BrowserActivity.startActivity(activity, target, getCurrentPingbackPage());
        }
        return true;
    }

    /** Marks the page as the web page of a main tab: back never leaves a tab. */
    public void setIsMainTabWebView(boolean mainTabWebView) {
        this.mainTabWebView = mainTabWebView;
    }

    public boolean isMainTabWebView() {
        return mainTabWebView;
    }

    /** Colour (#AARRGGBB) of the title bar when the page has failed. */
    public void setTitleExceptionBgColor(String color) {
        this.titleExceptionBgColor = color;
    }

    private void applyTitleExceptionBgColor() {
        if (StringUtils.isEmpty(titleExceptionBgColor) || getTitleView() == null) {
            return;
        }
        try {
            getTitleView().setBackgroundColor(Color.parseColor(titleExceptionBgColor));
        } catch (IllegalArgumentException e) {
            // a malformed colour leaves the bar as it is
        }
    }

    public void hideTitlebackWidget() {
        if (titleBackWidget != null) {
            ViewUtils.setGone(titleBackWidget.getContentView());
        }
    }

    /** Shows the share button on the right of the title bar. */
    public void showTitleShare() {
        if (shareView != null || "1".equals(mNoTitleBarTag)) {
            return;
        }
        shareView = addTitleRightImageView(R.mipmap.ic_web_title_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleShareClick();
            }
        });
    }

    /** Lets the page take the back press itself; none does by default. */
    public boolean onInterceptPageBackEvent() {
        return false;
    }

    @Override
    public void onTitleBackClick() {
        if (onInterceptPageBackEvent()) {
            return;
        }
        if (getWebWidget() != null && getWebWidget().canGoBack()) {
            getWebWidget().goBack();
        } else if (!mainTabWebView) {
            finishActivity();
        }
    }

    @Override
    public void onTitleCloseClick() {
        if (!mainTabWebView) {
            finishActivity();
        }
    }

    public void onTitleShareClick() {
    }

    @Override
    public void webviewLoadingEndCallback() {
        if (!isFinishing()) {
            preWebviewLoadingEnd();
        }
    }

    /** Called when the H5 page says it has finished loading. */
    public void preWebviewLoadingEnd() {
    }
}
