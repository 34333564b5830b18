/*
 * Sends login alert view and click statistics for a pingback page; the two methods differ only in
 * which StatBuilder event they start. Each builds base info for the page and module and attaches
 * an spid resolved from the page's current stat value and the module, at position -1. It adds the
 * operation and type extras only when they are not -1, then sends.
 */
package com.lanrito.card.account.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.spm.SpmCodeMapper;
import com.lanrito.sqkb.component.core.analysis.spm.api.Spid;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

public class AccountPingback {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logView(PingbackPage page, String type, String module, int stype, int operation) {
        if (PatchProxy.proxy(new Object[]{page, type, module, new Integer(stype), new Integer(operation)}, null, changeQuickRedirect, true, 3950, new Class[]{PingbackPage.class, String.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Without a page nothing is built or sent, so a dialog with no pingback page logs no
        // events.
        if (page != null) {
            StatBuilder builder = StatBuilder.view(type)
                    .baseInfo(StatUtil.getBaseInfoForModule(page, module)
                            .setSpid(Spid.newSpid(SpmCodeMapper.resolveSpmCode(PingbackPageUtil.getStatCurPageValue(page), module)).setPosition(-1).toSpidContent()));
            // -1 marks a missing value. The login dialog's show passes operation -1, so only
            // "type" is added, and the base dialog's alert type of -1 drops "type" as well.
            if (operation != -1) {
                builder.putExtend("operation", operation);
            }
            if (stype != -1) {
                builder.putExtend("type", stype);
            }

            builder.send();
        }
    }

    public static void logClick(PingbackPage page, String type, String module, int stype, int operation) {
        if (PatchProxy.proxy(new Object[]{page, type, module, new Integer(stype), new Integer(operation)}, null, changeQuickRedirect, true, 3951, new Class[]{PingbackPage.class, String.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (page != null) {
            StatBuilder builder = StatBuilder.click(type)
                    .baseInfo(StatUtil.getBaseInfoForModule(page, module)
                            .setSpid(Spid.newSpid(SpmCodeMapper.resolveSpmCode(PingbackPageUtil.getStatCurPageValue(page), module)).setPosition(-1).toSpidContent()));
            // Same rule as logView. For example, a close tap on alert type 4 sends operation 5 and
            // type 4.
            if (operation != -1) {
                builder.putExtend("operation", operation);
            }
            if (stype != -1) {
                builder.putExtend("type", stype);
            }
            builder.send();
        }
    }
}
