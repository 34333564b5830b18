/*
 * Receives requests and responses from the WeChat SDK. Each launch or new intent is handed to the
 * IWXAPI, which calls back onReq or onResp on this activity. ShowMessageFromWX requests go first
 * to WxShareHelper with the pingback page made in onCreate. Every non-null request and every
 * response is then passed to the WXManagerHandler singleton, and the activity finishes after each
 * callback.
 */
package com.lanrito.card.page.sns;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanrito.card.dialog.share.WxShareHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * 微信请求与回调接收Activity
 */
public class WXEntryBaseActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;
    private PingbackPage mPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This pingback page is passed to WxShareHelper when a ShowMessageFromWX request arrives.
        mPage = PingbackPageUtil.createSimplePage("wxminiprogram");
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // The app is registered before handleIntent so that callbacks can be dispatched.
        wxApi.registerApp("YOUR_WX_APP_ID");
        try {
            Intent intent = getIntent();
            // Parse failures are logged and the activity is closed; otherwise finish is called
            // from the callbacks.
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // Setting the intent makes later getIntent calls return this new intent instead of the
            // one the activity started with.
            setIntent(intent);
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            // A failure here is only logged. Unlike onCreate, the activity is not finished.
            e.printStackTrace();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        if (req != null) {
            if (req instanceof ShowMessageFromWX.Req) {
                WxShareHelper.handleShowMessage(this, (ShowMessageFromWX.Req) req, mPage);
            }
            WXManagerHandler.getInstance().onReq(req);
        }
        // The activity finishes even when the request is null.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // The response is forwarded without a null check, and the activity then finishes.
        WXManagerHandler.getInstance().onResp(resp);
        finish();
    }
}
