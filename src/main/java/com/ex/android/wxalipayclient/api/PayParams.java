package com.ex.android.wxalipayclient.api;

import android.text.TextUtils;

/**
 * 支付参数：支付宝为订单信息字符串，微信为 PayReq；微信支付还需要 appId。
 */
public class PayParams {

    /**
     * 微信开放平台的 appId
     */
    public String appId;

    private final ClientApiType apiType;
    private final Object payData;

    public PayParams(ClientApiType apiType, Object payData) {
        this.apiType = apiType;
        this.payData = payData;
    }

    public ClientApiType getApiType() {
        return apiType;
    }

    public Object getPayData() {
        return payData;
    }

    /**
     * 有调用类型和支付数据，字符串数据不能为空
     */
    public boolean isValid() {
        if (apiType == null || payData == null) {
            return false;
        }
        return !(payData instanceof CharSequence) || !TextUtils.isEmpty((CharSequence) payData);
    }
}
