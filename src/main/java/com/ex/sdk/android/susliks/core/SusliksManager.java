package com.ex.sdk.android.susliks.core;

import android.content.Context;

import com.ex.sdk.android.susliks.upload.HttpUploader;

/**
 * Entry point the app configures and starts the log collector with.
 */
public class SusliksManager {

    private static HttpUploader uploader;

    /**
     * Starts collecting: from now on events handed to SusliksAgent/SusliksLogger are stored and
     * uploaded.
     *
     * @param interval    true: store events and upload them on a timer; false: a work thread
     *                    that batches events and uploads them
     * @param taskCount   passed to the work thread's upload handler as its task count
     * @param uploadCount passed to the work thread's upload handler as its upload count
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
