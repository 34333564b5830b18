package com.lanrito.card.page.hotel.search.filter.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;

/**
 * A sort order of the hotel search: its name and the type sent with the search. selected is 1 when chosen, 0 when not.
 */
public class FilterSort implements IKeepSource, Serializable {
    private String name;
    private String type;
    private int selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
