/*
 * Plain holder for a solar date with festival flag, festival name and term text, in public fields
 * that callers fill directly. reset returns the fields to blank values so one instance can be
 * reused.
 */
package com.lanrito.card.page.hotel.common.view.calendar.base.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Solar {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int day;
    public boolean festival;
    public String festivalName;
    public int month;
    public String term;
    public int year;

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9146, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "Solar [solarDay=" + this.day + ", solarMonth=" + this.month + ", solarYear=" + this.year + ", isSFestival=" + this.festival + ", solarFestivalName=" + this.festivalName + ", solar24Term=" + this.term + "]";
    }

    /**
     * Strings become empty rather than null, so toString after reset prints empty text instead of
     * null.
     */
    public void reset() {
        this.day = 0;
        this.month = 0;
        this.year = 0;
        this.festival = false;
        this.festivalName = "";
        this.term = "";
    }
}
