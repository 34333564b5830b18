/*
 * Checks an alert's red packet and, when it is usable, shows it in a RedbagOpenDialog that cannot
 * be cancelled, returning the dialog; null is returned when nothing is shown.
 */
package com.lanrito.card.bu.redbag;

import android.app.Activity;
import android.app.Dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ex.sdk.common.util.number.SafeParser;
import com.lanrito.card.alert.bean.Elements;
import com.lanrito.card.alert.bean.RedPacket;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class RedbagDialogs {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static Dialog showRedbagDialog(Activity activity, Elements elements, PingbackPage pageName, boolean isReopened) {
        // When a patch attached through changeQuickRedirect supports this method, its result
        // replaces the body; the boolean is passed boxed as Byte 1 or 0.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, elements, pageName, new Byte(isReopened ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5103, new Class[]{Activity.class, Elements
                .class, PingbackPage.class, Boolean.TYPE}, Dialog.class);
        if (proxyResult.isSupported) {
            return (Dialog) proxyResult.result;
        }
        if (elements == null || isInvalid(elements.getRed_pack()) || activity == null) {
            return null;
        }
        RedbagOpenDialog redbagDialog = new RedbagOpenDialog(activity, elements, pageName, isReopened);
        // Back press and outside taps are turned off, leaving the dialog's own buttons to close
        // it.
        redbagDialog.setCanceledOnTouchOutside(false);
        redbagDialog.setCancelable(false);
        redbagDialog.show();
        return redbagDialog;
    }

    private static boolean isInvalid(RedPacket redPacket) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{redPacket}, null, changeQuickRedirect, true, 5104, new Class[]{RedPacket.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (redPacket == null) {
            return true;
        }
        // Show type 1 needs a positive count and type 2 a positive sum; unparsable text counts as
        // 0, so count "abc" or sum "0.00" is invalid, while any other show type passes.
        int showType = redPacket.getShow_type();
        return (showType == 1 && SafeParser.parseIntOrDefault(redPacket.getRed_pack_count(), 0) <= 0)
                || (showType == 2 && SafeParser.parseFloatOrDefault(redPacket.getRed_pack_sum(), 0.0F) <= 0);
    }
}
