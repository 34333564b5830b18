/*
 * Process-wide runtime mock flags kept in static fields that the setters overwrite; both start
 * false, and only enabled can be read from outside.
 */
package com.lanrito.card.debugtools.mock;

import com.meituan.robust.ChangeQuickRedirect;

public class MockSwitch {
    /**
     * 运行时Mock的开关，默认关闭
     */
    public static boolean enabled = false;

    private static boolean overrideEnabled = false;

    public static ChangeQuickRedirect changeQuickRedirect;


    public static void setEnabled(boolean enabled) {
        MockSwitch.enabled = enabled;
    }

    public static void setOverrideEnabled(boolean overrideEnabled) {
        MockSwitch.overrideEnabled = overrideEnabled;
    }
}
