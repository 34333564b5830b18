package com.ex.android.wxalipayclient.client.alipay;

import java.util.Map;

/**
 * 支付宝 payV2 返回的结果：resultStatus 为结果码（9000 成功，6001 用户取消等），result 为支付结果信息。
 */
public class AlipayResult {

    private String resultStatus;
    private String resultInfo;

    public AlipayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        resultInfo = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultInfo() {
        return resultInfo;
    }
}
