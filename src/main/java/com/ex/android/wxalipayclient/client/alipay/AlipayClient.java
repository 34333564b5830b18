/*
 * Runs a payment through the Alipay SDK's PayTask and maps the result map it returns to a
 * PayResult. Status "9000" gives code 0, any other status or any exception gives code 1, and a
 * null or finishing activity gives code 6 before the SDK is touched. The raw result map is
 * serialized to JSON and attached as data on both the success path and the non-9000 path.
 */
package com.ex.android.wxalipayclient.client.alipay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.ex.android.wxalipayclient.api.PayParams;
import com.ex.android.wxalipayclient.client.BaseClient;
import com.ex.android.wxalipayclient.pay.PayResult;
import com.ex.android.wxalipayclient.util.PackageUtils;
import com.ex.android.wxalipayclient.util.log.PayLogger;
import com.ex.sdk.android.utils.activity.ActivityUtils;

import java.util.Map;

/**
 * 支付宝支付客户端
 */
public class AlipayClient extends BaseClient
{

    @Override
    public boolean isAppInstalled(Context pContext)
    {
        return PackageUtils.isAppInstalled(pContext, "com.eg.android.AlipayGphone");
    }

    @Override
    public PayResult doPay(Activity pActivity, PayParams pPayParams)
    {
        try{
            // check activity is null or finishing
            if(ActivityUtils.isNullOrFinishing(pActivity)){
                return new PayResult(6);
            }
            // The pay data must be a String holding the order info; any other type throws
            // ClassCastException, which the catch below turns into code 1.
            String payInfo = (String)pPayParams.getPayData();
            PayTask alipay = new PayTask(pActivity);
            // payV2 returns only after the SDK's payment flow ends, and the true flag asks the SDK
            // to show its loading indicator.
            Map<String, String> payResult = alipay.payV2(payInfo,true);
            AlipayResult wrapperResult = new AlipayResult(payResult);

            // 获取错误返回详细信息
            String resultInfo = wrapperResult.getResultInfo();
            String resultStatus = wrapperResult.getResultStatus();

            if(PayLogger.isEnabled()) {
                Log.d(PayLogger.getTag(), "AliPayClient startPay result : " + payResult
                        + ", resultInfo : " + resultInfo
                        + ", resultStatus : " + resultStatus);
            }

            // 判断 resultStatus 为9000表示支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                return new PayResult(0).setData(JSON.toJSONString(payResult));
            }
            return new PayResult(1).setData(JSON.toJSONString(payResult));
        }catch (Exception e){
            // Unlike the non-9000 path, this exception path returns code 1 with no data attached.
            return new PayResult(1);
        }
    }
}
