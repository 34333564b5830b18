/*
 * Static helpers for sizing and date arithmetic in the calendar: dip and sp to pixel conversion,
 * whole months between two Calendars, and a day count between two Calendars that CalendarSelectDay
 * uses. Each helper reads only its arguments and keeps no state.
 */
package com.lanrito.card.page.hotel.common.view.calendar.base.util;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Calendar;

public class CalendarUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Adding 0.5 before the int cast rounds positive results to nearest: 10 dip at density 2.75
     * gives 27.5 + 0.5 = 28.
     */
    public static int dipToPx(Context context, float f) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Float(f)}, null, changeQuickRedirect, true, 9147, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : (int) ((f * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * scaledDensity includes the user's font scale, so text sizes follow that setting.
     */
    public static int spToPx(Context context, float f) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Float(f)}, null, changeQuickRedirect, true, 9148, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : (int) ((f * context.getResources().getDisplayMetrics().scaledDensity) + 0.5f);
    }

    /**
     * Counts month boundaries and ignores day of month. November (10) to the next year's February
     * (1): years 1, drops to 0 since 1 < 10, plus (1 + 12 - 10) % 12 = 3, giving 3. An earlier end
     * gives a negative count: April (3) to February (1) in the same year gives -12 + 10 = -2.
     */
    public static int monthsBetween(Calendar start, Calendar end) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{start, end}, null, changeQuickRedirect, true, 9149, new Class[]{Calendar.class, Calendar.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int endYear = end.get(Calendar.YEAR);
        int startYear = start.get(Calendar.YEAR);
        int endMonth = end.get(Calendar.MONTH);
        int startMonth = start.get(Calendar.MONTH);
        // Shortcut only; the general formula also yields 0 for the same month.
        if (startYear == endYear && startMonth == endMonth) {
            return 0;
        }
        int years = endYear - startYear;
        if (endMonth < startMonth) {
            years--;
        }
        return (years * 12) + (((endMonth + 12) - startMonth) % 12);
    }

    // Day-of-year difference; across a year boundary only the adjacent year's length is added.
    public static int daysBetween(Calendar calendar, Calendar other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{calendar, other}, null, changeQuickRedirect, true, 9150, new Class[]{Calendar.class, Calendar.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int year = calendar.get(Calendar.YEAR);
        int otherYear = other.get(Calendar.YEAR);
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        int otherDayOfYear = other.get(Calendar.DAY_OF_YEAR);
        int yearDiff = year - otherYear;
        // Example: calendar at day 2 of the next year and other at day 365 of a 365-day year gives
        // 2 - 365 + 365 = 2.
        if (yearDiff > 0) {
            return (dayOfYear - otherDayOfYear) + other.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        if (yearDiff < 0) {
            // Adds the length of the first calendar's year, which is the earlier one here.
            return (otherDayOfYear - dayOfYear) + calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        // Same year: the absolute value makes argument order irrelevant, and time of day is
        // ignored.
        return Math.abs(dayOfYear - otherDayOfYear);
    }
}
