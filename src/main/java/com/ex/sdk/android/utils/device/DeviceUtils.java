package com.ex.sdk.android.utils.device;

import android.content.Context;
import android.os.Build;

/**
 * The device's system level and screen.
 */
public class DeviceUtils {

    public static boolean isPreLollipop() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    /** Nested scrolling of platform views came with Lollipop. */
    public static boolean isNestedScrollSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static int getScreenWidth(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().heightPixels;
    }
}
