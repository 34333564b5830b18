package com.lanrito.card.page.hotel.search.filter.popup;

import com.lanrito.card.page.hotel.search.filter.bean.FilterArea;
import com.lanrito.card.page.hotel.search.filter.bean.FilterPrice;
import com.lanrito.card.page.hotel.search.filter.bean.FilterSort;

/**
 * 筛选选择回调接口（统一多种筛选类型）
 */
public interface FilterSelectListener {

    /**
     * 区域筛选选择回调
     *
     * @param area 选中的区域
     */
    void onAreaSelected(FilterArea area);

    /**
     * 价格筛选选择回调
     *
     * @param price 选中的价格区间
     */
    void onPriceSelected(FilterPrice price);

    /**
     * 排序选择回调
     *
     * @param sort 选中的排序选项
     */
    void onSortSelected(FilterSort sort);
}
