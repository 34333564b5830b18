/*
 * Supplies the View for one calendar day, given a view type and date.
 */
package com.lanrito.card.page.hotel.common.view.calendar.base;

import android.view.View;

import java.util.Date;

public interface DayViewFactory {
    View createView(int viewType, Date date);
}
