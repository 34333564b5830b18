package com.ex.sdk.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats moments (epoch milliseconds) as text in the device's time zone.
 */
public class DateFormatUtils {

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** 2024-03-05 */
    public static String formatDate(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    /** 2024.03.05 */
    public static String formatDateDots(long millis) {
        return format(millis, "yyyy.MM.dd");
    }

    /** 2024-03-05 08:30:00 */
    public static String formatDateTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /** 08:30 */
    public static String formatTime(long millis) {
        return format(millis, "HH:mm");
    }

    /** 3-5 */
    public static String formatMonthDay(long millis) {
        return format(millis, "M-d");
    }

    /** 03-05 */
    public static String formatMonthDayPadded(long millis) {
        return format(millis, "MM-dd");
    }

    /** 3月5日 */
    public static String formatChineseMonthDay(long millis) {
        return format(millis, "M月d日");
    }

    /** 3月5日 */
    public static String formatChineseMonthDay(Calendar calendar) {
        return calendar == null ? "" : formatChineseMonthDay(calendar.getTimeInMillis());
    }

    /** 03月05日 */
    public static String formatChineseMonthDayPadded(long millis) {
        return format(millis, "MM月dd日");
    }

    /** 2024年03月05日 */
    public static String formatChineseDate(long millis) {
        return format(millis, "yyyy年MM月dd日");
    }

    /** 2024年03月05日 08:30 */
    public static String formatChineseDateTime(long millis) {
        return format(millis, "yyyy年MM月dd日 HH:mm");
    }

    /** 2024年03月05日 08:30:00 */
    public static String formatChineseDateTimeSeconds(long millis) {
        return format(millis, "yyyy年MM月dd日 HH:mm:ss");
    }
}
