/*
 * Bean that carries a list of price ranges under the field name price_ranges, with a plain getter
 * and setter and no other logic.
 */
package com.lanrito.card.page.hotel.search.filter.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class PostFilter implements IKeepSource
{

    public static ChangeQuickRedirect changeQuickRedirect;

    private List<FilterPrice> price_ranges;

    public List<FilterPrice> getPrice_ranges() {
        return price_ranges;
    }

    public void setPrice_ranges(List<FilterPrice> price_ranges) {
        this.price_ranges = price_ranges;
    }
}
