/*
 * Holds the price range options, mapped by fastjson from the JSON key "price_ranges";
 * FilterList.getPrice hands this list out.
 */
package com.lanrito.card.page.hotel.search.filter.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class FilterRange implements IKeepSource
{

    public static ChangeQuickRedirect changeQuickRedirect;

    @JSONField(name="price_ranges")
    private List<FilterPrice> price;

    public List<FilterPrice> getPrice() {
        return price;
    }

    public void setPrice(List<FilterPrice> price) {
        this.price = price;
    }
}
