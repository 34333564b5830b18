/*
 * Hooks a caller's listener into WeChat SDK events and registers the app with the WeChat SDK
 * helper. register2 wraps the listener in an anonymous forwarder and registers that with the
 * WXManagerHandler singleton. It then calls registerApp with the given context.
 */
package com.lanrito.card.account;

import android.content.Context;

import com.rentalor.wx.WXSdkHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.lanrito.card.page.sns.WXEventListner;
import com.lanrito.card.page.sns.WXManagerHandler;

public class WXRegistrar {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void register2(Context context, WXEventListner listener) {
        // A null listener skips both the handler registration and the app registration.
        if (!PatchProxy.proxy(new Object[]{context, listener}, (Object) null, changeQuickRedirect, true, 3898, new Class[]{Context.class, WXEventListner.class}, Void.TYPE).isSupported && listener != null) {
            // The wrapper only forwards onResp and onReq to the captured listener, with a Robust
            // patch check before each call.
            WXManagerHandler.getInstance().register(new WXEventListner() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResp(BaseResp resp) {
                    if (!PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 3899, new Class[]{BaseResp.class}, Void.TYPE).isSupported) {
                        listener.onResp(resp);
                    }
                }

                @Override
                public void onReq(BaseReq req) {
                    if (!PatchProxy.proxy(new Object[]{req}, this, changeQuickRedirect, false, 3900, new Class[]{BaseReq.class}, Void.TYPE).isSupported) {
                        listener.onReq(req);
                    }
                }
            });
            // Runs after the forwarder is registered, so it is already in place when the app
            // registers.
            WXSdkHelper.registerApp(context, "YOUR_WX_APP_ID");
        }
    }
}
