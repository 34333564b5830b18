/*
 * Activity that receives WeChat payment callbacks; it gives the base class a lazily created IWXAPI
 * client, which on first creation is registered under the app id and handed the launching intent.
 */
package com.lanrito.card.wxapi;

import com.ex.android.wxalipayclient.client.wx.callback.WXEntryBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调的activity
 */
public class WXPayEntryActivity extends WXEntryBaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public IWXAPI createIWXAPI() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22788, new Class[0], IWXAPI.class);
        if (proxy.isSupported) {
            return (IWXAPI) proxy.result;
        }
        // Only the first call creates and registers the client and feeds it getIntent(); later
        // calls return the cached wxApi without handling the intent again.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
            wxApi.registerApp("YOUR_WX_APP_ID");
            wxApi.handleIntent(getIntent(), this);
            return wxApi;
        }
        return wxApi;
    }
}
