/*
 * Keeps one debug init response in static state and copies its device id into DeviceIdManager.
 * startDebugInitRequest sends no request: it logs, then resets the stored response and the device
 * id to null.
 */
package com.lanrito.card.page.launcher.debug;

import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.sqkb.component.core.manager.deviceid.DeviceIdManager;

public class DebugInitManager {
    private static DebugInitResponse deviceResponse;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setResponse(DebugInitResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, null, changeQuickRedirect, true, 10823,
                new Class[]{DebugInitResponse.class}, void.class).isSupported) {
            return;
        }
        DebugInitManager.deviceResponse = response;
        // A null response clears the device id by passing null, so the stored response and the
        // device id always change together.
        DeviceIdManager.getInstance().setDeviceId(response == null ? null : response.deviceId);
    }

    public static void startDebugInitRequest() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10827, new Class[0], void.class).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo("DebugInitManager", "DebugInitManager startDebugInitRequest : " + false);
        }
        // Passing null takes the clearing path of setResponse.
        setResponse(null);
    }

}
