package com.ex.sdk.android.utils.device;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * Whether the lock screen is showing.
 */
public class KeyguardUtils {

    public static boolean isKeyguardLocked(Context context) {
        if (context == null) {
            return false;
        }
        KeyguardManager manager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return manager != null && manager.isKeyguardLocked();
    }
}
