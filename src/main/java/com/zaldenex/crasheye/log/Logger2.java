package com.zaldenex.crasheye.log;

import android.util.Log;

/**
 * 崩溃上报自身的日志：info 只在打开调试时输出（adb shell setprop log.tag.Crasheye DEBUG）
 */
public class Logger2 {

    private static final String TAG = "Crasheye";

    public static void info(String msg) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.i(TAG, msg);
        }
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
