/*
 * Sends a monitor event named init_maintab with the given number under the key code;
 * MainTabInitManager passes 0 after saving tabs and 1 on failure.
 */
package com.lanrito.card.page.main.act.init;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;

public class MainTabStats {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportInitResult(int i) {
        // The null target fits a static method in the patch check.
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, null, changeQuickRedirect, true, 11312, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatBuilder.monitor().eventName("init_maintab").putExtend("code", Integer.valueOf(i)).send();

    }
}
