package com.ex.sdk.android.susliks.core;

import android.content.Context;

import com.ex.sdk.android.susliks.upload.HttpUploader;

/**
 * Entry point the app configures and starts the log collector with.
 */
public class SusliksManager {

    private static HttpUploader uploader;

    /**
     * @param interval     true: store events and upload them on a timer; false: a work thread
     *                     that batches events and uploads them
     * @param taskCount    retries of the work thread
     * @param uploadCount  delay between its retries
     */
    public static void init(Context context, boolean interval, int taskCount, int uploadCount) {
        SusliksLogger.init(context, interval, taskCount, uploadCount);
        SusliksLogger.setEnabled(true);
    }

    public static void setDebug(boolean debug) {
        SusliksConfig.setDebug(debug);
    }

    /**
     * Puts the config in force; the uploader set before is carried over to it.
     */
    public static void setConfig(SusliksConfig config) {
        if (config != null && uploader != null) {
            config.setUploader(uploader);
        }
        SusliksLogger.setConfig(config);
    }

    public static void setUploader(HttpUploader httpUploader) {
        uploader = httpUploader;
        SusliksConfig config = SusliksState.getConfig();
        if (config == null) {
            config = new SusliksConfig();
            SusliksLogger.setConfig(config);
        }
        config.setUploader(httpUploader);
    }

    public static void setTraceReporter(ErrorListener reporter) {
        SusliksLogger.setErrorListener(reporter);
    }
}
