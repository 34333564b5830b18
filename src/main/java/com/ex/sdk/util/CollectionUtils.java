/*
 * Null-tolerant wrappers around Collection: a null collection counts as empty with size zero, and
 * add, addAll and remove return false without calling the collection when there is nothing to do.
 * The List methods at the end delegate to ListUtils, a subclass that in turn relies on isEmpty,
 * size and addAll from here. Each Collection method first lets PatchProxy.proxy return a patched
 * result, which is used when it isSupported.
 */
package com.ex.sdk.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collection;
import java.util.List;

/**
 * Collection相关工具类
 */

public class CollectionUtils {
    public static boolean isEmpty(Collection<?> collection) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{collection}, null, changeQuickRedirect, true, 3529, new Class[]{Collection.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return collection == null || collection.isEmpty();
    }

    public static int size(Collection<?> collection) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{collection}, null, changeQuickRedirect, true, 3530, new Class[]{Collection.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (collection == null) {
            return 0;
        }
        return collection.size();
    }

    public static <T> boolean add(Collection<T> collection, T e) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{collection, e}, null, changeQuickRedirect, true, 3531, new Class[]{Collection.class, Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A null element is never added, even to collections that accept null, and the false
        // result looks the same as a set that already held e.
        if (collection == null || e == null) {
            return false;
        }
        return collection.add(e);
    }

    public static <T> boolean addAll(Collection<T> collection, Collection<? extends T> src) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{collection, src}, null, changeQuickRedirect, true, 3532, new Class[]{Collection.class, Collection.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A null or empty src returns false without touching collection, which matches
        // Collection.addAll returning false when nothing changed.
        if (collection == null || isEmpty(src)) {
            return false;
        }
        return collection.addAll(src);
    }

    public static <T> boolean remove(Collection<T> collection, T e) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{collection, e}, null, changeQuickRedirect, true, 3533, new Class[]{Collection.class, Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // isEmpty covers both null and empty collections; a null e is never removed, even when the
        // collection holds a null.
        if (isEmpty(collection) || e == null) {
            return false;
        }
        return collection.remove(e);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The element at the index, or null when the list is null or the index is out of range.
     */
    public static <T> T get(List<T> list, int index) {
        return ListUtils.get(list, index);
    }

    /**
     * Same result as get: null for a null list or for an index outside 0..size-1.
     */
    public static <T> T getItem(List<T> list, int index) {
        return ListUtils.get(list, index);
    }

    /**
     * The last element, or null for a null or empty list.
     */
    public static <T> T last(List<T> list) {
        return ListUtils.last(list);
    }

    /**
     * The elements from start to end (exclusive), the range clipped to the list; see ListUtils.
     */
    public static <T> List<T> subList(List<T> list, int start, int end) {
        return ListUtils.subList(list, start, end);
    }

    /**
     * Passes through to ListUtils with empty strings skipped; for example "a", "", "b" joined with
     * "," gives "a,b".
     */
    public static String join(List<String> list, String separator) {
        return ListUtils.join(list, separator);
    }
    /**
     * Removes and returns the element at the index; null, removing nothing, when it is out of range.
     */
    public static <T> T removeAt(List<T> list, int index) {
        return ListUtils.removeAt(list, index);
    }
}
