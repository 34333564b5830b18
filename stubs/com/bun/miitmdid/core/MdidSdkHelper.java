/*
 * Stand-in for the MIIT mobile security alliance OAID SDK (com.bun.miitmdid), which no registry
 * serves. With no vendor id service to ask, it answers as the SDK does on a device it doesn't
 * support: the code INIT_ERROR_DEVICE_NOSUPPORT, and no ids reach the listener.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdkHelper {

    private static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;
    private static final int INIT_HELPER_CALL_ERROR = 1008615;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (context == null || listener == null) {
            return INIT_HELPER_CALL_ERROR;
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
