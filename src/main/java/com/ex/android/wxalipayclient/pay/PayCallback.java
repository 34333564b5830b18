package com.ex.android.wxalipayclient.pay;

/**
 * 支付结果回调（主线程）
 */
public interface PayCallback {

    void onPayResult(PayResult payResult);
}
