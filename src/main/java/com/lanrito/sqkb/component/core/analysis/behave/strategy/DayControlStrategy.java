/*
 * Lets each controlled event through at most once per calendar day by storing, for each event
 * name, the time it was last marked in a preferences file. needReportEvent accepts names that were
 * never marked, and marked names only when the stored time is on a different day from now.
 * needReport is the step that writes the current time, so the daily limit begins only after it is
 * called. The single instance needs RealTimeLogAgent.init to have run first.
 */
package com.lanrito.sqkb.component.core.analysis.behave.strategy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ex.sdk.android.utils.preferences.PreferenceHelper;
import com.ex.sdk.date.CalendarUtils;
import com.lanrito.sqkb.component.core.analysis.behave.RealTimeLogAgent;
import com.lanrito.sqkb.component.core.analysis.behave.bean.RealTimeLog;
import com.lanrito.sqkb.component.core.analysis.behave.bean.RealTimeLogEvent;

/**
 * <p>
 * <p>
 * 一天一次上报的事件的策略。
 * <p>
 */
public class DayControlStrategy extends AbstractRealTimeStrategy {

    private PreferenceHelper control;

    /**
     * 对外是一个单例模式。
     */
    private static class InstanceHolder {
        /**
         * Built on the first getInstance call. If init has not run, the constructor's
         * IllegalStateException appears wrapped in an ExceptionInInitializerError, and the holder
         * class then cannot be loaded again in this process.
         */
        private static final AbstractRealTimeStrategy instance = new DayControlStrategy(RealTimeLogAgent.getAppContext());
    }

    public static final AbstractRealTimeStrategy getInstance() throws IllegalStateException {
        return InstanceHolder.instance;
    }

    private DayControlStrategy(Context context) {
        if (context == null) {
            throw new IllegalStateException("RealTimeLogManager#init First!!!");
        }
        control = new PreferenceHelper(context.getApplicationContext(), "com.jzyd.sqkb.component.core.analysis.behave.control.RealTimeEventReportStrategyDayControl");
    }

    @Override
    public boolean needReportEvent(@NonNull String eventName, String eventValue) {
        boolean needReport = false;
        if (!isControlled(eventName)) {
            needReport = true;
        } else {
            // For example, a time stored yesterday at 23:59 checked today at 00:01 counts as a
            // different day, so the event is accepted again.
            if (!CalendarUtils.isSameDay(lastReportTime(eventName), System.currentTimeMillis())) {
                needReport = true;
            }
        }

        return needReport;
    }

    @Override
    public boolean needReport(@NonNull RealTimeLog log, @NonNull RealTimeLogEvent event) {
        // Marks the event as reported now and returns whatever PreferenceHelper.putLong returns.
        return canReport(event.getName());
    }

    @Override
    public boolean needReportWithCode(@NonNull RealTimeLog log, @NonNull RealTimeLogEvent event, int pageCode, String pageSetId) {
        // Defers to the base class, which returns false when there is no delegate.
        return super.needReportWithCode(log, event, pageCode, pageSetId);
    }

    private boolean isControlled(String eventName) {
        // A name counts as controlled once any time has been stored for it. Nothing in this class
        // removes keys.
        return control.contains(eventName);
    }

    private long lastReportTime(String eventName) {
        return control.getLong(eventName, 0L);
    }

    private boolean canReport(String eventName) {
        return control.putLong(eventName, System.currentTimeMillis());
    }

    @Override
    public String getName() {
        return "RealTimeEventReportStrategyDayControl";
    }
}
