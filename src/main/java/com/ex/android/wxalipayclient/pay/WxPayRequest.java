package com.ex.android.wxalipayclient.pay;

import android.app.Activity;

import com.ex.android.wxalipayclient.api.ClientApiType;
import com.ex.android.wxalipayclient.api.PayParams;
import com.ex.android.wxalipayclient.client.wx.callback.WxCallbackListener;
import com.ex.android.wxalipayclient.client.wx.callback.WxCallbackNotifier;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * 微信支付请求：参数由服务器下单返回。拉起微信成功后，结果在微信回调（WXPayEntryActivity）时给出：
 * errCode 0 为成功（0），-2 为用户取消（2），其它为失败（1）；拉起失败时立即回调失败结果。
 */
public class WxPayRequest {

    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String packageValue;
    private String paySign;
    private Activity activity;
    private static WxCallbackListener pending;

    public WxPayRequest setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public WxPayRequest setPartnerId(String partnerId) {
        this.partnerId = partnerId;
        return this;
    }

    public WxPayRequest setPrepayId(String prepayId) {
        this.prepayId = prepayId;
        return this;
    }

    public WxPayRequest setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
        return this;
    }

    public WxPayRequest setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }

    public WxPayRequest setPackageValue(String packageValue) {
        this.packageValue = packageValue;
        return this;
    }

    public WxPayRequest setPaySign(String paySign) {
        this.paySign = paySign;
        return this;
    }

    public WxPayRequest setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void pay(final PayCallback callback) {
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = packageValue;
        req.sign = paySign;

        PayParams params = new PayParams(ClientApiType.PAY, req);
        params.appId = appId;

        final WxCallbackNotifier notifier = WxCallbackNotifier.getInstance();
        WxCallbackListener listener = new WxCallbackListener() {
            private boolean answered;

            @Override
            public void onReq(BaseReq baseReq) {
            }

            @Override
            public void onResp(BaseResp resp) {
                if (answered || resp == null || resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
                    return;
                }
                answered = true;
                final WxCallbackListener self = this;
                final PayResult result = toPayResult(resp.errCode);
                // The notifier is iterating its listeners now, so this one leaves it afterwards.
                PayClientManager.post(new Runnable() {
                    @Override
                    public void run() {
                        if (pending == self) {
                            notifier.unregisterObserver(self);
                            pending = null;
                        }
                        PayClientManager.deliver(callback, result);
                    }
                });
            }
        };
        if (pending != null) {
            notifier.unregisterObserver(pending);
        }
        pending = listener;
        notifier.registerObserver(listener);
        PayResult launched = PayClientManager.getWxClient().pay(activity, params);
        if (launched.getCode() != 0) {
            notifier.unregisterObserver(listener);
            pending = null;
            PayClientManager.deliver(callback, launched);
        }
    }

    static PayResult toPayResult(int errCode) {
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            return new PayResult(0);
        }
        if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            return new PayResult(2);
        }
        return new PayResult(1);
    }
}
