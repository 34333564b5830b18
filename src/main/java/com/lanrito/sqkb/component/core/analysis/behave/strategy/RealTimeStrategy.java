/*
 * Contract for deciding which behaviour events are reported. getName labels the strategy in log
 * output, needReportEvent filters a single name and value pair, and the two needReport checks
 * judge an event against a RealTimeLog, one of them also given a page code and a page set id.
 */
package com.lanrito.sqkb.component.core.analysis.behave.strategy;

import androidx.annotation.NonNull;

import com.lanrito.sqkb.component.core.analysis.behave.bean.RealTimeLog;
import com.lanrito.sqkb.component.core.analysis.behave.bean.RealTimeLogEvent;

/**
 * <p>
 * <p>
 * 实时行为上报策略接口。
 * <p>
 */
public interface RealTimeStrategy {

    String getName();

    boolean needReportEvent(@NonNull String eventName, String eventValue);

    boolean needReport(@NonNull RealTimeLog log, @NonNull RealTimeLogEvent event);

    boolean needReportWithCode(@NonNull RealTimeLog log, @NonNull RealTimeLogEvent event, int pageCode, String pageSetId);

}
