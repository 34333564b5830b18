/*
 * Holds one process-wide debug flag that stays false until setEnabled(true) is called.
 */
package com.ex.sdk.android.debug;

/**
 * Debug开关
 *
 */
public class DebugSwitch {
    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        DebugSwitch.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
