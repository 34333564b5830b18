/*
 * Sends a show_dialog_error monitor event through StatBuilder, carrying a message and a number.
 */
package com.lanrito.card.bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;

public class DialogErrorLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DialogErrorLogger() {
    }

    public static void logDialogError(String msg, int count) {
        if (!PatchProxy.proxy(new Object[]{msg, new Integer(count)}, (Object)null, changeQuickRedirect, true, 22087, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // count is stored under the key type and msg under msg; the event is sent at once.
            StatBuilder.monitor().eventName("show_dialog_error").putExtend("msg", (Object)msg).putExtend("type", Integer.valueOf(count)).send();
        }
    }
}
