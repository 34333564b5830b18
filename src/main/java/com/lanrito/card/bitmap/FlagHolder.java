/*
 * Holds one process-wide boolean switch, off by default, set through setEnabled.
 */
package com.lanrito.card.bitmap;

/**
 * {@link FlagHolder}类保存一个开关
 */

public class FlagHolder {

    private static boolean enabled = false;

    public static void setEnabled(boolean on) {
        FlagHolder.enabled = on;
    }

}
