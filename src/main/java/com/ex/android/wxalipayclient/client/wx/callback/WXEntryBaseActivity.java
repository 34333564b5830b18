/*
 * Base activity that receives callbacks from the WeChat open SDK and forwards every request and
 * response to all listeners on the WxCallbackNotifier singleton. Subclasses supply the IWXAPI
 * through createIWXAPI. Each new intent is passed to that API's handleIntent, which calls back
 * onReq or onResp on this activity. onResp finishes the activity after dispatching, so the
 * activity closes once WeChat has returned a result.
 */
package com.ex.android.wxalipayclient.client.wx.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ex.android.wxalipayclient.util.log.PayLogger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付结果回调，需要弄成抽象方法，让各App去继承之
 */
public abstract  class WXEntryBaseActivity extends Activity implements IWXAPIEventHandler
{

    protected IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        createIWXAPI();
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest intent before that intent is
        // handled.
        setIntent(intent);
        // createIWXAPI is called again for each new intent, so the subclass decides whether to
        // return a fresh or a cached instance.
        createIWXAPI().handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req)
    {
        if(PayLogger.isEnabled()){
            Log.d(PayLogger.getTag(), "WXEntryBaseActivity onReq : " + req + ", openId = " + req.openId
                    + ", type = " + req.getType() +
                    ", transaction = " + req.transaction);
        }
        // Only the two message commands go to local handlers; every request type, these two
        // included, is still dispatched to listeners below.
        switch (req.getType())
        {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                goToGetMsg();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                goToShowMsg((ShowMessageFromWX.Req) req);
                break;
            default:
                break;
        }
        WxCallbackNotifier.getInstance().dispatchReq(req);
    }

    // 第三方应用发送到微信的请求处理后的响应结果。会回调到该方法
    @Override
    public void onResp(BaseResp resp)
    {
        if(PayLogger.isEnabled()){
            Log.d(PayLogger.getTag(), "WXEntryBaseActivity onResp : " + resp + ", openId = " + resp.openId
                    + ", errCode = " + resp.errCode + ", errorStr = " + resp.errStr
                    + ", transaction = " + resp.transaction);
        }
        // For auth responses only whether a code exists is logged, and this line logs even when
        // PayLogger is disabled.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // 授权码属于敏感信息，不输出其内容
            Log.d(PayLogger.getTag(), "WXEntryBaseActivity onResp code received = " + (((SendAuth.Resp) resp).code != null));
        }
        WxCallbackNotifier.getInstance().dispatchResp(resp);
        // Finishing after dispatch means listeners run while the activity is still alive.
        finish();
    }

    // ***********************************************
    // 创建微信api的方法，需要由继承的App实现
    // ***********************************************

    public abstract IWXAPI createIWXAPI();

    private void goToGetMsg(){

    }

    private void goToShowMsg(ShowMessageFromWX.Req showReq){

    }


}
