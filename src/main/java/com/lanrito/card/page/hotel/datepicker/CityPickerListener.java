package com.lanrito.card.page.hotel.datepicker;

import com.zaaach.citypicker.model.City;

/**
 * CityPicker回调
 **/
public interface CityPickerListener {
    /**
     * 选中了某个城市
     *
     * @param position picker中的位置
     * @param data     city data
     */
    void onCityPicked(int position, City data);

    /**
     * 城市picker关闭了
     */
    void onPickerDismiss();
}
