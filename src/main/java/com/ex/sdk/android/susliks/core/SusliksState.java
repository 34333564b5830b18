/*
 * Static holder for logging settings: enabled and silent start false, and config and errorListener
 * start null until set. paused and active are private and have no setter, so isPaused always
 * returns false and isActive always returns true.
 */
package com.ex.sdk.android.susliks.core;

import com.meituan.robust.ChangeQuickRedirect;

public class SusliksState {

    private static boolean enabled = false;

    private static boolean paused = false;

    /**
     * getConfig returns null until setConfig is called.
     */
    private static SusliksConfig config;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * getErrorListener returns null until setErrorListener is called.
     */
    private static ErrorListener errorListener;

    private static boolean silent;

    private static boolean active = true;


    public static void setEnabled(boolean enabled) {
        SusliksState.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isPaused() {
        return paused;
    }

    public static void setConfig(SusliksConfig config) {
        SusliksState.config = config;
    }

    public static SusliksConfig getConfig() {
        return config;
    }

    public static boolean isActive() {
        return active;
    }

    public static ErrorListener getErrorListener() {
        return errorListener;
    }

    public static void setErrorListener(ErrorListener errorListener) {
        SusliksState.errorListener = errorListener;
    }


    public static void setSilent(boolean silent) {
        SusliksState.silent = silent;
    }

    public static boolean isSilent() {
        return silent;
    }
}
