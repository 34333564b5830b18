/*
 * Provides empty(), which returns an empty string and is used by StringResolver.
 */
package com.lanrito.card.bitmap;

import com.meituan.robust.ChangeQuickRedirect;

public class EmptyStrings {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EmptyStrings() {
    }

    public static String empty() {
        return "";
    }
}
