package com.rentalor.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 带 JS 桥的 WebView。页面加载完成后注入 window.WebViewJavascriptBridge：
 * 页面用 WebViewJavascriptBridge.callHandler(name, data, callback) 调用 {@link #registerHandler} 注册的处理器，
 * 处理器通过 {@link ResponseCallback} 回传结果；原生用 {@link #callHandler} 调用页面注册的处理器。
 * 消息是 json：{handlerName, data, callbackId} / {responseId, responseData}。
 */
public class WVJBWebView extends WebView {

    private static final String INTERFACE_NAME = "WVJBInterface";

    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={};var callbacks={};var uid=0;"
            + "function send(msg){" + INTERFACE_NAME + ".notice(JSON.stringify(msg));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,handler){handlers[name]=handler;},"
            + "callHandler:function(name,data,cb){var msg={handlerName:name,data:data};"
            + "if(cb){var id='cb_'+(++uid)+'_'+new Date().getTime();callbacks[id]=cb;msg.callbackId=id;}send(msg);},"
            + "_handleMessageFromNative:function(msg){"
            + "if(msg.responseId){var cb=callbacks[msg.responseId];if(cb){cb(msg.responseData);delete callbacks[msg.responseId];}return;}"
            + "var h=handlers[msg.handlerName];var responder;"
            + "if(msg.callbackId){responder=function(data){send({responseId:msg.callbackId,responseData:data});};}"
            + "if(h){h(msg.data,responder||function(){});}}};"
            + "var ev=document.createEvent('Events');ev.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(ev);"
            + "})();";

    /**
     * 页面调用原生时的处理器
     */
    public interface JsHandler {
        void handler(Object data, ResponseCallback callback);
    }

    /**
     * 回传给页面（或页面回传给原生）的结果
     */
    public interface ResponseCallback {
        void onResult(Object result);
    }

    private final Map<String, JsHandler> handlers = new HashMap<String, JsHandler>();
    private final Map<String, ResponseCallback> responseCallbacks = new HashMap<String, ResponseCallback>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long uniqueId;
    private WebViewClient clientDelegate;

    public WVJBWebView(Context context) {
        super(context);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new BridgeInterface(), INTERFACE_NAME);
        super.setWebViewClient(new BridgeWebViewClient());
    }

    /**
     * 页面的 WebViewClient 仍然收到回调；桥在每次页面加载完成时注入
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        this.clientDelegate = client;
    }

    public void registerHandler(String handlerName, JsHandler handler) {
        if (handlerName == null || handler == null) {
            return;
        }
        handlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName, Object data) {
        callHandler(handlerName, data, null);
    }

    public void callHandler(String handlerName, Object data, ResponseCallback callback) {
        JSONObject message = new JSONObject();
        message.put("handlerName", handlerName);
        if (data != null) {
            message.put("data", data);
        }
        if (callback != null) {
            String callbackId;
            synchronized (responseCallbacks) {
                callbackId = "native_cb_" + (++uniqueId);
                responseCallbacks.put(callbackId, callback);
            }
            message.put("callbackId", callbackId);
        }
        dispatchToJs(message);
    }

    private void dispatchToJs(JSONObject message) {
        final String script = "javascript:window.WebViewJavascriptBridge&&"
                + "WebViewJavascriptBridge._handleMessageFromNative(" + message.toJSONString() + ");";
        runOnMain(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }

    /**
     * 处理页面发来的一条消息（在主线程）
     */
    void handleMessageFromJs(String json) {
        JSONObject message;
        try {
            message = JSON.parseObject(json);
        } catch (Exception e) {
            return;
        }
        if (message == null) {
            return;
        }
        String responseId = message.getString("responseId");
        if (responseId != null) {
            ResponseCallback callback;
            synchronized (responseCallbacks) {
                callback = responseCallbacks.remove(responseId);
            }
            if (callback != null) {
                callback.onResult(message.get("responseData"));
            }
            return;
        }
        final String callbackId = message.getString("callbackId");
        ResponseCallback responder = new ResponseCallback() {
            @Override
            public void onResult(Object result) {
                if (callbackId == null) {
                    return;
                }
                JSONObject response = new JSONObject();
                response.put("responseId", callbackId);
                response.put("responseData", result);
                dispatchToJs(response);
            }
        };
        JsHandler handler = handlers.get(message.getString("handlerName"));
        if (handler != null) {
            handler.handler(message.get("data"), responder);
        }
    }

    private void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private class BridgeInterface {
        @JavascriptInterface
        public void notice(final String json) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    handleMessageFromJs(json);
                }
            });
        }
    }

    private class BridgeWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return clientDelegate != null && clientDelegate.shouldOverrideUrlLoading(view, request);
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return clientDelegate != null && clientDelegate.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (clientDelegate != null) {
                clientDelegate.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            injectBridge();
            if (clientDelegate != null) {
                clientDelegate.onPageFinished(view, url);
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (clientDelegate != null) {
                clientDelegate.onReceivedError(view, errorCode, description, failingUrl);
            }
        }
    }
}
