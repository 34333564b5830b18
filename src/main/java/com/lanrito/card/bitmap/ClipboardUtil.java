/*
 * Writes and reads the system clipboard through ClipboardHelper, always with the CpApp
 * application, so callers pass no Context.
 */
package com.lanrito.card.bitmap;

import com.ex.sdk.android.utils.clipboard.ClipboardHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;

public class ClipboardUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ClipboardUtil() {
    }

    public static void copyToClipboard(CharSequence content) {
        if (!PatchProxy.proxy(new Object[]{content}, (Object)null, changeQuickRedirect, true, 22082, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            // The content is handed on unchanged; a supported PatchProxy result replaces the whole
            // call.
            ClipboardHelper.setText(CpApp.getApp(), content);
        }
    }

    public static CharSequence getClipboardText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 22083, new Class[0], CharSequence.class);
        // getText2 supplies the text only when the PatchProxy result is not supported.
        return result.isSupported ? (CharSequence)result.result : ClipboardHelper.getText2(CpApp.getApp());
    }
}
