package com.ex.sdk.text;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Splits a duration in milliseconds into two-digit fields; negative input gives negative parts
 * such as "-1".
 */
public class TimeFormatter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String formatHours(long j) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Long(j)}, null, changeQuickRedirect, true, 3801, new Class[]{Long.TYPE}, String.class);
        // Wraps at 24, so 90000000 ms, 25 hours, prints "01".
        return patchProxyResult.isSupported ? (String) patchProxyResult.result : String.format("%02d", new Object[]{Integer.valueOf(hourOfDay(j))});
    }

    public static String formatMinutes(long j) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Long(j)}, null, changeQuickRedirect, true, 3802, new Class[]{Long.TYPE}, String.class);
        return patchProxyResult.isSupported ? (String) patchProxyResult.result : String.format("%02d", new Object[]{Integer.valueOf(minuteOfHour(j))});
    }

    public static String formatSeconds(long j) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Long(j)}, null, changeQuickRedirect, true, 3803, new Class[]{Long.TYPE}, String.class);
        return patchProxyResult.isSupported ? (String) patchProxyResult.result : String.format("%02d", new Object[]{Integer.valueOf(secondOfMinute(j))});
    }

    public static String formatMinuteClock(long j) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Long(j)}, null, changeQuickRedirect, true, 3804, new Class[]{Long.TYPE}, String.class);
        return patchProxyResult.isSupported ? (String) patchProxyResult.result : minuteSecondClock(j, true);
    }

    private static String minuteSecondClock(long j, boolean z) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Long(j), new Byte(z ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 3806, new Class[]{Long.TYPE, Boolean.TYPE}, String.class);
        // Minutes wrap at 60, so whole hours are dropped: 3723000 ms prints "02:03".
        return patchProxyResult.isSupported ? (String) patchProxyResult.result : formatMinuteClockParts(minuteOfHour(j), secondOfMinute(j), z);
    }

    // Without z, a zero leading minute part is left out.
    private static String formatMinuteClockParts(int i, int i2, boolean z) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), new Byte(z ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 3807, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE}, String.class);
        // 65000 ms gives "01:05" either way; 5000 ms gives "00:05" with z and "05" without.
        return patchProxyResult.isSupported ? (String) patchProxyResult.result : (z || i > 0) ? String.format("%02d:%02d", new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}) : String.format("%02d", new Object[]{Integer.valueOf(i2)});
    }

    public static String formatHourClock(long j) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Long(j)}, null, changeQuickRedirect, true, 3808, new Class[]{Long.TYPE}, String.class);
        return patchProxyResult.isSupported ? (String) patchProxyResult.result : hourClock(j, true);
    }

    private static String hourClock(long j, boolean z) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Long(j), new Byte(z ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 3810, new Class[]{Long.TYPE, Boolean.TYPE}, String.class);
        // Hours are not wrapped at 24, so 90000000 ms prints "25:00:00"; past 99 hours the field
        // widens.
        return patchProxyResult.isSupported ? (String) patchProxyResult.result : formatHourClockParts(toHours(j), minuteOfHour(j), secondOfMinute(j), z);
    }

    private static String formatHourClockParts(int i, int i2, int i3, boolean z) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), new Integer(i3), new Byte(z ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 3811, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Without z a zero hour is dropped and the minute part may drop in turn, so 5000 ms gives
        // "05".
        if (z || i > 0) {
            return String.format("%02d:%02d:%02d", new Object[]{Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)});
        }
        return formatMinuteClockParts(i2, i3, z);
    }

    public static int hourOfDay(long j) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Long(j)}, null, changeQuickRedirect, true, 3820, new Class[]{Long.TYPE}, Integer.TYPE);
        // Only the duration is used, not the time zone, so this is hours past the epoch in UTC, or
        // elapsed hours mod 24.
        return patchProxyResult.isSupported ? ((Integer) patchProxyResult.result).intValue() : toHours(j) % 24;
    }

    public static int minuteOfHour(long j) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Long(j)}, null, changeQuickRedirect, true, 3821, new Class[]{Long.TYPE}, Integer.TYPE);
        return patchProxyResult.isSupported ? ((Integer) patchProxyResult.result).intValue() : toMinutes(j) % 60;
    }

    public static int secondOfMinute(long j) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Long(j)}, null, changeQuickRedirect, true, 3822, new Class[]{Long.TYPE}, Integer.TYPE);
        return patchProxyResult.isSupported ? ((Integer) patchProxyResult.result).intValue() : toSeconds(j) % 60;
    }

    public static int toHours(long j) {
        // The int cast overflows past about 596,000 hours; minutes and seconds overflow sooner,
        // past about 24.8 days of seconds.
        return (int) (j / 3600000);
    }

    public static int toMinutes(long j) {
        return (int) (j / 60000);
    }

    public static int toSeconds(long j) {
        return (int) (j / 1000);
    }
}
