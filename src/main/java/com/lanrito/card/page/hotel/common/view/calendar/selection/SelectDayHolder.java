/*
 * Wraps one CalendarSelectDay. It is set once in the constructor and returned unchanged by
 * getSelectDay, with no setter to replace it.
 */
package com.lanrito.card.page.hotel.common.view.calendar.selection;

import com.lanrito.card.page.hotel.common.view.calendar.base.model.CalendarSelectDay;

public class SelectDayHolder {
    private CalendarSelectDay selectDay;

    public SelectDayHolder(CalendarSelectDay selectDay) {
        this.selectDay = selectDay;
    }

    public CalendarSelectDay getSelectDay() {
        return selectDay;
    }
}
