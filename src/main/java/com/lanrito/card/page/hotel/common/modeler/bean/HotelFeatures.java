package com.lanrito.card.page.hotel.common.modeler.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;

/**
 * A feature tag of a hotel (e.g. "免费停车"), shown on the search result item.
 */
public class HotelFeatures implements IKeepSource, Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
