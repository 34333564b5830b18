/*
 * Static helpers for the system clipboard. One reads its text and returns only the part matching
 * the online-configured code pattern; the other writes plain text into it.
 */
package com.lanrito.card.mgr.tbt.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.rentalor.context.ExApplication;
import com.ex.sdk.android.utils.clipboard.ClipboardHelper;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;

public class ClipboardUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * getMatchedCode
     * <p>
     * 获取剪贴板中符合口令正则的内容
     *
     * @return String
     */
    public static String getMatchedCode() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6434, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Null clipboard text becomes an empty string after trimming, which isMatch rejects, so
        // the result is empty. The config pattern is read and compiled twice: once to test and
        // once to extract.
        String text = StringUtils.trimToEmpty(ClipboardHelper.getText2(CardApp.getAppContext()));
        boolean isMacthSqCodeReg = SqCodeMatcher.getInstance().isMatch(text);
        return isMacthSqCodeReg ? SqCodeMatcher.getInstance().extractMatch(text) : "";
    }

    /**
     * copyToClipboard
     * <p>
     * 拷贝指定内容到剪贴板
     *
     * @param content CharSequence 拷贝的内容
     */
    public static void copyToClipboard(CharSequence content) {
        if (PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true, 6437, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            ClipboardManager manager = (ClipboardManager) ExApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (manager != null) {
                // Null content is written as an empty string with no label. Any exception from the
                // clipboard service is caught and dropped, so callers get no failure signal.
                manager.setPrimaryClip(ClipData.newPlainText(null, null == content ? "" : content));
            }
        } catch (Exception e) {
        }
    }

}
