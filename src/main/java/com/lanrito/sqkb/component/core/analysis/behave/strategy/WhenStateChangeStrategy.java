/*
 * Lets an event be reported when its value differs from the last value stored for its name.
 * needReportEvent compares the incoming value with that stored state, and needReport saves the
 * event's current value. Together they form a check-then-record cycle keyed by event name in a
 * PreferenceHelper store. An unseen name always passes. The shared instance is built lazily and
 * needs RealTimeLogAgent's app context to exist first.
 */
package com.lanrito.sqkb.component.core.analysis.behave.strategy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ex.sdk.core.util.lang.ObjectUtils;
import com.ex.sdk.android.utils.preferences.PreferenceHelper;
import com.lanrito.sqkb.component.core.analysis.behave.RealTimeLogAgent;
import com.lanrito.sqkb.component.core.analysis.behave.bean.RealTimeLog;
import com.lanrito.sqkb.component.core.analysis.behave.bean.RealTimeLogEvent;

/**
 * 上报埋点值有更改行为
 */
public class WhenStateChangeStrategy extends AbstractRealTimeStrategy {

    /**
     * This is initialised on the first getInstance call, so the app context must be set before any
     * strategy lookup picks this class.
     */
    private static class Holder {
        private static final AbstractRealTimeStrategy INSTANCE = new WhenStateChangeStrategy(RealTimeLogAgent.getAppContext());
    }

    private PreferenceHelper preferenceHelper;

    private WhenStateChangeStrategy(Context context) {
        if (context == null) {
            throw new IllegalStateException("RealTimeLogManager#init First!!!");
        }
        preferenceHelper = new PreferenceHelper(context.getApplicationContext(),
                "com.jzyd.sqkb.component.core.analysis.behave.control.RealTimeEventReportStrategyWhenStateChange");
    }

    public static final AbstractRealTimeStrategy getInstance() throws IllegalStateException  {
        return Holder.INSTANCE;
    }

    /**
     * Example: first "on" has no entry, so it returns true. After needReport stores "on", a later
     * "on" gives false and "off" gives true.
     */
    @Override
    public boolean needReportEvent(@NonNull String eventName, String eventValue) {
        if (!isControlled(eventName)) {
            return true;
        } else {
            return !ObjectUtils.equal(getLastState(eventName), eventValue);
        }
    }

    @Override
    public boolean needReport(@NonNull RealTimeLog realTimeLog, @NonNull RealTimeLogEvent event) {
        // Unlike UntilDoneStrategy, every value is saved, including "0", and it overwrites the
        // previous state.
        return saveState(event.getName(), event.getValue());
    }

    @Override
    public boolean needReportWithCode(@NonNull RealTimeLog realTimeLog, @NonNull RealTimeLogEvent event, int responseCode, String rspJsonStr) {
        return super.needReportWithCode(realTimeLog, event, responseCode, rspJsonStr);
    }

    private boolean isControlled(String eventName) {
        return preferenceHelper.contains(eventName);
    }

    private String getLastState(String eventName) {
        return preferenceHelper.getString(eventName, "");
    }

    private boolean saveState(String eventName, String newState) {
        // The helper's write result becomes needReport's return value.
        return preferenceHelper.putString(eventName, newState);
    }

    @Override
    public String getName() {
        return "RealTimeEventReportStrategyWhenStateChange";
    }
}
