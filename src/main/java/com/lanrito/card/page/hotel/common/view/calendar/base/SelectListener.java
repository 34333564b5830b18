/*
 * Callback receiving the current selection; onSelect does not use the type parameter K.
 */
package com.lanrito.card.page.hotel.common.view.calendar.base;

import com.lanrito.card.page.hotel.common.view.calendar.base.model.CalendarSelectDay;

public interface SelectListener<K> {
    void onSelect(CalendarSelectDay selectDay);
}
