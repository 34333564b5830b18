package com.ex.sdk.android.susliks.core;

/**
 * Hands statistics events to the log collector.
 */
public class SusliksAgent {

    /**
     * Realtime channel: the event is stored and uploaded at once.
     */
    public static void sendNow(LogEvent event) {
        SusliksLogger.record(event);
    }

    /**
     * Normal channel: the event waits for its batch.
     */
    public static void enqueue(LogEvent event) {
        SusliksLogger.insert(event);
    }

    public static void flush() {
        SusliksLogger.flush();
    }
}
