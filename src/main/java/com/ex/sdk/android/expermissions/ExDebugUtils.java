/*
 * Decides whether debug behaviour is on solely by asking the Android log system whether the tag
 * exutils_java_debug is loggable at VERBOSE. It can therefore be switched at run time by setting
 * the log.tag property for that tag.
 */
package com.ex.sdk.android.expermissions;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * @describe：这里关于DEBUG的判断直接采用Log.isLoggable的方式
 */
public class ExDebugUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Log开关
     */
    private static boolean checkDebugLogEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1499, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Log.isLoggable reads the log.tag.exutils_java_debug system property. When that property
        // is unset, the default level is INFO, so this check returns false.
        return Log.isLoggable("exutils_java_debug", Log.VERBOSE);
    }

    /**
     * 是否为DEBUG版本
     */
    public static boolean isDebugEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1500, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return checkDebugLogEnabled();
    }
}
