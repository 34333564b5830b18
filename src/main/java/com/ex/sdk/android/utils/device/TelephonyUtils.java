package com.ex.sdk.android.utils.device;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The phone's IMEI, where the system still gives it.
 */
public class TelephonyUtils {

    /**
     * The IMEI, or "" without the phone-state permission or on systems that no longer give it.
     */
    @SuppressWarnings("deprecation")
    public static String getImei(Context context) {
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Throwable t) {
            return "";
        }
    }
}
