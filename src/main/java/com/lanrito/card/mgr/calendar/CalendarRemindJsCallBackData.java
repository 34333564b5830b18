package com.lanrito.card.mgr.calendar;

import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * Result of a calendar remind request as handed back to the web page (JSON): which business and
 * start time, put in or cancelled, and the result code.
 */
public class CalendarRemindJsCallBackData implements IKeepSource {

    private String business;
    private int remindType;
    private long startTime;
    private int code;

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
