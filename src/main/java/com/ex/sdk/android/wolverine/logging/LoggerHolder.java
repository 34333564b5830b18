/*
 * Process-wide holder for the logger that the patch manager reports download, fetch and apply
 * events through.
 */
package com.ex.sdk.android.wolverine.logging;

public class LoggerHolder {

    private static LoggerHolder instance;
    private Logger2 logger;

    private LoggerHolder() {
    }

    public static LoggerHolder getInstance() {
        // The instance is created lazily on the first call, without locking.
        if (instance == null) {
            instance = new LoggerHolder();
        }
        return instance;
    }

    public void setLogger(Logger2 logger) {
        this.logger = logger;
    }

    public Logger2 getLogger() {
        // With no logger set, a do-nothing logger is created and kept, so callers never get null;
        // a later setLogger replaces it.
        return logger != null ? logger : (logger = new Logger2() {
            @Override
            public void logInfo(String md5, String appVersion, String deviceId) {

            }

            @Override
            public void logWithLevel(String md5, String appVersion, String deviceId, int level) {

            }

            @Override
            public void logError(String md5, String appVersion, String deviceId) {

            }
        });
    }

}
