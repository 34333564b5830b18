package com.lanrito.sqkb.component.core.env;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.lanrito.sqkb.component.core.manager.deviceid.DeviceIdManager;

/**
 * The device's environment that statistics carry. Brand, model and OS come from the build;
 * the Android id and network are read in init.
 */
public class DeviceEnv {

    public static String deviceBrand = Build.BRAND;

    public static String deviceModel = Build.MODEL;

    public static String osVersion = Build.VERSION.RELEASE;

    public static String net = "";

    public static String aidIdfa = "";

    @SuppressLint("HardwareIds")
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            aidIdfa = androidId == null ? "" : androidId;
        } catch (Exception e) {
            aidIdfa = "";
        }
        net = DeviceIdManager.getInstance().getNetworkName();
    }
}
