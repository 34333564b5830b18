/*
 * Holds a calendar date as plain year, month and day ints and converts it to a Calendar or a Date.
 * toDate builds on toCalendar, which starts from the current moment and overwrites only year,
 * month and day, so the time of day comes from the moment of the call. The object is Serializable
 * and mutable through its setters.
 */
package com.lanrito.card.page.hotel.common.view.calendar.base.model;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class CalendarDay implements IKeepSource, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int day;
    /**
     * Uses Calendar.MONTH numbering because toCalendar passes it straight through, so 0 means
     * January.
     */
    private int month;
    private int year;

    /**
     * Leaves year, month and day at 0 until the setters are called.
     */
    public CalendarDay() {
    }

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public Date toDate() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9126, new Class[0], Date.class);
        return proxy.isSupported ? (Date) proxy.result : toCalendar().getTime();
    }

    public Calendar toCalendar() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9127, new Class[0], Calendar.class);
        if (proxy.isSupported) {
            return (Calendar) proxy.result;
        }
        // A lenient default Calendar rolls overflowing values forward, so day 32 of month 0
        // becomes the first of February; hour, minute, second and millisecond keep the current
        // time.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, this.year);
        calendar.set(Calendar.MONTH, this.month);
        calendar.set(Calendar.DAY_OF_MONTH, this.day);
        return calendar;
    }

    public int getYear() {
        return this.year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return this.month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return this.day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9128, new Class[0], String.class);
        // The label reads CalendarBean, not CalendarDay.
        return proxy.isSupported ? (String) proxy.result : "CalendarBean{year=" + this.year + ", month=" + this.month + ", day=" + this.day + '}';
    }
}
