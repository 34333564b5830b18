/*
 * Splits a duration in milliseconds into hours, minutes and seconds by integer division and
 * modulo, then formats them as zero-padded two-digit fields or as clock strings. The field
 * formatters and the clock formatters both build on hourOfDay, minuteOfHour and secondOfMinute,
 * which in turn rest on the truncating toHours, toMinutes and toSeconds. The private
 * keepLeadingZero variants share formatMinuteClockParts, so the hour clock can fall back to a
 * minute clock. No time zone or calendar is involved; the input is treated as a plain duration.
 */
package com.ex.sdk.text;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TimeFormatter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String formatHours(long millis) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Long(millis)}, null, changeQuickRedirect, true, 3801, new Class[]{Long.TYPE}, String.class);
        // Hours wrap at 24 through hourOfDay, so 90000000 ms (25 h) gives "01".
        return patchProxyResult.isSupported ? (String) patchProxyResult.result : String.format("%02d", new Object[]{Integer.valueOf(hourOfDay(millis))});
    }

    public static String formatMinutes(long millis) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Long(millis)}, null, changeQuickRedirect, true, 3802, new Class[]{Long.TYPE}, String.class);
        return patchProxyResult.isSupported ? (String) patchProxyResult.result : String.format("%02d", new Object[]{Integer.valueOf(minuteOfHour(millis))});
    }

    public static String formatSeconds(long millis) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Long(millis)}, null, changeQuickRedirect, true, 3803, new Class[]{Long.TYPE}, String.class);
        // 65999 ms gives 65 whole seconds, and 65 % 60 is 5, so the result is "05".
        return patchProxyResult.isSupported ? (String) patchProxyResult.result : String.format("%02d", new Object[]{Integer.valueOf(secondOfMinute(millis))});
    }

    public static String formatMinuteClock(long millis) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Long(millis)}, null, changeQuickRedirect, true, 3804, new Class[]{Long.TYPE}, String.class);
        // Only the minutes within the hour appear. 3725000 ms (1 h 2 min 5 s) gives "02:05",
        // because the hour is dropped rather than added to the minutes.
        return patchProxyResult.isSupported ? (String) patchProxyResult.result : minuteSecondClock(millis, true);
    }

    private static String minuteSecondClock(long millis, boolean keepLeadingZero) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Long(millis), new Byte(keepLeadingZero ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 3806, new Class[]{Long.TYPE, Boolean.TYPE}, String.class);
        return patchProxyResult.isSupported ? (String) patchProxyResult.result : formatMinuteClockParts(minuteOfHour(millis), secondOfMinute(millis), keepLeadingZero);
    }

    // Without keepLeadingZero, a zero leading minute part is left out.
    private static String formatMinuteClockParts(int minutes, int seconds, boolean keepLeadingZero) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(minutes), new Integer(seconds), new Byte(keepLeadingZero ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 3807, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE}, String.class);
        // 65000 ms gives "01:05" either way; 5000 ms gives "00:05" with keepLeadingZero and "05"
        // without.
        return patchProxyResult.isSupported ? (String) patchProxyResult.result : (keepLeadingZero || minutes > 0) ? String.format("%02d:%02d", new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}) : String.format("%02d", new Object[]{Integer.valueOf(seconds)});
    }

    public static String formatHourClock(long millis) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Long(millis)}, null, changeQuickRedirect, true, 3808, new Class[]{Long.TYPE}, String.class);
        // The hours come from toHours, not hourOfDay, so they do not wrap at 24 and can take more
        // than two digits: 360000000 ms (100 h) gives "100:00:00".
        return patchProxyResult.isSupported ? (String) patchProxyResult.result : hourClock(millis, true);
    }

    private static String hourClock(long millis, boolean keepLeadingZero) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Long(millis), new Byte(keepLeadingZero ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 3810, new Class[]{Long.TYPE, Boolean.TYPE}, String.class);
        return patchProxyResult.isSupported ? (String) patchProxyResult.result : formatHourClockParts(toHours(millis), minuteOfHour(millis), secondOfMinute(millis), keepLeadingZero);
    }

    private static String formatHourClockParts(int hours, int minutes, int seconds, boolean keepLeadingZero) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(hours), new Integer(minutes), new Integer(seconds), new Byte(keepLeadingZero ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 3811, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Without keepLeadingZero a zero hour is dropped and the minute part may drop in turn, so
        // 5000 ms gives "05".
        if (keepLeadingZero || hours > 0) {
            // 3725000 ms gives "01:02:05".
            return String.format("%02d:%02d:%02d", new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)});
        }
        return formatMinuteClockParts(minutes, seconds, keepLeadingZero);
    }

    public static int hourOfDay(long millis) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Long(millis)}, null, changeQuickRedirect, true, 3820, new Class[]{Long.TYPE}, Integer.TYPE);
        return patchProxyResult.isSupported ? ((Integer) patchProxyResult.result).intValue() : toHours(millis) % 24;
    }

    public static int minuteOfHour(long millis) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Long(millis)}, null, changeQuickRedirect, true, 3821, new Class[]{Long.TYPE}, Integer.TYPE);
        // Negative input gives negative parts, because / and % truncate toward zero: -61000 ms
        // gives minute -1 and second -1.
        return patchProxyResult.isSupported ? ((Integer) patchProxyResult.result).intValue() : toMinutes(millis) % 60;
    }

    public static int secondOfMinute(long millis) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Long(millis)}, null, changeQuickRedirect, true, 3822, new Class[]{Long.TYPE}, Integer.TYPE);
        return patchProxyResult.isSupported ? ((Integer) patchProxyResult.result).intValue() : toSeconds(millis) % 60;
    }

    public static int toHours(long millis) {
        // The division happens in long and the result is then cast to int; it truncates, so
        // 7199999 ms gives 1.
        return (int) (millis / 3600000);
    }

    public static int toMinutes(long millis) {
        // 119999 ms gives 1, because the division truncates instead of rounding.
        return (int) (millis / 60000);
    }

    public static int toSeconds(long millis) {
        // Above 2147483647 seconds (about 68 years), the cast to int wraps around.
        return (int) (millis / 1000);
    }
}
