/*
 * Holds the hot search words for hotel search as two lists of HotelHotWord, which fastjson binds
 * from the JSON keys hot_brand_list and hot_area_list.
 */
package com.lanrito.card.page.hotel.search.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class HotelHotList implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fastjson leaves a list null when its key is missing from the JSON, so callers should check
     * before iterating. The getters return the stored list itself.
     */
    @JSONField(name = "hot_brand_list")
    private List<HotelHotWord> hotBrandList;
    @JSONField(name = "hot_area_list")
    private List<HotelHotWord> hotAreaList;

    public List<HotelHotWord> getHotAreaList() {
        return hotAreaList;
    }

    public void setHotAreaList(List<HotelHotWord> hotAreaList) {
        this.hotAreaList = hotAreaList;
    }

    public List<HotelHotWord> getHotBrandList() {
        return hotBrandList;
    }

    public void setHotBrandList(List<HotelHotWord> hotBrandList) {
        this.hotBrandList = hotBrandList;
    }
}
