/*
 * Null-tolerant helpers for a RealTimeLog's event set. copyEvents returns a separate HashSet, so
 * iterating it is unaffected by later changes to the log's own set, and hasEvents tells whether
 * the log has anything to report.
 */
package com.lanrito.sqkb.component.core.analysis.behave.report;

import androidx.annotation.NonNull;

import com.lanrito.sqkb.component.core.analysis.behave.bean.RealTimeLog;
import com.lanrito.sqkb.component.core.analysis.behave.bean.RealTimeLogEvent;

import java.util.HashSet;
import java.util.Set;

public class LogValidator {

    /**
     * A null or empty event set yields an empty set, never null, so callers can loop without a
     * check.
     */
    public static Set<RealTimeLogEvent> copyEvents(@NonNull RealTimeLog realTimeLog) {
        Set<RealTimeLogEvent> newEvents = new HashSet();
        Set<RealTimeLogEvent> oldEvents = realTimeLog.getEvents();
        if (oldEvents != null && oldEvents.size() > 0) {
            newEvents.addAll(oldEvents);
        }
        return newEvents;
    }

    public static boolean hasEvents(@NonNull RealTimeLog realTimeLog) {
        if (realTimeLog == null) {
            return false;
        }
        Set<RealTimeLogEvent> events = realTimeLog.getEvents();
        return (events != null && events.size() > 0);
    }
}
