package com.lanrito.sqkb.component.core.analysis.behave.report;

import com.lanrito.sqkb.component.core.analysis.behave.bean.RealTimeLog;
import com.lanrito.sqkb.component.core.analysis.behave.bean.RealTimeLogEvent;

import java.util.Map;

/**
 * One real-time log handed to the app for upload, with the strategy each of its events was
 * accepted under. After a successful upload the app runs the retry task, which lets every
 * strategy record the event as sent (so "until done" and "day control" stop repeating it); a
 * failed upload is reported to the strategies with its code and message.
 */
public class RealTimeLogPayload extends RealTimeLogRequest {

    private final Runnable retryTask;

    public RealTimeLogPayload(RealTimeLog realTimeLog, Map<String, String> reportControlEventMaps) {
        super(realTimeLog, reportControlEventMaps);
        // Without control events there is nothing for the strategies to record.
        this.retryTask = reportControlEventMaps == null || reportControlEventMaps.isEmpty() ? null : this::reportControlled;
    }

    public RealTimeLog getLog() {
        return getRealTimeLog();
    }

    public Runnable getRetryTask() {
        return retryTask;
    }

    public void retry() {
        if (retryTask != null) {
            retryTask.run();
        }
    }

    public void reportFailed(int code, String msg) {
        if (getReportControlEventMaps() == null || getRealTimeLog() == null) {
            return;
        }
        report(code, msg);
    }

    /**
     * Only events that went out under a strategy are recorded; other events of a reused log are
     * left alone.
     */
    private void reportControlled() {
        if (getRealTimeLog() == null) {
            return;
        }
        RealTimeLog controlled = new RealTimeLog();
        for (RealTimeLogEvent event : LogValidator.copyEvents(getRealTimeLog())) {
            if (event != null && getReportControlEventMaps().containsKey(event.getName())) {
                controlled.addBehaveEvent(event);
            }
        }
        new RealTimeLogRequest(controlled, getReportControlEventMaps()).report();
    }
}
