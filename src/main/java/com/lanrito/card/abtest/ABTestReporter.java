/*
 * Sends A/B test monitoring events through the StatBuilder monitor channel: one carries the init
 * result code, and one marks a reload with the maps from before and after it. Both methods are
 * static and skip sending when a Robust patch takes over the call.
 */
package com.lanrito.card.abtest;

import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class ABTestReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportInitResult(int abtestCode) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(abtestCode)}, (Object) null, changeQuickRedirect, true, 3896, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            StatBuilder.monitor().eventName("init_abtest").putExtend("code", Integer.valueOf(abtestCode)).send();
        }
    }

    public static void reportReload(Map<String, ?> oldDic, Map<String, ?> newDic) {
        if (!PatchProxy.proxy(new Object[]{oldDic, newDic}, (Object) null, changeQuickRedirect, true, 3897, new Class[]{Map.class, Map.class}, Void.TYPE).isSupported) {
            StatBuilder.monitor().eventName("ab_reload").putExtend("old_ab_dic", oldDic).putExtend("new_ab_dic", newDic).send();
        }
    }
}
