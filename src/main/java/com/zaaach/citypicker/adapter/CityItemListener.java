package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface CityItemListener {
    /**
     * 当选择一个城市后的回调
     *
     * @param position 位置
     * @param bean     选择的城市
     */
    void onCityClick(int position, City bean, int from);

    /**
     * 触发定位回调
     */
    void onLocationAction(int state);

    void onSearchText(String text);
}
