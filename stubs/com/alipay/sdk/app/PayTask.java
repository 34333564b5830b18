/*
 * Stand-in for the pay task of the Alipay SDK (com.alipay.sdk), which no registry serves. The real
 * task hands the order to the Alipay app or its cashier service; neither can be reached here, so
 * nothing is ever paid: payV2 answers with Alipay's result for a pay that could not reach its
 * service (resultStatus 6002), and no H5 pay URL is taken over.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String RESULT_STATUS_NETWORK_ERROR = "6002";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", RESULT_STATUS_NETWORK_ERROR);
        result.put("memo", "网络连接出错");
        result.put("result", "");
        return result;
    }

    public boolean payInterceptorWithUrl(String url, boolean isShowPayLoading, H5PayCallback callback) {
        return false;
    }
}
