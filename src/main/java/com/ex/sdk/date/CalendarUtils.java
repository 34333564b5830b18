package com.ex.sdk.date;

import java.util.Calendar;

/**
 * Day arithmetic in the device's time zone.
 */
public class CalendarUtils {
    public static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static Calendar calendarOf(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * True when both moments fall on the same calendar day.
     */
    public static boolean isSameDay(long millis1, long millis2) {
        Calendar c1 = calendarOf(millis1);
        Calendar c2 = calendarOf(millis2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(long millis) {
        return isSameDay(millis, System.currentTimeMillis());
    }

    public static boolean isTomorrow(long millis) {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        return isSameDay(millis, tomorrow.getTimeInMillis());
    }

    /** The start of the day of the moment (00:00:00.000). */
    public static long getDayStartMillis(long millis) {
        Calendar calendar = calendarOf(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** The last millisecond of today (23:59:59.999). */
    public static long getTodayEndMillis() {
        Calendar calendar = calendarOf(getDayStartMillis(System.currentTimeMillis()));
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        return calendar.getTimeInMillis() - 1;
    }

    /** Milliseconds left until the end of today. */
    public static long getRemainingMillisToday() {
        return Math.max(0L, getTodayEndMillis() - System.currentTimeMillis());
    }
}
