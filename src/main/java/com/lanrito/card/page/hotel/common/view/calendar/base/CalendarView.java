/*
 * A RecyclerView that lists calendar days through a CalendarAdapter, which is built in the
 * constructor from the view's styled attributes. Nothing is shown until setupCalendar passes the
 * builder to the adapter and attaches a vertical LinearLayoutManager and the adapter. When the
 * builder allows it, setupCalendar also adds a month title decoration. That decoration is cleared
 * on detach, and getDayPosition looks up a day's position through the adapter.
 */
package com.lanrito.card.page.hotel.common.view.calendar.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrito.card.R;
import com.lanrito.card.page.hotel.common.view.calendar.base.model.CalendarDay;

public class CalendarView extends RecyclerView {

    private MonthTitleDecoration monthTitleDecoration;
    private CalendarAdapter adapter;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The adapter has to read its attributes while it is being constructed, because the
        // TypedArray is recycled right after and cannot be used again.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        adapter = new CalendarAdapter(getContext(), ta);
        ta.recycle();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The decoration exists only if setupCalendar created it, so a view that was detached
        // without setup skips the cleanup.
        if (monthTitleDecoration != null) {
            monthTitleDecoration.clear();
        }
    }

    public int getDayPosition(@NonNull CalendarDay day) {
        return adapter.getDayPosition(day);
    }

    void setupCalendar(CalendarBuilder.Builder builder) {
        DayViewFactory factory = builder.viewFactory;
        boolean animate = builder.animate;
        // Month titles need both the out-of-month flag and a view factory; the animate flag
        // decides whether the titles stick.
        if (builder.showOutOfMonth && factory != null) {
            monthTitleDecoration = new MonthTitleDecoration();
            monthTitleDecoration.setSticky(animate);
            monthTitleDecoration.setTitleFactory(factory);
            addItemDecoration(monthTitleDecoration);
        }
        adapter.setBuilder(builder);
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(adapter);
    }
}
