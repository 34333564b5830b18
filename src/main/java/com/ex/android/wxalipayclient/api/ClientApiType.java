package com.ex.android.wxalipayclient.api;

/**
 * 支付客户端调用的类型
 */
public enum ClientApiType {
    /**
     * 支付
     */
    PAY
}
