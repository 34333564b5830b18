/*
 * Wraps one City from the city picker, set in the constructor and only read afterwards.
 */
package com.lanrito.card.page.hotel.common.view.calendar.selection;

import com.zaaach.citypicker.model.City;

public class CityHolder {
    private City city;

    public CityHolder(City city) {
        this.city = city;
    }

    public City getCity() {
        return city;
    }
}
