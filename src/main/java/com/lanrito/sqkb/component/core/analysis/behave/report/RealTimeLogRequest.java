/*
 * Reports one log's events through per-event strategies. For each event in a copy of the log's
 * events, the event name is looked up in reportControlEventMaps to get a strategy key, and
 * StrategyFactory turns that key into a singleton strategy. report() hands the event to the
 * strategy's needReport; report(int, String) also passes the response code and JSON body to
 * needReportWithCode.
 */
package com.lanrito.sqkb.component.core.analysis.behave.report;

import com.lanrito.sqkb.component.core.analysis.behave.bean.RealTimeLog;
import com.lanrito.sqkb.component.core.analysis.behave.bean.RealTimeLogEvent;
import com.lanrito.sqkb.component.core.analysis.behave.strategy.RealTimeStrategy;

import java.util.Map;

/**
 * 实时上报请求
 */

public class RealTimeLogRequest {

    private RealTimeLog realTimeLog;
    /**
     * Keys are event names and values are strategy keys such as "DayControl".
     */
    private Map<String, String> reportControlEventMaps;

    public RealTimeLogRequest( RealTimeLog realTimeLog,  Map<String, String> reportControlEventMaps) {
        this.realTimeLog = realTimeLog;
        this.reportControlEventMaps = reportControlEventMaps;
    }

    public RealTimeLog getRealTimeLog() {
        return realTimeLog;
    }

    public Map<String, String> getReportControlEventMaps() {
        return reportControlEventMaps;
    }

    public void report() {
        for (RealTimeLogEvent event : LogValidator.copyEvents(realTimeLog)) {
            // Every event name needs an entry in the map, because a null value reaching
            // StrategyFactory's string switch throws NullPointerException instead of falling to
            // its default.
            RealTimeStrategy strategy = StrategyFactory.getStrategy(reportControlEventMaps.get(event.getName()));
            strategy.needReport(realTimeLog, event);
        }
    }

    public void report(int responseCode, String rspJsonStr) {
        for (RealTimeLogEvent event : LogValidator.copyEvents(realTimeLog)) {
            RealTimeStrategy strategy = StrategyFactory.getStrategy(reportControlEventMaps.get(event.getName()));
            strategy.needReportWithCode(realTimeLog, event, responseCode, rspJsonStr);
        }
    }

    @Override
    public String toString() {
        return "RealTimeLogRequest{" + "realTimeLog=" + realTimeLog + ", reportControlEventMaps=" + reportControlEventMaps + '}';
    }
}
