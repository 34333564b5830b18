/*
 * Filters behaviour events through named report strategies and collects the events that pass into
 * a RealTimeLog, which is then given to the callback registered with RealTimeLogAgent. LogPoster
 * checks each event with shouldReport, records which strategy let each event name through, and on
 * post stamps the time and wraps the log and that map in a RealTimeLogPayload.
 * StrategyEventBuilder, made by untilDone or everyTimes, fixes one strategy name and creates a
 * LogPoster on first need. Nothing reaches the callback unless it is registered and enabled and
 * the log holds events.
 */
package com.lanrito.sqkb.component.core.analysis.behave;

import com.ex.sdk.common.util.log.Log2;
import com.lanrito.sqkb.component.core.analysis.behave.bean.RealTimeLog;
import com.lanrito.sqkb.component.core.analysis.behave.bean.RealTimeLogEvent;
import com.lanrito.sqkb.component.core.analysis.behave.report.LogValidator;
import com.lanrito.sqkb.component.core.analysis.behave.report.RealTimeLogPayload;
import com.lanrito.sqkb.component.core.analysis.behave.report.StrategyFactory;
import com.lanrito.sqkb.component.core.analysis.behave.strategy.RealTimeStrategy;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * <p>
 * 实时行为上报
 * <p>
 */
public class RealTimeLogReporter {

    public static void postLog(RealTimeLogPayload payload) {
        // Drops the payload without a message when it has no log or when init has not registered a
        // callback.
        if (payload == null || payload.getLog() == null || RealTimeLogAgent.getCallback() == null) {
            return;
        }
        RealTimeLogAgent.getCallback().postLog(payload);
    }

    public static class LogPoster {
        /**
         * Starts as the callback's current log when one is returned, so new events go into that
         * instance; otherwise it is a new RealTimeLog.
         */
        private RealTimeLog log;
        /**
         * Maps event name to strategy name for accepted events. A repeated name overwrites its
         * entry, and the map stays null until the first event is accepted, so the payload may
         * carry null.
         */
        private Map<String, String> controlEventMaps;

        public LogPoster() {
            if (RealTimeLogAgent.getCallback() != null) {
                log = RealTimeLogAgent.getCallback().currentLog();
            }
            if (log == null) {
                log = new RealTimeLog();
            }
        }

        public LogPoster addEvent(RealTimeLogEvent event, String reportStrategyUniqueName) {
            // A null event is skipped, and the strategy decides using only the event's name and
            // value.
            if (event != null && shouldReport(event.getName(), event.getValue(), reportStrategyUniqueName)) {
                log.addBehaveEvent(event);
                putControlEvent(event.getName(), reportStrategyUniqueName);
            }
            return this;
        }

        public LogPoster addEventValue(String eventName, String eventValue, String reportStrategyUniqueName) {
            if (shouldReport(eventName, eventValue, reportStrategyUniqueName)) {
                log.addBehaveEvent(new RealTimeLogEvent(eventName, eventValue));
                putControlEvent(eventName, reportStrategyUniqueName);
            }
            return this;
        }

        private void putControlEvent(String eventName, String strategyClass) {
            if (controlEventMaps == null) {
                controlEventMaps = new HashMap<>();
            }
            controlEventMaps.put(eventName, strategyClass);
        }

        /**
         * The checks run in this order: callback present, log has events, callback enabled. Each
         * failed check logs at info level when Log2 is enabled and returns without posting.
         */
        public void post() {
            if (RealTimeLogAgent.getCallback() == null) {
                if (Log2.isEnabled()) {
                    Log2.logInfo("RealTimeLog", "RealTimeLog post ------------------------ 环境未初始化！！！");
                }
                return;
            }

            if (!LogValidator.hasEvents(log)) {
                if (Log2.isEnabled()) {
                    Log2.logInfo("RealTimeLog", "RealTimeLog post ------------------------ 无数据！！！");
                }
                return;
            }

            if (!RealTimeLogAgent.getCallback().isEnabled()) {
                if (Log2.isEnabled()) {
                    Log2.logInfo("RealTimeLog", "RealTimeLog post ------------------------ init开关！！！");
                }
                return;
            }

            // The time is taken at post and not when events were added, and it overwrites any
            // earlier timestamp on a reused current log.
            log.setTimestamp(System.currentTimeMillis());
            RealTimeLogPayload payload = new RealTimeLogPayload(log, controlEventMaps);
            if (Log2.isEnabled()) {
                Log2.logInfo("RealTimeLog", "RealTimeLog post ------------------------ realTimeLog : " + log + ", reportControlEventMaps : " + controlEventMaps);
            }
            postLog(payload);
        }
    }

    /**
     * Looks up the strategy by name on every call and uses the result without a null check, so the
     * name must resolve to a strategy in StrategyFactory.
     */
    private static boolean shouldReport(String eventName, String eventValue, String reportStrategyUniqueName) {
        RealTimeStrategy realTimeStrategy = StrategyFactory.getStrategy(reportStrategyUniqueName);
        boolean needReport = realTimeStrategy.needReportEvent(eventName, eventValue);
        // Accepted events are logged at info level and rejected events at debug level.
        if (Log2.isEnabled()) {
            if (needReport) {
                Log2.logInfo("RealTimeLog", "RealTimeLogAgent realTimeEventNeedReport eventName : " + eventName + ", eventValue : " + eventValue + ", strategy : " + reportStrategyUniqueName + ", realTimeEventReportStrategy : " + realTimeStrategy.getName() + ", needReport : " + needReport);
            } else {
                Log2.logDebug("RealTimeLog", "RealTimeLogAgent realTimeEventNeedReport eventName : " + eventName + ", eventValue : " + eventValue + ", strategy : " + reportStrategyUniqueName + ", realTimeEventReportStrategy : " + realTimeStrategy.getName() + ", needReport : " + needReport);
            }
        }
        return needReport;
    }

    /**
     * "UntilDone" and "EveryTimes" are the keys passed on to StrategyFactory.getStrategy for every
     * event of the builder.
     */
    public static StrategyEventBuilder untilDone() {
        return new StrategyEventBuilder().setStrategy("UntilDone");
    }

    public static StrategyEventBuilder everyTimes() {
        return new StrategyEventBuilder().setStrategy("EveryTimes");
    }

    public static class StrategyEventBuilder {

        private LogPoster poster;
        private RealTimeLogEvent event;
        /**
         * Both factory methods replace this empty default before any event is added.
         */
        private String strategy = "";

        private StrategyEventBuilder setStrategy(String strategy) {
            this.strategy = strategy;
            return this;
        }

        public StrategyEventBuilder addEvent(String name, String value) {
            // This check runs here, and flush calls LogPoster.addEvent, which asks the same
            // strategy again, so needReportEvent must accept the event twice before it is
            // recorded.
            if (shouldReport(name, value, strategy)) {
                // Holds only the most recent accepted event. flush hands it over straight away, so
                // each accepted event is passed to the poster once.
                event = new RealTimeLogEvent(name, value);
                flush();
            }
            return this;
        }

        private void flush() {
            if (event == null) {
                return;
            }
            // The poster, and with it the callback's currentLog call, is created only after the
            // first event is accepted.
            if (poster == null) {
                poster = new LogPoster();
            }
            poster.addEvent(event, strategy);
        }

        /**
         * When no event was accepted the poster is null, and post does nothing.
         */
        public void post() {
            if (poster != null) {
                poster.post();
            }
        }
    }
}
