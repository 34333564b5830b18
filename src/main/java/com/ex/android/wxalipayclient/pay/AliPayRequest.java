package com.ex.android.wxalipayclient.pay;

import android.app.Activity;

import com.ex.android.wxalipayclient.api.ClientApiType;
import com.ex.android.wxalipayclient.api.PayParams;

/**
 * 支付宝支付请求：订单信息由服务器签好，支付在后台线程进行（payV2 会阻塞），结果回到主线程。
 */
public class AliPayRequest {

    private final String orderInfo;
    private Activity activity;

    public AliPayRequest(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public AliPayRequest setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void pay(final PayCallback callback) {
        final PayParams params = new PayParams(ClientApiType.PAY, orderInfo);
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayResult result = PayClientManager.getAlipayClient().pay(activity, params);
                PayClientManager.deliver(callback, result);
            }
        }, "alipay").start();
    }
}
