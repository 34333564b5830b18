package com.ex.sdk.android.susliks.core;

import com.ex.sdk.android.susliks.upload.HttpUploader;
import com.ex.sdk.android.susliks.upload.RequestListener;

/**
 * Settings of the log collector. One instance is in force at a time (see {@link SusliksState});
 * the static accessors read the one in force, or the defaults when none was set.
 */
public class SusliksConfig {

    private static final SusliksConfig DEFAULTS = new SusliksConfig();

    private static volatile boolean debug;

    /** post every event at once instead of waiting for a full batch */
    private boolean uploadImmediately;
    /**
     * upload the newest stored rows first; it is passed as the isASC flag of the text log query,
     * which sorts newest first when that flag is true (see TextLogDao.queryLogs)
     */
    private boolean uploadNewestFirst;
    /** compress upload bodies (snappy + base64) */
    private boolean compressEnabled = true;
    /** report each step of the realtime channel to the error listener */
    private boolean realtimeMonitorEnabled;
    private RequestListener requestListener;
    private HttpUploader uploader;

    private static SusliksConfig current() {
        SusliksConfig config = SusliksState.getConfig();
        return config != null ? config : DEFAULTS;
    }

    public static void setDebug(boolean debug) {
        SusliksConfig.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isDebugEnabled() {
        return debug;
    }

    public static boolean isUploadImmediately() {
        return current().uploadImmediately;
    }

    public static boolean isUploadNewestFirst() {
        return current().uploadNewestFirst;
    }

    public static boolean isCompressEnabled() {
        return current().compressEnabled;
    }

    public static ErrorListener getErrorListener() {
        return SusliksState.getErrorListener();
    }

    /**
     * The listener that traces the realtime channel step by step, or null when that tracing is off.
     */
    public static ErrorListener getUploadMonitor() {
        return current().realtimeMonitorEnabled ? SusliksState.getErrorListener() : null;
    }

    /**
     * The listener told the outcome of each upload.
     */
    public static ErrorListener getReporter() {
        return SusliksState.getErrorListener();
    }

    public static RequestListener getRequestListener() {
        return current().requestListener;
    }

    public static HttpUploader getUploader() {
        return current().uploader;
    }

    public SusliksConfig setUploadImmediately(boolean uploadImmediately) {
        this.uploadImmediately = uploadImmediately;
        return this;
    }

    public SusliksConfig setUploadNewestFirst(boolean uploadNewestFirst) {
        this.uploadNewestFirst = uploadNewestFirst;
        return this;
    }

    public SusliksConfig setCompressEnabled(boolean compressEnabled) {
        this.compressEnabled = compressEnabled;
        return this;
    }

    public SusliksConfig setRealtimeMonitorEnabled(boolean realtimeMonitorEnabled) {
        this.realtimeMonitorEnabled = realtimeMonitorEnabled;
        return this;
    }

    public SusliksConfig setRequestListener(RequestListener requestListener) {
        this.requestListener = requestListener;
        return this;
    }

    public SusliksConfig setUploader(HttpUploader uploader) {
        this.uploader = uploader;
        return this;
    }
}
