package com.ex.android.wxalipayclient.api;

import android.app.Activity;

import com.ex.android.wxalipayclient.pay.PayResult;

/**
 * 支付客户端
 */
public interface PayClient {

    /**
     * 校验参数后发起支付
     */
    PayResult pay(Activity activity, PayParams payParams);

    /**
     * 调用具体的支付 SDK 完成支付
     */
    PayResult doPay(Activity activity, PayParams payParams);
}
