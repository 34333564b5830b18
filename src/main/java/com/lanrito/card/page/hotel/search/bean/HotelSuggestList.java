/*
 * Wraps the suggestion words for hotel search as one list of HotelHotWord, which fastjson fills
 * from the JSON key list; the getter returns that stored list itself.
 */
package com.lanrito.card.page.hotel.search.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class HotelSuggestList implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;

    @JSONField(name = "list")
    private List<HotelHotWord> hotelSuggestList;

    public List<HotelHotWord> getHotelSuggestList() {
        return hotelSuggestList;
    }

    public void setHotelSuggestList(List<HotelHotWord> hotelSuggestList) {
        this.hotelSuggestList = hotelSuggestList;
    }
}
