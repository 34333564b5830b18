package com.ex.sdk.android.utils.logging;

import android.util.Log;

import com.ex.sdk.common.util.log.Logger2;
import com.ex.sdk.common.util.log.impl.AbstractLogger;

/**
 * Builds the logger that Log2 writes through: to logcat under the given tag, on or off.
 */
public class LogBuilder {
    private String tag = "ExSdk";
    private boolean enabled;

    public LogBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public LogBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public Logger2 getLogger() {
        LogcatLogger logger = new LogcatLogger();
        logger.setTag(tag);
        logger.setEnabled(enabled);
        return logger;
    }

    private static class LogcatLogger extends AbstractLogger {

        @Override
        public void logInfo(String tag, String message) {
            Log.i(tag, String.valueOf(message));
        }

        @Override
        public void logWarning(String tag, String message) {
            Log.w(tag, String.valueOf(message));
        }
    }
}
