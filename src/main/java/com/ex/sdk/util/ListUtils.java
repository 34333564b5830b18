/*
 * Index-checked List helpers built on CollectionUtils: get, removeAt and last return null instead
 * of throwing when the index lies outside 0..size-1, subList clips its range and returns a new
 * ArrayList copy, and the join overloads narrow down to a single loop that formats each element
 * and inserts separators. isValidIndex is the shared bounds check, and the inherited size makes a
 * null list behave as empty. Each static method first lets PatchProxy.proxy return a patched
 * result, which is used when it isSupported.
 */
package com.ex.sdk.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List相关工具类
 */

public class ListUtils extends CollectionUtils {


    public static <T> T last(List<T> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 3536, new Class[]{List.class}, Object.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        if (list == null) {
            return null;
        }
        // An empty list reaches get with index -1, which isValidIndex rejects, so the result is
        // null.
        return get(list, size(list) - 1);
    }

    public static <T> T get(List<T> list, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list, Integer.valueOf(position)}, null, changeQuickRedirect, true, 3537, new Class[]{List.class, Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // For a null list the size is 0, so every position fails and null is returned; a stored
        // null element also yields null.
        if (isValidIndex(list, position)) {
            return list.get(position);
        }
        return null;
    }

    public static <T> T removeAt(List<T> list, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list, Integer.valueOf(position)}, null, changeQuickRedirect, true, 3538, new Class[]{List.class, Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        if (isValidIndex(list, position)) {
            // Because position is an int, the remove(int) overload is chosen, removing by index
            // and shifting later elements down one place.
            return list.remove(position);
        }
        return null;
    }

    public static <T> List<T> newList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3539, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Returns a new mutable ArrayList on each call, so callers may add to it.
        return new ArrayList();
    }

    public static <T> List<T> subList(List<T> list, int start, int end) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list, Integer.valueOf(start), Integer.valueOf(end)}, null, changeQuickRedirect, true, 3541, new Class[]{List.class, Integer.TYPE, Integer.TYPE}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (isEmpty((Collection<?>) list)) {
            return newList();
        }
        // A negative start is moved to 0, but start must then still be a valid index, so a start
        // at or past size yields an empty list.
        if (start < 0) {
            start = 0;
        }
        if (!isValidIndex(list, start)) {
            return newList();
        }
        int size = size(list);
        // end is clipped down to size, and a negative end or an end below start yields an empty
        // list. Example: size 5, start -2, end 9 becomes start 0, end 5 and copies all five; start
        // 3, end 1 gives an empty list.
        if (end > size) {
            end = size;
        }
        if (end < 0 || end > size) {
            return newList();
        }
        if (end < start) {
            return newList();
        }
        List subList = newList();
        // Copies the elements into the new list because List.subList alone returns a view backed
        // by list; start equal to end gives an empty copy.
        addAll(subList, list.subList(start, end));
        return subList;
    }

    public static boolean isValidIndex(List<?> list, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list, Integer.valueOf(position)}, null, changeQuickRedirect, true, 3542, new Class[]{List.class, Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // size counts a null list as 0, so a null list has no valid index.
        return position >= 0 && position < size(list);
    }

    public static String join(List<String> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 3544, new Class[]{List.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Uses a comma as the default separator and skips empty strings.
        return join(list, ",");
    }

    public static String join(List<String> list, String separator) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list, separator}, null, changeQuickRedirect, true, 3545, new Class[]{List.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return join(list, separator, true);
    }

    public static String join(List<String> list, String separator, boolean ignoreEmpty) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list, separator, Byte.valueOf(ignoreEmpty ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 3546, new Class[]{List.class, String.class, Boolean.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // An identity formatter, so each string is written as is; null strings become "" in the
        // main loop without reaching it.
        return join(list, separator, ignoreEmpty, new ElementFormatter<String>() {
            @Override
            public String format(String element) {
                return element;
            }
        });
    }

    public static <T> String join(List<T> list, String separator, boolean ignoreEmpty, ElementFormatter<T> formatter) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list, separator, Byte.valueOf(ignoreEmpty ? (byte) 1 : (byte) 0), formatter}, null, changeQuickRedirect, true, 3548, new Class[]{List.class, String.class, Boolean.TYPE, ElementFormatter.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (isEmpty((Collection<?>) list)) {
            return "";
        }
        String nonNullSeparator = com.ex.sdk.text.StringUtils.nullToEmpty(separator);
        StringBuilder joinedString = new StringBuilder();
        // projectDefined records whether the previous element was written, and a separator goes in
        // before an element only when it was, so a skipped element does not add a separator of its
        // own. Example: "a", null, "b" with "," and ignoreEmpty false gives "a,,b".
        boolean projectDefined = false;
        for (int i = 0; i < list.size(); i++) {
            if (projectDefined) {
                joinedString.append(nonNullSeparator);
            }
            T element = list.get(i);
            // A null element becomes "" without calling the formatter, so formatters never receive
            // null; with no formatter, toString is used.
            String string = element == null ? "" : com.ex.sdk.text.StringUtils.nullToEmpty(formatter != null ? formatter.format(element) : element.toString());
            // With ignoreEmpty false every element is written, empty ones too; with it true, a
            // string that StringUtils.isEmpty accepts is skipped.
            if (!ignoreEmpty || !com.ex.sdk.text.StringUtils.isEmpty((CharSequence) string)) {
                projectDefined = true;
                joinedString.append(string);
            } else {
                projectDefined = false;
            }
        }
        return joinedString.toString();
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
