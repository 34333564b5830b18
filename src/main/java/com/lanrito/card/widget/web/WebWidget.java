package com.lanrito.card.widget.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lanrito.card.bitmap.BarHeights;
import com.rentalor.view.ExWebView;

/**
 * A web view with a thin loading bar on top, as the web pages of the app use it. Page events go
 * to a web view callback (set by the page's helper) and to a page listener (set by the page);
 * downloads go to a download listener; a file input opens the system picker, whose answer comes
 * back through {@link #onActivityResult(int, int, Intent)}.
 */
public class WebWidget {

    public static final int REQUEST_CODE_FILE_CHOOSER = 0x5701;

    private final Activity activity;
    private final FrameLayout contentView;
    private final ExWebView webView;
    private final ProgressBar progressBar;
    private WebViewCallback webViewCallback;
    private WebPageListener webPageListener;
    private DownloadListener downloadListener;
    private ValueCallback<Uri[]> fileChooserCallback;
    private boolean skipDotBar;
    private boolean initialized;

    public WebWidget(Activity activity) {
        this.activity = activity;
        contentView = new FrameLayout(activity);
        webView = new ExWebView(activity);
        contentView.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        int barHeight = (int) (2 * activity.getResources().getDisplayMetrics().density);
        contentView.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight,
                Gravity.TOP));
        progressBar.setVisibility(View.GONE);
        initWebView();
    }

    public View getContentView() {
        return contentView;
    }

    public ExWebView getWebView() {
        return webView;
    }

    /**
     * Sets up the web view's settings and clients; only the first call does anything.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        if (initialized) {
            return;
        }
        initialized = true;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new InnerWebViewClient());
        webView.setWebChromeClient(new InnerChromeClient());
        webView.setDownloadListener(new android.webkit.DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                if (downloadListener != null) {
                    downloadListener.onDownload(url, userAgent, contentDisposition, mimetype, contentLength);
                }
            }
        });
    }

    public void setJavaScriptEnabled(boolean enabled) {
        webView.getSettings().setJavaScriptEnabled(enabled);
    }

    /**
     * Adds a mark to the end of the web view's user agent, once.
     */
    public void appendUserAgent(String mark) {
        if (mark == null || mark.length() == 0) {
            return;
        }
        WebSettings settings = webView.getSettings();
        String userAgent = settings.getUserAgentString();
        if (userAgent == null) {
            userAgent = "";
        }
        if (!userAgent.contains(mark)) {
            settings.setUserAgentString(userAgent + " " + mark);
        }
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object handler, String name) {
        webView.addJavascriptInterface(handler, name);
    }

    public void loadUrl(String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        webView.loadUrl(url);
    }

    public void reload() {
        webView.reload();
    }

    public void stopLoading() {
        webView.stopLoading();
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    /**
     * Runs a script in the page; a leading "javascript:" is allowed.
     */
    public void executeJs(String js) {
        if (js == null || js.length() == 0) {
            return;
        }
        String script = js.startsWith("javascript:") ? js.substring("javascript:".length()) : js;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, null);
        } else {
            webView.loadUrl("javascript:" + script);
        }
    }

    public void setWebViewClient(WebViewCallback callback) {
        this.webViewCallback = callback;
    }

    public void setWebPageListener(WebPageListener listener) {
        this.webPageListener = listener;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.downloadListener = listener;
    }

    /**
     * Whether the page leaves the bottom menu bar's room out of its layout (a page inside a main
     * tab has its own).
     */
    public void setSkipDotBar(boolean skipDotBar) {
        this.skipDotBar = skipDotBar;
    }

    /**
     * Keeps the web view clear of the bottom menu bar unless told to skip it.
     */
    public void refreshLayout() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) webView.getLayoutParams();
        lp.bottomMargin = skipDotBar ? 0 : BarHeights.getMenuBarHeight();
        webView.setLayoutParams(lp);
    }

    /**
     * Lets the web view fill the content view again.
     */
    public void resetLayout() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) webView.getLayoutParams();
        lp.topMargin = 0;
        lp.bottomMargin = 0;
        webView.setLayoutParams(lp);
    }

    /**
     * Hands the picker's answer to the page's file input.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_FILE_CHOOSER || fileChooserCallback == null) {
            return;
        }
        Uri[] result = null;
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            result = new Uri[]{data.getData()};
        }
        fileChooserCallback.onReceiveValue(result);
        fileChooserCallback = null;
    }

    public void onDestroy() {
        contentView.removeView(webView);
        webView.stopLoading();
        webView.destroy();
    }

    private class InnerWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (webViewCallback != null && webViewCallback.onWebViewShouldOverrideUrlLoading(view, url)) {
                return true;
            }
            return webPageListener != null && webPageListener.onWebViewShouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
            if (webViewCallback != null) {
                webViewCallback.onWebViewPageStarted(view, url);
            }
            if (webPageListener != null) {
                webPageListener.onWebViewPageStarted(view, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            if (webViewCallback != null) {
                webViewCallback.onWebViewPageFinished(view, url);
            }
            if (webPageListener != null) {
                webPageListener.onWebViewPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            notifyError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Errors of sub-resources (images, scripts) do not fail the page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame()) {
                notifyError(view, error.getErrorCode(), String.valueOf(error.getDescription()),
                        request.getUrl().toString());
            }
        }

        private void notifyError(WebView view, int errorCode, String description, String failingUrl) {
            progressBar.setVisibility(View.GONE);
            if (webViewCallback != null) {
                webViewCallback.onWebViewReceivedError(view, errorCode, description, failingUrl);
            }
            if (webPageListener != null) {
                webPageListener.onWebViewReceivedError(view, errorCode, description, failingUrl);
            }
        }
    }

    private class InnerChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressBar.setProgress(newProgress);
            progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (webPageListener != null) {
                webPageListener.onWebViewReceivedTitle(view, title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(null);
            }
            fileChooserCallback = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            try {
                activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE_FILE_CHOOSER);
            } catch (ActivityNotFoundException e) {
                fileChooserCallback = null;
                return false;
            }
            return true;
        }
    }

    /**
     * Page events for the helper that drives the page (tracking, url rules).
     */
    public interface WebViewCallback {

        default void onWebViewPageStarted(WebView webView, String url) {
        }

        /**
         * @return true when the url was handled and the web view must not load it
         */
        default boolean onWebViewShouldOverrideUrlLoading(WebView webView, String url) {
            return false;
        }

        default void onWebViewPageFinished(WebView webView, String url) {
        }

        default void onWebViewReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        }
    }

    /**
     * Page events for the page that shows the web view.
     */
    public interface WebPageListener {

        default void onWebViewPageStarted(WebView webView, String url) {
        }

        default boolean onWebViewShouldOverrideUrlLoading(WebView webView, String url) {
            return false;
        }

        default void onWebViewPageFinished(WebView webView, String url) {
        }

        default void onWebViewReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        }

        default void onWebViewReceivedTitle(WebView webView, String title) {
        }
    }

    /**
     * A download the page started (an apk link).
     */
    public interface DownloadListener {
        void onDownload(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
    }
}
