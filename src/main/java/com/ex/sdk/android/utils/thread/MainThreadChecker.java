package com.ex.sdk.android.utils.thread;

import android.os.Looper;

/**
 * Whether the caller runs on the main (UI) thread.
 */
public class MainThreadChecker {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
