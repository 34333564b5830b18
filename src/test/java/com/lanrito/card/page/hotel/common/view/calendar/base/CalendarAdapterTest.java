package com.lanrito.card.page.hotel.common.view.calendar.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrito.card.page.hotel.common.view.calendar.base.model.CalendarDay;
import com.lanrito.card.page.hotel.common.view.calendar.base.model.CalendarSelectDay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * The hotel calendar as the check-in/check-out sheet builds it: a CalendarView set up through
 * CalendarBuilder, days picked by tapping the month grids the adapter draws.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarAdapterTest {

    private static final int WIDTH = 700;

    private CalendarView calendar;
    /** What the listener saw at each call: "first|last|nights". */
    private final List<String> picks = new ArrayList<>();

    private void open(SelectionMode mode) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        calendar = new CalendarView(activity);
        // Bookable from 10 Dec 2026 to 28 Feb 2027; month row 0 is December, row 1 January.
        CalendarBuilder.newBuilder(calendar)
                .setDateRange(new GregorianCalendar(2026, Calendar.DECEMBER, 10).getTime(),
                        new GregorianCalendar(2027, Calendar.FEBRUARY, 28).getTime())
                .setSelectionMode(mode)
                .setSelectListener(selectDay -> picks.add(describe(selectDay)))
                .apply();
    }

    private static String describe(CalendarSelectDay s) {
        return text(s.getFirstSelectDay()) + "|" + text(s.getLastSelectDay()) + "|" + s.getRangeSelectDay();
    }

    private static String text(CalendarDay d) {
        return d == null ? "-" : d.getYear() + "-" + (d.getMonth() + 1) + "-" + d.getDay();
    }

    /** Taps a day cell of the month at the given row, as a finger on the drawn grid. */
    private void tap(int row, int year, int month, int day) {
        RecyclerView.Adapter adapter = calendar.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(calendar, 0);
        adapter.bindViewHolder(holder, row);
        View monthView = holder.itemView;
        monthView.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        monthView.layout(0, 0, WIDTH, monthView.getMeasuredHeight());

        Calendar first = new GregorianCalendar(year, month, 1);
        int column0 = first.get(Calendar.DAY_OF_WEEK) - 1;
        int rows = (column0 + first.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
        int index = column0 + day - 1;
        float x = (index % 7 + 0.5f) * WIDTH / 7f;
        float y = (index / 7 + 0.5f) * monthView.getMeasuredHeight() / rows;
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        monthView.dispatchTouchEvent(down);
        monthView.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    @Test
    public void twoTapsPickCheckInAndCheckOutWithTheNightCount() {
        open(SelectionMode.RANGE);
        assertEquals("one row per month of the range", 3, calendar.getAdapter().getItemCount());

        tap(0, 2026, Calendar.DECEMBER, 24);
        tap(0, 2026, Calendar.DECEMBER, 27);

        assertEquals(2, picks.size());
        assertEquals("2026-12-24|-|0", picks.get(0));
        assertEquals("2026-12-24|2026-12-27|3", picks.get(1));
        assertEquals(1, calendar.getDayPosition(new CalendarDay(2027, Calendar.JANUARY, 5)));
        assertEquals(-1, calendar.getDayPosition(new CalendarDay(2027, Calendar.MARCH, 1)));
    }

    @Test
    public void rangeRulesAndSingleMode() {
        open(SelectionMode.RANGE);
        // a day before the bookable range does nothing
        tap(0, 2026, Calendar.DECEMBER, 5);
        assertTrue(picks.isEmpty());
        // a check-out day on or before the check-in day starts over from it
        tap(0, 2026, Calendar.DECEMBER, 20);
        tap(0, 2026, Calendar.DECEMBER, 18);
        assertEquals("2026-12-18|-|0", picks.get(1));
        // a tap after a complete range starts a new one; a stay over New Year counts its nights
        tap(0, 2026, Calendar.DECEMBER, 22);
        tap(0, 2026, Calendar.DECEMBER, 30);
        tap(1, 2027, Calendar.JANUARY, 2);
        assertEquals("2026-12-30|-|0", picks.get(3));
        assertEquals("2026-12-30|2027-1-2|3", picks.get(4));

        picks.clear();
        open(SelectionMode.SINGLE);
        tap(0, 2026, Calendar.DECEMBER, 24);
        tap(1, 2027, Calendar.JANUARY, 3);
        assertEquals("2026-12-24|2026-12-24|0", picks.get(0));
        assertEquals("2027-1-3|2027-1-3|0", picks.get(1));
    }
}
