/*
 * Plain fastjson bean for the hotel search filter data: area entries read from the JSON key
 * "sites", sort entries and a range object. getPrice reaches through the range object for its
 * price list.
 */
package com.lanrito.card.page.hotel.search.filter.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class FilterList implements IKeepSource
{

    public static ChangeQuickRedirect changeQuickRedirect;

    @JSONField(name = "sites")
    private List<FilterArea> area;

    private List<FilterSort> sort;

    private FilterRange range;

    public List<FilterArea> getArea() {
        return area;
    }

    public void setArea(List<FilterArea> area) {
        this.area = area;
    }

    public List<FilterSort> getSort() {
        return sort;
    }

    public void setSort(List<FilterSort> sort) {
        this.sort = sort;
    }

    public FilterRange getRange() {
        return range;
    }

    public void setRange(FilterRange range) {
        this.range = range;
    }

    public List<FilterPrice> getPrice()
    {
        // When the Robust patch proxy reports isSupported, its result is returned in place of the
        // body below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9498, new Class[0], List.class);
        if (result.isSupported)
        {
            return (List) result.result;
        }
        // Reads the price list held by range, so range must be set before this is called.
        return range.getPrice();
    }

}
