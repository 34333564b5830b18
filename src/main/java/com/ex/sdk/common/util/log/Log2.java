/*
 * Static front that forwards every call to one shared Logger2, which is created lazily as a
 * ConsoleLogger unless setLogger installs another first. setEnabled and isEnabled act on the
 * current logger, so replacing it with setLogger also replaces the enabled flag. A default
 * ConsoleLogger starts disabled.
 */
package com.ex.sdk.common.util.log;

import com.ex.sdk.common.util.log.impl.ConsoleLogger;

public class Log2 {
    private static Logger2 logger;

    public Log2() {
    }

    public static void setEnabled(boolean enabled) {
        getLogger().setEnabled(enabled);
    }

    public static boolean isEnabled() {
        return getLogger().isEnabled();
    }

    public static void logInfo(String tag, String msg) {
        // logInfo, logWarning and logVerbose all route to logDebug, so these levels produce
        // identical output.
        getLogger().logDebug(tag, msg);
    }

    public static void logWarning(String tag, String msg) {
        getLogger().logDebug(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        getLogger().logDebug(tag, msg);
    }

    public static void logVerbose(String tag, String msg) {
        getLogger().logDebug(tag, msg);
    }

    public static void logException(Throwable throwable) {
        getLogger().logException(throwable);
    }

    public static void logException(String tag, Throwable throwable) {
        getLogger().logException(tag, throwable);
    }

    /**
     * A warning with the stack of the caller, to tell where it was written from.
     */
    public static void logWarningTrace(String tag, String msg) {
        if (isEnabled()) {
            // The Throwable is never thrown; its message becomes the logged error msg, while the
            // class and method come from the logger's own stack lookup.
            logException(tag, new Throwable(msg));
        }
    }

    public static void setLogger(Logger2 newLogger) {
        logger = newLogger;
    }

    private static Logger2 getLogger() {
        // A logger installed by setLogger before first use replaces the console default entirely.
        if (logger == null) {
            logger = new ConsoleLogger();
        }

        return logger;
    }
}
