/*
 * Base class for strategies. It forwards each decision to an optional delegate RealTimeStrategy
 * and gives fixed answers when there is none: without a delegate, needReportEvent accepts every
 * event while needReport and needReportWithCode both return false. getName is left to subclasses.
 */
package com.lanrito.sqkb.component.core.analysis.behave.strategy;

import androidx.annotation.NonNull;

import com.lanrito.sqkb.component.core.analysis.behave.bean.RealTimeLog;
import com.lanrito.sqkb.component.core.analysis.behave.bean.RealTimeLogEvent;

/**
 * <p>
 * <p>
 * {@link RealTimeStrategy}的装饰类。
 * <p>
 */
abstract public class AbstractRealTimeStrategy implements RealTimeStrategy {

    private RealTimeStrategy delegate;

    @Override
    public boolean needReportEvent(@NonNull String eventName, String eventValue) {
        return delegate != null ? delegate.needReportEvent(eventName, eventValue) : true;
    }

    @Override
    public boolean needReport(@NonNull RealTimeLog log, @NonNull RealTimeLogEvent event) {
        return delegate != null ? delegate.needReport(log, event) : false;
    }

    @Override
    public boolean needReportWithCode(@NonNull RealTimeLog log, @NonNull RealTimeLogEvent event, int pageCode, String pageSetId) {
        return delegate != null ? delegate.needReportWithCode(log, event, pageCode, pageSetId) : false;
    }
}
