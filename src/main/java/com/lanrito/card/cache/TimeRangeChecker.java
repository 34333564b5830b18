/*
 * Reports whether the current moment falls on the same day as the start time or the end time from
 * CpApp.getAppSettings(), as judged by CalendarUtils.isSameDay. The settings are read again on
 * every call.
 */
package com.lanrito.card.cache;

import com.ex.sdk.date.CalendarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;

import java.util.Calendar;

public class TimeRangeChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isInStartPeriod() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18891, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Calendar now = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        // The Calendar only carries the stored millis, and getTimeInMillis returns that same
        // value, so the result is a same-day comparison, not a range test.
        start.setTimeInMillis(CpApp.getAppSettings().getStartTime());
        return CalendarUtils.isSameDay(now.getTimeInMillis(), start.getTimeInMillis());
    }

    public static boolean isInEndPeriod() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18892, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Calendar now = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // The same day comparison as isInStartPeriod, applied to the end time.
        end.setTimeInMillis(CpApp.getAppSettings().getEndTime());
        return CalendarUtils.isSameDay(now.getTimeInMillis(), end.getTimeInMillis());
    }
}
