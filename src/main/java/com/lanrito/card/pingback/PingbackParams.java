/*
 * Small helpers for pingback parameters: a placeholder lookup and a one-entry map factory.
 */
package com.lanrito.card.pingback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public class PingbackParams {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gives an empty string for every placeholderType.
     */
    public static String getPlaceholder(int placeholderType) {
        return "";
    }

    /**
     * Returns a new mutable HashMap holding the one pair, so callers can add more keys; HashMap
     * accepts a null key or value.
     */
    public static HashMap<String, Object> createParamMap(String key, Object value) {
        PatchProxyResult proxyBooleanResult = PatchProxy.proxy(new Object[]{key, value}, (Object) null, changeQuickRedirect, true, 18543, new Class[]{String.class, Object.class}, HashMap.class);
        if (proxyBooleanResult.isSupported) {
            return (HashMap) proxyBooleanResult.result;
        }
        HashMap<String, Object> result = new HashMap<>();
        result.put(key, value);
        return result;
    }
}
