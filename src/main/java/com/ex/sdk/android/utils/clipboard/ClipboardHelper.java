package com.ex.sdk.android.utils.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Reads and writes the system clipboard's text.
 */
public class ClipboardHelper {

    private static ClipboardManager manager(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Puts the text on the clipboard (an empty text clears it); false when that failed.
     */
    public static boolean setText(Context context, CharSequence text) {
        ClipboardManager cm = manager(context);
        if (cm == null) {
            return false;
        }
        try {
            cm.setPrimaryClip(ClipData.newPlainText(null, text == null ? "" : text));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The first item of the clipboard as text, or null when there is none.
     */
    public static CharSequence getText(Context context) {
        ClipboardManager cm = manager(context);
        if (cm == null) {
            return null;
        }
        try {
            ClipData clip = cm.getPrimaryClip();
            if (clip == null || clip.getItemCount() == 0) {
                return null;
            }
            return clip.getItemAt(0).coerceToText(context);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same as getText, as a String; "" when the clipboard has no text.
     */
    public static String getText2(Context context) {
        CharSequence text = getText(context);
        return text == null ? "" : text.toString();
    }
}
