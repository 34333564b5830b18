/*
 * Collects what TradeLauncher needs to open a trade page: the activity, target and degrade URLs,
 * an optional WebView with its clients, optional SDK display and taoke objects, extra parameters,
 * pid and item id. Instances come only from the static create overloads, and the setters return
 * this so calls can be chained. Any field except the activity may be left null. TradeLauncher then
 * falls back to default display settings and builds taoke params from the pid.
 */
package com.lanrito.card.bu.trade;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class TradeParamsBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Activity activity;

    private String url;
    private String degradeUrl;

    private WebView webView;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;

    private AlibcShowParams showParams;
    private AlibcTaokeParams taokeParams;
    private Map<String, String> extraParams;

    private String pid;
    private String itemId;

    /**
     * Private, so the create overloads are the only way to obtain a builder; the activity is fixed
     * for the builder's lifetime.
     */
    private TradeParamsBuilder(Activity activity) {
        this.activity = activity;
    }

    public static TradeParamsBuilder create(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 5140, new Class[]{Activity.class}, TradeParamsBuilder.class);
        if (result.isSupported) {
            return (TradeParamsBuilder) result.result;
        } else {
            return new TradeParamsBuilder(activity);
        }
    }

    public static TradeParamsBuilder create(Activity activity, String degradeUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, degradeUrl}, null, changeQuickRedirect, true, 5141, new Class[]{Activity.class, String.class}, TradeParamsBuilder.class);
        if (result.isSupported) {
            return (TradeParamsBuilder) result.result;
        } else {
            return new TradeParamsBuilder(activity).setDegradeUrl(degradeUrl);
        }
    }

    /**
     * Each overload adds one more setter to the previous one: create(a, d, p) equals
     * create(a).setDegradeUrl(d).setPid(p).
     */
    public static TradeParamsBuilder create(Activity activity, String degradeUrl, String pid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, degradeUrl, pid}, null, changeQuickRedirect, true, 5142, new Class[]{Activity.class, String.class, String.class}, TradeParamsBuilder.class);
        if (result.isSupported) {
            return (TradeParamsBuilder) result.result;
        } else {
            return new TradeParamsBuilder(activity).setDegradeUrl(degradeUrl).setPid(pid);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public String getUrl() {
        return url;
    }

    /**
     * When non-empty, TradeLauncher turns on jump-to-H5 with this URL for failed native opens; it
     * is also passed directly to the SDK's URL open.
     */
    public String getDegradeUrl() {
        return degradeUrl;
    }

    public TradeParamsBuilder setDegradeUrl(String degradeUrl) {
        this.degradeUrl = degradeUrl;
        return this;
    }

    /**
     * Handed to the SDK unchanged, including when null, in both the detail and URL opens.
     */
    public WebView getWebView() {
        return webView;
    }

    public TradeParamsBuilder setWebView(WebView webView) {
        this.webView = webView;
        return this;
    }

    public WebViewClient getWebViewClient() {
        return webViewClient;
    }

    public TradeParamsBuilder setWebViewClient(WebViewClient webViewClient) {
        this.webViewClient = webViewClient;
        return this;
    }

    public WebChromeClient getWebChromeClient() {
        return webChromeClient;
    }

    public TradeParamsBuilder setWebChromeClient(WebChromeClient webChromeClient) {
        this.webChromeClient = webChromeClient;
        return this;
    }

    /**
     * When non-null, TradeLauncher uses this object as it is instead of building default display
     * settings.
     */
    public AlibcShowParams getShowParams() {
        return showParams;
    }

    /**
     * When non-null, TradeLauncher uses this object instead of building one, and overwrites its
     * pid with the resolver's answer.
     */
    public AlibcTaokeParams getTaokeParams() {
        return taokeParams;
    }

    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    /**
     * Ignored whenever taoke params are present; otherwise it seeds createTaokeParams and may end
     * up replaced by the default id.
     */
    public String getPid() {
        return pid;
    }

    public TradeParamsBuilder setPid(String pid) {
        this.pid = pid;
        return this;
    }

    /**
     * Read by TradeLauncher as the item id passed to the pid resolver.
     */
    public String getItemId() {
        return itemId;
    }
}
