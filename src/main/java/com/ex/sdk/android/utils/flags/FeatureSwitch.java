package com.ex.sdk.android.utils.flags;

/**
 * Switches the SDK's optional development features (extra checks and logging) on or off.
 */
public class FeatureSwitch {
    private static volatile boolean enabled;

    public static void setEnabled(boolean enabled) {
        FeatureSwitch.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
