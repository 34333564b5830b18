package com.lanrito.card.page.hotel.search.filter.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;

/**
 * A price range filter; min and max are sent as given (empty or "0" for no lower bound, "100000" for no upper bound). selected is 1 when chosen, 0 when not.
 */
public class FilterPrice implements IKeepSource, Serializable {
    private String min;
    private String max;
    private int selected;

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
