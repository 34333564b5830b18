/*
 * Declares one callback for signalling that the web view page finished loading.
 */
package com.lanrito.card.page.web.apdk.jsbridge.impl;

public interface CommonWebViewJsBridgeListener {
    /**
     * webview页面加载完成的回调
     */
    void webviewLoadingEndCallback();
}
