package com.lanrito.card.page.hotel.detail.modeler.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;

/**
 * One facility of a hotel, shown by name.
 */
public class HotelFacilities implements IKeepSource, Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
