/*
 * Handles the result of vivo push registration. On success it takes the context kept by
 * VivoPushManager and both reports and records the registration ID; on failure it only logs the
 * error code and message.
 */
package com.lanrito.card.push.vivo;

import com.ex.sdk.common.util.log.Log2;
import com.lanrito.card.push.api.PushCallback;

import android.content.Context;

public class VivoRegisterCallback implements PushCallback {

    private static final String TAG = "com.lanrito.card.push.vivo.b";

    @Override
    public void onSuccess() {
        // This is the context last stored through setContext; if it is null, VivoPushUtils yields
        // an empty ID.
        Context context = VivoPushManager.getContext();
        VivoPushUtils.reportRegistration(context);
        VivoPushUtils.saveRegId(context);
        if (Log2.isEnabled())
            Log2.logWarning(TAG, "onRegisterSuccess .");
    }

    @Override
    public void onError(int errorCode, String message) {
        if (Log2.isEnabled())
            Log2.logWarning(TAG, String.format("onRegisterFailed  errorCode:%s  mssage:%s", errorCode, message));
    }

}
