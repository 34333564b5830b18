package com.ex.android.wxalipayclient.client.wx.callback;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信注册的Listener，用此进行监听微信的响应结果
 */
public interface WxCallbackListener
{
    /**
     * 微信发送请求到第三方应用时，回调到该方法
     */
    void onReq(BaseReq req);

    /**
     * 第三方应用发送到微信的请求处理后的响应结果，回调到该方法
     */
    void onResp(BaseResp resp);

}
