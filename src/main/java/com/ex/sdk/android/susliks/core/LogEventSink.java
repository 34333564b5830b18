/*
 * Target to which SusliksLogger forwards every event operation and flush.
 */
package com.ex.sdk.android.susliks.core;

public interface LogEventSink {
    void insertLog(LogEvent event);
    void removeLog(LogEvent event);

    void flushLogs();

    void recordLog(LogEvent event);
    void discardLog(LogEvent event);
}
