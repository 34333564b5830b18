/*
 * Reports a Map as empty when it is null or holds no entries. It first lets PatchProxy.proxy
 * supply a patched answer, which is returned in place of this check when the result isSupported.
 */
package com.ex.sdk.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

/**
 * Map相关工具类
 */

public class MapUtils {

    public static boolean isEmpty(Map map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 3552, new Class[]{Map.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return map == null || map.isEmpty();
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
