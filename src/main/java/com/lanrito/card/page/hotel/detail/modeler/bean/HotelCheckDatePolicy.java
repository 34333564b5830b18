package com.lanrito.card.page.hotel.detail.modeler.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;

/**
 * Check-in/check-out time policy of a hotel: code "CheckInFrom" or "CheckOutTo", a name and its text.
 */
public class HotelCheckDatePolicy implements IKeepSource, Serializable {
    private String code;
    private String name;
    private String text;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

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
