/*
 * Lets an event be reported only while its name has no entry in a PreferenceHelper store.
 * needReportEvent checks for that entry, and needReport writes the event's value under its name,
 * so after one recorded report the event is no longer reported. An event whose value is "0" is
 * never written, so it stays reportable. The single instance is built lazily and needs
 * RealTimeLogAgent's app context to exist first.
 */
package com.lanrito.sqkb.component.core.analysis.behave.strategy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ex.sdk.android.utils.preferences.PreferenceHelper;
import com.lanrito.sqkb.component.core.analysis.behave.RealTimeLogAgent;
import com.lanrito.sqkb.component.core.analysis.behave.bean.RealTimeLog;
import com.lanrito.sqkb.component.core.analysis.behave.bean.RealTimeLogEvent;

/**
 * 仅当没有上报过的事件埋点
 */
public class UntilDoneStrategy extends AbstractRealTimeStrategy {

    /**
     * The holder class is initialised on the first getInstance call. If the context is still null
     * then, the constructor's exception surfaces from class initialisation instead of as a plain
     * IllegalStateException.
     */
    private static class Holder {
        private static final AbstractRealTimeStrategy INSTANCE = new UntilDoneStrategy(RealTimeLogAgent.getAppContext());
    }

    /**
     * Keys are event names. Only the presence of a key counts; the stored value is never read
     * here.
     */
    private PreferenceHelper preferenceHelper;

    private UntilDoneStrategy(Context context) {
        if (context == null) {
            throw new IllegalStateException("RealTimeLogManager#init First!!!");
        }
        preferenceHelper = new PreferenceHelper(context.getApplicationContext(),
                "com.jzyd.sqkb.component.core.analysis.behave.control.RealTimeEventReportStrategyUntilDone");
    }

    public static final AbstractRealTimeStrategy getInstance() throws IllegalStateException {
        return Holder.INSTANCE;
    }

    /**
     * Only the name decides the result; eventValue is ignored.
     */
    @Override
    public boolean needReportEvent(@NonNull String eventName, String eventValue) {
        return !isControlled(eventName);
    }

    @Override
    public boolean needReport(@NonNull RealTimeLog realTimeLog, @NonNull RealTimeLogEvent event) {
        return checkAndRecord(event.getName(), event.getValue());
    }

    @Override
    public boolean needReportWithCode(@NonNull RealTimeLog realTimeLog, @NonNull RealTimeLogEvent event, int responseCode, String rspJsonStr) {
        return super.needReportWithCode(realTimeLog, event, responseCode, rspJsonStr);
    }

    private boolean isControlled(String eventName) {
        return preferenceHelper.contains(eventName);
    }

    /**
     * Example: value "0" returns true without writing, so the name stays uncontrolled. Value "1"
     * stores name→"1", and needReportEvent returns false for that name from then on.
     */
    private boolean checkAndRecord(String eventName, String eventValue) {
        if ("0".equals(eventValue)) {
            return true;
        }
        return preferenceHelper.putString(eventName, eventValue);
    }

    @Override
    public String getName() {
        return "RealTimeEventReportStrategyUntilDone";
    }
}
