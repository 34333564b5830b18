/*
 * Null-tolerant array helpers in which a null array counts as length zero, so isEmpty,
 * isValidIndex and getElement never index into a null array, and asList copies elements into a new
 * ArrayList. Each method that calls PatchProxy.proxy first passes its arguments to it and, when
 * the result isSupported, returns that result instead of running its own body.
 */
package com.ex.sdk.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 数组相关工具类
 */
public class ArrayUtils {

    public static <T> boolean isEmpty(T[] array) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{array}, null, changeQuickRedirect, true, 3488, new Class[]{Object[].class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // True both for a null array and for one with no elements.
        return getLength(array) == 0;
    }

    public static boolean isEmpty(byte[] array) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{array}, null, changeQuickRedirect, true, 3494, new Class[]{byte[].class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return getLength(array) == 0;
    }

    public static <T> int getLength(T[] array) {
        if (array == null) {
            return 0;
        }
        return array.length;
    }

    public static int getLength(byte[] array) {
        if (array == null) {
            return 0;
        }
        return array.length;
    }

    public static int getLength(int[] array) {
        if (array == null) {
            return 0;
        }
        return array.length;
    }

    public static <T> T getElement(T[] array, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{array, Integer.valueOf(position)}, null, changeQuickRedirect, true, 3489, new Class[]{Object[].class, Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // Example: for a 3-element array, position 3 or -1 fails the check and yields null rather
        // than throwing; a null element at a valid index also yields null, so a null result alone
        // does not tell the two cases apart.
        if (isValidIndex(array, position)) {
            return array[position];
        }
        return null;
    }

    public static <T> boolean isValidIndex(T[] array, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{array, Integer.valueOf(position)}, null, changeQuickRedirect, true, 3490, new Class[]{Object[].class, Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // For a null array getLength gives 0, so no position passes.
        return position >= 0 && position < getLength(array);
    }

    public static <T> List<T> asList(T... t) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{t}, null, changeQuickRedirect, true, 3527, new Class[]{Object[].class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Always a new mutable list, empty when t is null or has no elements; changing it does not
        // change t.
        ArrayList list = new ArrayList();
        // The cast to Object[] selects the generic isEmpty overload rather than the byte[] one.
        if (!isEmpty((Object[]) t)) {
            for (int i = 0; i < t.length; i++) {
                list.add(t[i]);
            }
        }
        return list;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
