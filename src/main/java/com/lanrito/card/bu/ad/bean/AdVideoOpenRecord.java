/*
 * Pairs a day label with a count of reward videos opened, as a plain bean whose setters perform no
 * checks.
 */
package com.lanrito.card.bu.ad.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

public class AdVideoOpenRecord implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String day;
    /**
     * Defaults to 0 until it is set, and any int is accepted.
     */
    private int openCount;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getOpenCount() {
        return openCount;
    }

    public void setOpenCount(int openCount) {
        this.openCount = openCount;
    }
}
