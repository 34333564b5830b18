package com.lanrito.card.page.hotel.common.view.calendar.base;

/**
 * How days are picked on a CalendarView: one day, or a range from a first to a last day.
 */
public enum SelectionMode {
    SINGLE,
    RANGE
}
