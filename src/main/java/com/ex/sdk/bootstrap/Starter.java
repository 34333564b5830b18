/*
 * Installs the given Logger2 as the logger Log2 uses, unless PatchProxy.proxy reports that a patch
 * handled the call; it also keeps an enabled flag set through setEnabled.
 */
package com.ex.sdk.bootstrap;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.common.util.log.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Starter {
    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        Starter.enabled = enabled;
    }

    public static void dispatch(Logger2 logger) {
        if (PatchProxy.proxy(new Object[]{logger}, null, changeQuickRedirect, true, 3486, new Class[]{Logger2.class}, Void.TYPE).isSupported) {
            return;
        }
        Log2.setLogger(logger);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
