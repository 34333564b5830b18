/*
 * Collects calendar settings in a fluent Builder and hands them to a CalendarView in one step.
 * newBuilder creates the Builder, each setter stores its value and returns the same Builder for
 * chaining, and apply passes the whole Builder to the view's setupCalendar. The fields are
 * package-private, so code in this package can read them without getters. The view is held only
 * through a WeakReference, so the Builder does not keep the view alive.
 */
package com.lanrito.card.page.hotel.common.view.calendar.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.hotel.common.view.calendar.base.model.CalendarDay;
import com.lanrito.card.page.hotel.common.view.calendar.base.model.CalendarSelectDay;

import java.lang.ref.WeakReference;
import java.util.Date;

public class CalendarBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        Date endDate;
        DayViewFactory viewFactory;
        boolean showOutOfMonth;
        SelectListener<CalendarDay> selectListener;
        CalendarSelectDay selectDay;
        SelectionMode selectionMode;
        Date startDate;
        /**
         * animate is the only setting with a non-default start value; the other booleans start
         * false and the references start null until set.
         */
        boolean animate = true;
        /**
         * Weak so that a Builder kept after setup does not keep the view in memory.
         */
        WeakReference<CalendarView> calendarView;

        public Builder(CalendarView calendarView) {
            this.calendarView = new WeakReference<>(calendarView);
        }

        /**
         * No check is made that startDate precedes endDate, and either may be null.
         */
        public Builder setDateRange(Date startDate, Date endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setSelectionMode(SelectionMode selectionMode) {
            this.selectionMode = selectionMode;
            return this;
        }

        public Builder setViewFactory(DayViewFactory dayViewFactory) {
            this.viewFactory = dayViewFactory;
            return this;
        }

        public Builder setShowOutOfMonth(boolean show) {
            this.showOutOfMonth = show;
            return this;
        }

        public Builder setAnimate(boolean animate) {
            this.animate = animate;
            return this;
        }

        public Builder setSelectListener(SelectListener<CalendarDay> selectListener) {
            this.selectListener = selectListener;
            return this;
        }

        public Builder setSelectDay(CalendarSelectDay calendarSelectDay) {
            this.selectDay = calendarSelectDay;
            return this;
        }

        /**
         * A patch installed through PatchProxy can take over the call; otherwise the view must
         * still be reachable, since get() returns null once it has been collected and the call
         * would then throw NullPointerException.
         */
        public void apply() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9094, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            this.calendarView.get().setupCalendar(this);
        }
    }

    /**
     * Returns the patched result when one is supplied, else a new Builder wrapping the given view.
     */
    public static Builder newBuilder(CalendarView calendarView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{calendarView}, null, changeQuickRedirect, true, 9093, new Class[]{CalendarView.class}, Builder.class);
        return proxy.isSupported ? (Builder) proxy.result : new Builder(calendarView);
    }
}
