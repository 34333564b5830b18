/*
 * Holds a selected date range, a first and a last CalendarDay plus a stored day count, and derives
 * epoch seconds and short Chinese labels from it. The seconds getters pin the first day to local
 * midnight and the last day to 14:00 local time. The tip getters compare against today through
 * CalendarUtils.daysBetween and otherwise fall back to a weekday label from getWeek.
 * rangeSelectDay is kept as given and is not recomputed from the two days.
 */
package com.lanrito.card.page.hotel.common.view.calendar.base.model;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.hotel.common.view.calendar.base.util.CalendarUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class CalendarSelectDay implements IKeepSource, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CalendarDay firstSelectDay;
    private CalendarDay lastSelectDay;
    private int rangeSelectDay;

    public CalendarDay getFirstSelectDay() {
        return this.firstSelectDay;
    }

    public CalendarDay getLastSelectDay() {
        return this.lastSelectDay;
    }

    public void setFirstSelectDay(CalendarDay calendarDay) {
        this.firstSelectDay = calendarDay;
    }

    public void setLastSelectDay(CalendarDay calendarDay) {
        this.lastSelectDay = calendarDay;
    }

    public int getRangeSelectDay() {
        return this.rangeSelectDay;
    }

    public void setRangeSelectDay(int rangeSelectDay) {
        this.rangeSelectDay = rangeSelectDay;
    }

    /**
     * Returns 0 when no first day is set; milliseconds are zeroed first, so dividing by 1000 is
     * exact.
     */
    public long getFirstTimeSecond() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9129, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        if (this.firstSelectDay == null) {
            return 0L;
        }
        Calendar calendar = this.firstSelectDay.toCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * Same as getFirstTimeSecond but fixed at 14:00 local time on the last day; 0 when no last day
     * is set.
     */
    public long getLastTimeSecond() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9130, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        if (this.lastSelectDay == null) {
            return 0L;
        }
        Calendar calendar = this.lastSelectDay.toCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, 14);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * daysBetween compares only year and day of year, so any time today matches and gives the
     * today label.
     */
    public String getFirstSelectTips() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9131, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (this.firstSelectDay == null) {
            return "";
        }
        Calendar calendarInstance = Calendar.getInstance();
        calendarInstance.setTime(new Date());
        if (CalendarUtils.daysBetween(this.firstSelectDay.toCalendar(), calendarInstance) == 0) {
            return "今天";
        }
        return getWeek(this.firstSelectDay.toCalendar().get(Calendar.DAY_OF_WEEK));
    }

    /**
     * Gives the tomorrow label only when the first day is today and the last day is exactly one
     * day after it. This branch reads firstSelectDay without a null check, so the first day must
     * be set whenever the last day is.
     */
    public String getLastSelectTips() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9132, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (this.lastSelectDay == null) {
            return "";
        }
        Calendar calendarInstance = Calendar.getInstance();
        calendarInstance.setTime(new Date());
        if (CalendarUtils.daysBetween(this.firstSelectDay.toCalendar(), calendarInstance) == 0 && CalendarUtils.daysBetween(this.firstSelectDay.toCalendar(), this.lastSelectDay.toCalendar()) == 1) {
            return "明天";
        }
        return getWeek(this.lastSelectDay.toCalendar().get(Calendar.DAY_OF_WEEK));
    }

    /**
     * Expects Calendar.DAY_OF_WEEK numbering, 1 for Sunday through 7 for Saturday; Calendar.MONDAY
     * (2) maps to index 1. Values outside 1–7 throw inside the try and yield an empty string.
     */
    public String getWeek(int dayOfWeek) {
        try {
            return new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"}[dayOfWeek - 1];
        } catch (Exception e) {
            return "";
        }
    }
}
