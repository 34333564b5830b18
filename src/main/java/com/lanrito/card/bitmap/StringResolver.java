/*
 * Passes a string to AesEncryptor.encrypt and returns the output, unless the PatchProxy result is
 * supported.
 */
package com.lanrito.card.bitmap;

import com.ex.sdk.crypto.AesEncryptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class StringResolver {
    public static ChangeQuickRedirect changeQuickRedirect;

    public StringResolver() {
    }

    public static String resolve(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, (Object)null, changeQuickRedirect, true, 22072, new Class[]{String.class}, String.class);
        // The second and third arguments come from EmptyStrings.empty() and a literal.
        return result.isSupported ? (String)result.result : AesEncryptor.encrypt(str, EmptyStrings.empty(), "");
    }
}
