package com.lanrito.card.page.hotel.common.modeler.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 酒店搜索结果
 */

public class HotelSearchResult implements IKeepSource{
    /**
     * Search response wrapper; list is null when the field is missing, so check it before
     * iterating.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<HotelRebate> list;

    public List<HotelRebate> getList() {
        return list;
    }

    public void setList(List<HotelRebate> list) {
        this.list = list;
    }
}
