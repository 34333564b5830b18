package com.ex.sdk.android.utils.device;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Device identifiers the system gives without a permission.
 */
public class DeviceIdUtils {
    /** the value every emulator of one old Android version shares */
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null || BROKEN_ANDROID_ID.equals(id) ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * False for an empty id, "null", and ids of one repeated character such as "000000000000000".
     */
    public static boolean isValidDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId) || "null".equalsIgnoreCase(deviceId) || "unknown".equalsIgnoreCase(deviceId)) {
            return false;
        }
        char first = deviceId.charAt(0);
        for (int i = 1; i < deviceId.length(); i++) {
            if (deviceId.charAt(i) != first) {
                return true;
            }
        }
        return false;
    }
}
