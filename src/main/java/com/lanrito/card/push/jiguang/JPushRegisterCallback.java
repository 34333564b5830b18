/*
 * Reports the registration to the server and the tracker once the client has a non-empty token,
 * and ignores errors. With no stored id, the reports read the client's token through
 * JPushRegistration's fallback.
 */
package com.lanrito.card.push.jiguang;

import com.ex.sdk.common.util.log.Log2;
import com.lanrito.card.push.api.PushCallback;

/**
 * 极光注册成功回调.
 *
 */
public class JPushRegisterCallback implements PushCallback {

    private static final String callbackTag = "com.lanrito.card.push.jiguang.b";

    @Override
    public void onSuccess() {
        JPushRegistration.reportToServer();
        JPushRegistration.reportRegistration();
        if (Log2.isEnabled()) {
            Log2.logWarning(callbackTag, "JPush Register Success .");
        }
    }

    @Override
    public void onError(int code, String errorMsg) {

    }

}
