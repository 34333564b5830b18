package com.ex.sdk.android.utils.object;

/**
 * Null-safe object checks.
 */
public class ObjectUtil {

    /**
     * True when both are null or a.equals(b).
     */
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
