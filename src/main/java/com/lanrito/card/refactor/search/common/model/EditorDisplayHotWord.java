/*
 * Holds the grey hint text shown inside the search input box and its display time, with setters
 * that return this so calls can be chained.
 */
package com.lanrito.card.refactor.search.common.model;

import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * 编辑框隐式灰字信息
 */
public class EditorDisplayHotWord implements IKeepSource {

    private String titleText;
    /**
     * 展示时间
     */
    private long displayTime;


    public String getTitleText() {
        return titleText;
    }

    public EditorDisplayHotWord setTitleText(String mTitleText) {
        titleText = mTitleText;
        return this;
    }

    public long getDisplayTime() {
        return displayTime;
    }

    public EditorDisplayHotWord setDisplayTime(long displayTime) {
        this.displayTime = displayTime;
        return this;
    }
}
