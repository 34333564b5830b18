package com.lanrito.card.page.hotel.detail.modeler.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;

/**
 * One hotel policy line: its name and text.
 */
public class HotelSimplePolicy implements IKeepSource, Serializable {
    private String name;
    private String text;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
