package com.ex.android.wxalipayclient.util.log;

import android.util.Log;

/**
 * 支付日志：打开方式 adb shell setprop log.tag.ExPay DEBUG
 */
public class PayLogger {

    private static final String TAG = "ExPay";

    public static boolean isEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static String getTag() {
        return TAG;
    }
}
