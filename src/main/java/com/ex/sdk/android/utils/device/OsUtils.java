package com.ex.sdk.android.utils.device;

import android.os.Build;

/**
 * Checks of the system level.
 */
public class OsUtils {

    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isBelowLollipop() {
        return !isLollipopOrLater();
    }
}
