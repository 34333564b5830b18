/*
 * String helpers that accept null and mostly return "", false or 0 instead of throwing. There are
 * two kinds of emptiness: isEmpty(String) and length(String) trim first through trimToEmpty, while
 * isEmpty(CharSequence) and length(CharSequence) count only null or zero length as empty. Which
 * overload runs depends on the static type, so many methods cast to CharSequence to pick the check
 * that does not trim. Most methods first let PatchProxy return a patched result. The substring
 * helpers clamp their bounds and rely on isValidIndex.
 */
package com.ex.sdk.text;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class StringUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isZero(String str) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 3775, new Class[]{String.class}, Boolean.TYPE);
        // The literal comes first, so null gives false instead of throwing.
        return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : "0".equals(str);
    }

    /**
     * Only ASCII '0' to '9' count. Signs, decimal points, whitespace and digits from other scripts
     * give false, as do null and "". So "007" is true and "-1" is false.
     */
    public static boolean isDigits(CharSequence charSequence) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{charSequence}, null, changeQuickRedirect, true, 3776, new Class[]{CharSequence.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        if (isEmpty(charSequence)) {
            return false;
        }
        for (int i = 0; i < charSequence.length(); i++) {
            char charAt = charSequence.charAt(i);
            if (charAt < '0' || charAt > '9') {
                return false;
            }
        }
        return true;
    }

    // Unlike isEmpty(CharSequence), this ignores surrounding whitespace.
    public static boolean isEmpty(String str) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 3777, new Class[]{String.class}, Boolean.TYPE);
        // "  " trims to "", which has length 0, so blank text gives true here.
        return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : length(str) == 0;
    }

    // Length of the trimmed text; null counts as 0.
    public static int length(String str) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 3780, new Class[]{String.class}, Integer.TYPE);
        // The cast to CharSequence is what picks the other overload. Without it, overload
        // resolution would choose length(String) again and the call would recurse without end.
        return patchProxyResult.isSupported ? ((Integer) patchProxyResult.result).intValue() : length((CharSequence) trimToEmpty(str));
    }

    public static String trimToEmpty(String str) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 3781, new Class[]{String.class}, String.class);
        // " a " gives "a", and null gives "".
        return patchProxyResult.isSupported ? (String) patchProxyResult.result : str == null ? "" : str.trim();
    }

    public static String orZero(String str) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 3784, new Class[]{String.class}, String.class);
        // This goes through orDefault, so null or "" give "0", while " " comes back unchanged.
        return patchProxyResult.isSupported ? (String) patchProxyResult.result : orDefault(str, "0");
    }

    public static String orDefault(String str, String defaultStr) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{str, defaultStr}, null, changeQuickRedirect, true, 3786, new Class[]{String.class, String.class}, String.class);
        // Only null or zero-length str is replaced; whitespace-only text is kept, unlike in
        // defaultIfEmpty.
        return patchProxyResult.isSupported ? (String) patchProxyResult.result : isEmpty((CharSequence) str) ? defaultStr : str;
    }

    public static String toLowerCase(String str) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 3787, new Class[]{String.class}, String.class);
        // Null and "" both give "", so callers never get null back.
        return patchProxyResult.isSupported ? (String) patchProxyResult.result : isEmpty((CharSequence) str) ? "" : str.toLowerCase();
    }

    public static boolean startsWithText(String str, String prefix) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{str, prefix}, null, changeQuickRedirect, true, 3789, new Class[]{String.class, String.class}, Boolean.TYPE);
        // An empty prefix gives false, although String.startsWith("") would return true.
        return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : (isEmpty((CharSequence) str) || isEmpty((CharSequence) prefix)) ? false : str.startsWith(prefix);
    }

    public static boolean containsText(String str, CharSequence charSequence) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{str, charSequence}, null, changeQuickRedirect, true, 3790, new Class[]{String.class, CharSequence.class}, Boolean.TYPE);
        // Likewise an empty charSequence gives false, where String.contains would return true.
        return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : (isEmpty((CharSequence) str) || isEmpty(charSequence)) ? false : str.contains(charSequence);
    }

    /**
     * Two nulls count as the same text. Otherwise the first argument's equals decides, so a String
     * compared with a StringBuilder holding the same characters gives false.
     */
    public static boolean sameText(CharSequence charSequence, CharSequence charSequence2) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{charSequence, charSequence2}, null, changeQuickRedirect, true, 3791, new Class[]{CharSequence.class, CharSequence.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        if (charSequence == null && charSequence2 == null) {
            return true;
        }
        if (charSequence == null || charSequence2 == null) {
            return false;
        }
        return charSequence.equals(charSequence2);
    }

    public static String substringFrom(String str, int start) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{str, new Integer(start)}, null, changeQuickRedirect, true, 3792, new Class[]{String.class, Integer.TYPE}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // For null or "" this returns str itself, so null stays null here, whereas substringRange
        // would give "".
        return isEmpty((CharSequence) str) ? str : substringRange(str, start, str.length());
    }

    // Clamps the bounds to the text and returns "" for any range that is still invalid.
    public static String substringRange(String str, int start, int end) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{str, new Integer(start), new Integer(end)}, null, changeQuickRedirect, true, 3793, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        } else if (isEmpty((CharSequence) str)) {
            return "";
        } else {
            // A negative start is clamped to 0.
            if (start < 0) {
                start = 0;
            }
            // A start at or past the end gives "", for example start 5 on "abc".
            if (!isValidIndex(str, start)) {
                return "";
            }
            // This is the untrimmed length, so the indices refer to the original text, including
            // any surrounding spaces.
            int length = length((CharSequence) str);
            if (end > length) {
                end = length;
            }
            // With "hello", start -2 and end 10 clamp to 0 and 5, which gives "hello". Start 3
            // with end 1 gives "".
            return (end < 0 || end > length || end < start) ? "" : nullToEmpty(str.substring(start, end));
        }
    }

    public static String[] split(String str, String separator) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{str, separator}, null, changeQuickRedirect, true, 3796, new Class[]{String.class, String.class}, String[].class);
        // The separator is a regular expression, as String.split treats it, so "." splits at every
        // character; "a.b" then gives an empty array because trailing empty strings are dropped.
        // Null or "" str gives an empty array rather than a one-element array, and a null
        // separator is treated as "".
        return patchProxyResult.isSupported ? (String[]) patchProxyResult.result : isEmpty((CharSequence) str) ? new String[0] : str.split(nullToEmpty(separator));
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static boolean isValidIndex(String str, int index) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{str, new Integer(index)}, null, changeQuickRedirect, true, 3797, new Class[]{String.class, Integer.TYPE}, Boolean.TYPE);
        // The index must lie in [0, length) of the untrimmed text; null or "" text is never valid.
        return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : !isEmpty((CharSequence) str) && index >= 0 && index < str.length();
    }

    public static boolean isEmpty(CharSequence charSequence) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{charSequence}, null, changeQuickRedirect, true, 3798, new Class[]{CharSequence.class}, Boolean.TYPE);
        // A String argument reaches this overload only through a CharSequence cast.
        return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : length(charSequence) == 0;
    }

    public static int length(CharSequence charSequence) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{charSequence}, null, changeQuickRedirect, true, 3799, new Class[]{CharSequence.class}, Integer.TYPE);
        return patchProxyResult.isSupported ? ((Integer) patchProxyResult.result).intValue() : charSequence != null ? charSequence.length() : 0;
    }

    public static String toText(CharSequence charSequence) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{charSequence}, null, changeQuickRedirect, true, 3800, new Class[]{CharSequence.class}, String.class);
        // Null gives "", otherwise the result of toString().
        return patchProxyResult.isSupported ? (String) patchProxyResult.result : charSequence == null ? "" : charSequence.toString();
    }
    /**
     * The text without surrounding whitespace; null stays null.
     */
    public static String trim(String str) {
        return str == null ? null : str.trim();
    }

    /**
     * The default when the text is null or blank (see isEmpty(String)), else the text.
     */
    public static String defaultIfEmpty(String str, String defaultStr) {
        return isEmpty(str) ? defaultStr : str;
    }

    /**
     * True for null, blank text and the text "null".
     */
    public static boolean isEmptyString(String str) {
        // When isEmpty(str) is false, str is not null, so str.trim() cannot throw. " NULL " counts
        // as empty.
        return isEmpty(str) || "null".equalsIgnoreCase(str.trim());
    }

    public static boolean isNotEmpty(String str) {
        // Blank text counts as empty, so "  " gives false.
        return !isEmpty(str);
    }
}
