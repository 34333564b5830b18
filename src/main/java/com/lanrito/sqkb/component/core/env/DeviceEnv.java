package com.lanrito.sqkb.component.core.env;

import android.content.Context;
import android.os.Build;

import com.ex.sdk.android.utils.device.DeviceIdUtils;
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

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        aidIdfa = DeviceIdUtils.getAndroidId(context);
        net = DeviceIdManager.getInstance().getNetworkName();
    }
}
