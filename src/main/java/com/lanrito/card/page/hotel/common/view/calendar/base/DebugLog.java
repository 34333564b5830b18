/*
 * Writes debug messages to the Android log, tagged with the caller's source file and prefixed with
 * the caller's method, file and line. debug captures the stack, saveCaller stores the caller frame
 * into shared static fields, and buildMessage formats from those fields, so each message needs
 * those three steps in that order. debug exits before any of them unless isEnabled returns true.
 */
package com.lanrito.card.page.hotel.common.view.calendar.base;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DebugLog {
    /**
     * Shared static state, written by saveCaller and read by buildMessage on the next step.
     */
    static String callerFile;
    static String callerMethod;
    static int callerLine;
    public static ChangeQuickRedirect changeQuickRedirect;

    private static String buildMessage(String message) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 9082, new Class[]{String.class}, String.class);
        // Produces text like method:onClick(Foo.java:42)hello, with no space before the message.
        return proxy.isSupported ? (String) proxy.result : new StringBuffer().append("method:").append(callerMethod).append("(").append(callerFile).append(":").append(callerLine).append(")").append(message).toString();
    }

    /**
     * Index 1 is the method that called debug, because index 0 is debug itself, where the
     * Throwable was created.
     */
    private static void saveCaller(StackTraceElement[] stackTrace) {
        if (PatchProxy.proxy(new Object[]{stackTrace}, null, changeQuickRedirect, true, 9083, new Class[]{StackTraceElement[].class}, Void.TYPE).isSupported) {
            return;
        }
        callerFile = stackTrace[1].getFileName();
        callerMethod = stackTrace[1].getMethodName();
        callerLine = stackTrace[1].getLineNumber();
    }

    public static void debug(String message) {
        if (PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 9086, new Class[]{String.class}, Void.TYPE).isSupported || !isEnabled()) {
            return;
        }
        saveCaller(new Throwable().getStackTrace());
        Log.d(callerFile, buildMessage(message));
    }

    // Logging is switched off: always returns false.
    public static boolean isEnabled() {
        return false;
    }
}
