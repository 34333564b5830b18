package com.ex.android.wxalipayclient.pay;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ex.android.wxalipayclient.client.alipay.AlipayClient;
import com.ex.android.wxalipayclient.client.wx.WxClient;

/**
 * 支付客户端管理：应用启动时 init，支付请求从这里取得支付宝、微信客户端。
 */
public class PayClientManager {

    private static Context appContext;
    private static AlipayClient alipayClient;
    private static WxClient wxClient;
    private static Handler mainHandler;

    public static synchronized void init(Application application) {
        if (application != null) {
            appContext = application.getApplicationContext();
        }
        getAlipayClient();
        getWxClient();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static synchronized AlipayClient getAlipayClient() {
        if (alipayClient == null) {
            alipayClient = new AlipayClient();
        }
        return alipayClient;
    }

    public static synchronized WxClient getWxClient() {
        if (wxClient == null) {
            wxClient = new WxClient();
        }
        return wxClient;
    }

    /**
     * 在主线程回调结果
     */
    static void deliver(final PayCallback callback, final PayResult result) {
        if (callback == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onPayResult(result);
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onPayResult(result);
            }
        });
    }

    /**
     * 放到主线程消息队列中执行
     */
    static void post(Runnable runnable) {
        synchronized (PayClientManager.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }
}
