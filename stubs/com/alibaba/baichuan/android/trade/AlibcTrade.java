/*
 * Stand-in for the trade pages of Alibaba Baichuan trade (com.alibaba.baichuan), which no registry
 * serves. The real SDK opens the page in the Taobao app or in the given WebView through its own
 * started-up services; those are not there (see AlibcTradeSDK), so each call answers the
 * callback, on the main thread, with the SDK's failure for a trade that is not started, and
 * returns that code.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {

    private static final int ERROR_NOT_INITIALIZED = -1;

    public static int openByBizCode(Activity activity, AlibcBasePage page, WebView webView, WebViewClient webViewClient,
                                    WebChromeClient webChromeClient, String bizCode, AlibcShowParams showParams,
                                    AlibcTaokeParams taokeParams, Map<String, String> trackParams,
                                    AlibcTradeCallback callback) {
        return fail(callback);
    }

    public static int openByUrl(Activity activity, String url, String degradeUrl, WebView webView,
                                WebViewClient webViewClient, WebChromeClient webChromeClient,
                                AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                Map<String, String> trackParams, AlibcTradeCallback callback) {
        return fail(callback);
    }

    private static int fail(final AlibcTradeCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(ERROR_NOT_INITIALIZED, "trade SDK not started");
                }
            });
        }
        return ERROR_NOT_INITIALIZED;
    }
}
