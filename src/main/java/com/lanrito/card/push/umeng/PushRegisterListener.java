/*
 * Reacts to a successful push registration by uploading the new registration id and then reporting
 * device info through UmengPushHelper; registration errors are dropped.
 */
package com.lanrito.card.push.umeng;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ex.sdk.common.util.log.Log2;
import com.lanrito.card.push.api.PushCallback;

/**
 * 设备 注册监听
 */

public class PushRegisterListener implements PushCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "b";

    @Override
    public void onSuccess() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19104, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        if (Log2.isEnabled()) {
            Log2.logWarning(TAG, "onRegisterSuccess");
        }

        // The manager stores the device token before calling onSuccess, so both calls read the
        // fresh id.
        UmengPushHelper.uploadRegId();
        UmengPushHelper.reportDeviceInfo();
    }

    @Override
    public void onError(int requestId, String errorMsg) {
    }

}
