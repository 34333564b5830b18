/*
 * Text checks and formatting wrappers that turn failures into "" or false. format returns "" when
 * the pattern is bad. matches2 returns false when the regex is bad. isPhone matches the whole text
 * against a pattern that is compiled once and cached in phonePattern. stripExtension cuts at the
 * last dot using StringUtils.substringRange. Each method first lets PatchProxy return a patched
 * result.
 */
package com.ex.sdk.text;

import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.regex.Pattern;

public class TextUtils2 {
    /**
     * Compiled on first use by getPhonePattern and reused afterwards. No lock guards it, so calls
     * that race on first use may each compile an equal pattern.
     */
    private static Pattern phonePattern;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String format(String format, Object... args) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{format, args}, null, changeQuickRedirect, true, 3765, new Class[]{String.class, Object[].class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        try {
            // Any exception from String.format is caught and gives "", for example an
            // IllegalFormatException from a bad pattern.
            return String.format(format, args);
        } catch (Exception unused) {
            return "";
        }
    }

    public static boolean isPhone(CharSequence text) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 3769, new Class[]{CharSequence.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // matches() needs the whole text to match, so "13912345678" is true, while "12912345678"
        // and text with spaces or a leading + are false.
        return !StringUtils.isEmpty(text) && getPhonePattern().matcher(text).matches();
    }

    public static Pattern getPhonePattern() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3770, new Class[0], Pattern.class);
        if (patchProxyResult.isSupported) {
            return (Pattern) patchProxyResult.result;
        }
        if (phonePattern == null) {
            // The pattern is a 1, then a digit from 3 to 9, then nine more digits, for 11 digits
            // in total.
            phonePattern = Pattern.compile("^[1][3-9][0-9]{9}$");
        }
        return phonePattern;
    }

    public static boolean matches2(String text, String regex) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{text, regex}, null, changeQuickRedirect, true, 3773, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        if (StringUtils.isEmpty((CharSequence) text) || StringUtils.isEmpty((CharSequence) regex)) {
            return false;
        }
        try {
            // The regex is compiled again on every call. A PatternSyntaxException is caught and
            // gives false.
            return Pattern.compile(regex).matcher(text).matches();
        } catch (Exception e) {
            if (Log2.isEnabled()) {
                Log2.logException(e);
            }
            return false;
        }
    }

    public static String stripExtension(String fileName) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{fileName}, null, changeQuickRedirect, true, 3774, new Class[]{String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        } else if (StringUtils.isEmpty((CharSequence) fileName)) {
            return "";
        } else {
            // lastIndexOf means only the final extension is removed, so "a.tar.gz" gives "a.tar".
            // A name with no dot comes back unchanged, and ".bashrc" gives "" because its dot is
            // at index 0.
            int lastIndexOf = fileName.lastIndexOf('.');
            return lastIndexOf == -1 ? fileName : StringUtils.substringRange(fileName, 0, lastIndexOf);
        }
    }
}
