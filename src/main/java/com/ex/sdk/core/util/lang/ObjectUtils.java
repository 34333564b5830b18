/*
 * Small null-aware helpers for objects: a cast that yields null instead of throwing, an equality
 * test in which null never equals anything, and a null check. The first two let PatchProxy return
 * a patched result first, when isSupported is set.
 */
package com.ex.sdk.core.util.lang;

import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ObjectUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Class.cast throws ClassCastException when object is not an instance of cls. That exception
     * is caught and null is returned, and it is logged only when Log2 is enabled. A null object
     * casts to null without error.
     */
    public static <T> T cast(Object object, Class<T> cls) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{object, cls}, null, changeQuickRedirect, true, 3752, new Class[]{Object.class, Class.class}, Object.class);
        if (patchProxyResult.isSupported) {
            return (T) patchProxyResult.result;
        }
        T t = null;
        try {
            return cls.cast(object);
        } catch (Exception e) {
            if (Log2.isEnabled()) {
                Log2.logException(e);
                return t;
            }
            return t;
        }
    }

    /**
     * Unlike Objects.equals, two nulls give false here, and so does a single null. Otherwise the
     * result is obj.equals(other), so it follows the first argument's equals.
     */
    public static boolean equal(Object obj, Object other) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{obj, other}, null, changeQuickRedirect, true, 3753, new Class[]{Object.class, Object.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        if (obj == null || other == null) {
            return false;
        }
        return obj.equals(other);
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }
}
