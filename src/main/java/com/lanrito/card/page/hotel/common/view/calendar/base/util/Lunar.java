/*
 * Plain holder for a lunar date: year, month, day, a leap flag and an optional festival flag and
 * name, in public fields that callers set directly. toString lists every field.
 */
package com.lanrito.card.page.hotel.common.view.calendar.base.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Lunar {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int day;
    public boolean festival;
    public String festivalName;
    public boolean leap;
    public int month;
    /**
     * Twelve labels, one through twelve, indexed from zero, so index 11 gives the twelfth.
     */
    static final String[] chineseNumerals = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};
    public int year;

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9134, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "Lunar [isleap=" + this.leap + ", lunarDay=" + this.day + ", lunarMonth=" + this.month + ", lunarYear=" + this.year + ", isLFestival=" + this.festival + ", lunarFestivalName=" + this.festivalName + "]";
    }
}
