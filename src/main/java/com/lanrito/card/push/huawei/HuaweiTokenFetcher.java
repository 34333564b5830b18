/*
 * Requests a push token from HMS once the connection step has succeeded; HuaweiPushConnector calls
 * onSuccess after a connect result of 0. The getToken result code is only logged. The token itself
 * never appears here; HuaweiPushRevicer.onToken is where it is stored.
 */
package com.lanrito.card.push.huawei;

import com.ex.sdk.common.util.log.Log2;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 华为推送TOKEN获取类
 */
public class HuaweiTokenFetcher implements com.lanrito.card.push.api.PushCallback {

    private static final String logTag = "com.lanrito.card.push.huawei.b";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18930, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HMSAgent.Push.getToken(new GetTokenHandler() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(int rst) {
                if (PatchProxy.proxy(new Object[]{new Integer(rst)}, this, changeQuickRedirect, false, 18931, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (Log2.isEnabled()) {
                    // The result code is logged whether it signals success or not; nothing here
                    // retries or reports a failed request.
                    Log2.logWarning(logTag, "onToken code=" + rst);
                }
            }
        });
    }

    @Override
    public void onError(int rst, String info) {
    }
}
