/*
 * Starts a WeChat payment through the open SDK: it builds an IWXAPI for the app id in the params
 * and registers it. It sends the PayReq only when WeChat is installed and its supported API level
 * is at least the required minimum. Code 0 here means only that the request was sent, not that
 * payment succeeded; the outcome arrives later through WXEntryBaseActivity and WxCallbackNotifier.
 */
package com.ex.android.wxalipayclient.client.wx;

import android.app.Activity;
import android.content.Context;

import com.ex.android.wxalipayclient.api.PayParams;
import com.ex.android.wxalipayclient.client.BaseClient;
import com.ex.android.wxalipayclient.pay.PayResult;
import com.ex.android.wxalipayclient.util.PackageUtils;
import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付客户端
 */
public class WxClient extends BaseClient
{

    @Override
    public PayResult doPay(Activity pActivity, PayParams pPayParams)
    {
        try
        {
            // check activity is null or finishing
            if(ActivityUtils.isNullOrFinishing(pActivity)){
                return new PayResult(6);
            }

            //微信支付APP的参数
            PayReq payReq = (PayReq)pPayParams.getPayData();
            IWXAPI wxApi = WXAPIFactory.createWXAPI(pActivity.getApplicationContext(), pPayParams.appId);
            wxApi.registerApp(pPayParams.appId);

            // 需已安装微信且版本支持支付
            if(wxApi.isWXAppInstalled()
                    && wxApi.getWXAppSupportAPI() >= 570425345)
            {
                wxApi.sendReq(payReq);
                return new PayResult(0);
            }
            else
            {
                // A missing or too-old WeChat gives code 6, the same code returned for a null or
                // finishing activity.
                return new PayResult(6);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return new PayResult(1);
        }
    }

    @Override
    public boolean isAppInstalled(Context pContext)
    {
        return PackageUtils.isAppInstalled(pContext, "com.tencent.mm");
    }
}
