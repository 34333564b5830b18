/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as 32 lowercase hex characters,
 * using HEX_DIGITS as the table from nibble to character. Any exception returns null, after
 * logging when Log2 is enabled.
 */
package com.ex.sdk.crypto;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.security.MessageDigest;

public class Md5Hasher {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String md5(String text) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 3764, new Class[]{String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        try {
            // Null becomes "", so md5(null) and md5("") return the same hash.
            byte[] bytes = StringUtils.nullToEmpty(text).getBytes("utf-8");
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(bytes);
            byte[] digest = instance.digest();
            int length = digest.length;
            // An MD5 digest is 16 bytes, so this holds 32 characters.
            char[] hexChars = new char[(length * 2)];
            int pos = 0;
            // Each byte becomes two lowercase hex characters, high nibble first.
            for (int i = 0; i < length; i++) {
                byte b = digest[i];
                // pos moves forward by two per byte: lowPos is pos + 1, and pos then becomes pos +
                // 2.
                int lowPos = pos + 1;
                // The & 15 is needed because b is a signed byte: 0xAB is -85 and widens to an int
                // whose high bits are set. After >>> 4, & 15 gives 10, which is 'a', and b & 15
                // gives 11, which is 'b'.
                hexChars[pos] = HEX_DIGITS[(b >>> 4) & 15];
                pos = lowPos + 1;
                hexChars[lowPos] = HEX_DIGITS[b & 15];
            }
            return new String(hexChars);
        } catch (Exception e) {
            if (Log2.isEnabled()) {
                Log2.logException(e);
            }
            return null;
        }
    }
}
