package com.lanrito.card.page.hotel.common.view.calendar.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrito.card.R;
import com.lanrito.card.page.hotel.common.view.calendar.base.model.CalendarDay;
import com.lanrito.card.page.hotel.common.view.calendar.base.model.CalendarSelectDay;
import com.lanrito.card.page.hotel.common.view.calendar.base.util.CalendarUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * One row per month of the builder's date range, each a seven-column grid of days (Sunday
 * first). Days outside the range can't be picked. In RANGE mode the first tap picks the first
 * day and the second a later last day; in SINGLE mode a tap picks one day. Every change is
 * reported to the builder's SelectListener.
 */
public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.MonthHolder> implements MonthTitleDecoration.DateProvider {

    private final Context context;
    private final int dayTextColor;
    private final int disabledTextColor;
    private final int selectedColor;
    private final int selectedTextColor;
    private final int rangeColor;
    private final float dayHeight;
    private final float dayTextSize;
    private final float hintTextSize;

    private CalendarBuilder.Builder builder;
    private Calendar firstMonth;
    private int monthCount;
    private CalendarSelectDay selectDay = new CalendarSelectDay();

    public CalendarAdapter(Context context, TypedArray ta) {
        this.context = context;
        this.dayTextColor = ta.getColor(R.styleable.CalendarView_cvDayTextColor, Color.parseColor("#333333"));
        this.disabledTextColor = ta.getColor(R.styleable.CalendarView_cvDisabledTextColor, Color.parseColor("#CCCCCC"));
        this.selectedColor = ta.getColor(R.styleable.CalendarView_cvSelectedColor, Color.parseColor("#FF6E00"));
        this.selectedTextColor = ta.getColor(R.styleable.CalendarView_cvSelectedTextColor, Color.WHITE);
        this.rangeColor = ta.getColor(R.styleable.CalendarView_cvRangeColor, Color.parseColor("#FFF0E5"));
        this.dayHeight = ta.getDimension(R.styleable.CalendarView_cvDayHeight, CalendarUtils.dipToPx(context, 52));
        this.dayTextSize = ta.getDimension(R.styleable.CalendarView_cvDayTextSize, CalendarUtils.spToPx(context, 15));
        this.hintTextSize = CalendarUtils.spToPx(context, 10);
    }

    void setBuilder(CalendarBuilder.Builder builder) {
        this.builder = builder;
        firstMonth = Calendar.getInstance();
        firstMonth.setTime(builder.startDate == null ? new Date() : builder.startDate);
        firstMonth.set(Calendar.DAY_OF_MONTH, 1);
        Calendar last = Calendar.getInstance();
        last.setTime(builder.endDate == null ? firstMonth.getTime() : builder.endDate);
        monthCount = Math.max(1, CalendarUtils.monthsBetween(firstMonth, last) + 1);
        selectDay = new CalendarSelectDay();
        if (builder.selectDay != null) {
            selectDay.setFirstSelectDay(builder.selectDay.getFirstSelectDay());
            selectDay.setLastSelectDay(builder.selectDay.getLastSelectDay());
            selectDay.setRangeSelectDay(builder.selectDay.getRangeSelectDay());
        }
        notifyDataSetChanged();
    }

    /**
     * Row of the month holding {@code day}, or -1 when it lies outside the calendar.
     */
    public int getDayPosition(@NonNull CalendarDay day) {
        if (firstMonth == null) {
            return -1;
        }
        int index = (day.getYear() - firstMonth.get(Calendar.YEAR)) * 12 + day.getMonth() - firstMonth.get(Calendar.MONTH);
        return index >= 0 && index < monthCount ? index : -1;
    }

    @Override
    public Date getDate(int position) {
        return monthStart(position).getTime();
    }

    private Calendar monthStart(int position) {
        Calendar month = (Calendar) (firstMonth == null ? Calendar.getInstance() : firstMonth).clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, position);
        return month;
    }

    @Override
    public int getItemCount() {
        return builder == null ? 0 : monthCount;
    }

    @NonNull
    @Override
    public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MonthView view = new MonthView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MonthHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MonthHolder holder, int position) {
        ((MonthView) holder.itemView).bindMonth(monthStart(position));
    }

    private static int key(int year, int month, int day) {
        return (year * 12 + month) * 32 + day;
    }

    private static int key(CalendarDay day) {
        return day == null ? -1 : key(day.getYear(), day.getMonth(), day.getDay());
    }

    private boolean isSelectable(int year, int month, int day) {
        int k = key(year, month, day);
        if (builder.startDate != null) {
            Calendar start = Calendar.getInstance();
            start.setTime(builder.startDate);
            if (k < key(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH))) {
                return false;
            }
        }
        if (builder.endDate != null) {
            Calendar end = Calendar.getInstance();
            end.setTime(builder.endDate);
            return k <= key(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        }
        return true;
    }

    private void onDayClicked(CalendarDay day) {
        CalendarDay first = selectDay.getFirstSelectDay();
        boolean range = builder.selectionMode == SelectionMode.RANGE;
        if (!range) {
            selectDay.setFirstSelectDay(day);
            selectDay.setLastSelectDay(day);
            selectDay.setRangeSelectDay(0);
        } else if (first == null || selectDay.getLastSelectDay() != null || key(day) <= key(first)) {
            // a new range starts with this day
            selectDay.setFirstSelectDay(day);
            selectDay.setLastSelectDay(null);
            selectDay.setRangeSelectDay(0);
        } else {
            selectDay.setLastSelectDay(day);
            selectDay.setRangeSelectDay(CalendarUtils.daysBetween(first.toCalendar(), day.toCalendar()));
        }
        notifyDataSetChanged();
        if (builder.selectListener != null) {
            builder.selectListener.onSelect(selectDay);
        }
    }

    static class MonthHolder extends RecyclerView.ViewHolder {
        MonthHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Draws the days of one month and turns a tap into a day.
     */
    @SuppressLint("ViewConstructor")
    private class MonthView extends View {

        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF cell = new RectF();
        private final GestureDetector detector;
        private int year;
        private int month;
        private int firstColumn;
        private int dayCount;

        MonthView(Context context) {
            super(context);
            textPaint.setTextAlign(Paint.Align.CENTER);
            detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    int day = dayAt(e.getX(), e.getY());
                    if (day > 0 && isSelectable(year, month, day)) {
                        onDayClicked(new CalendarDay(year, month, day));
                        return true;
                    }
                    return false;
                }
            });
        }

        void bindMonth(Calendar monthStart) {
            year = monthStart.get(Calendar.YEAR);
            month = monthStart.get(Calendar.MONTH);
            firstColumn = monthStart.get(Calendar.DAY_OF_WEEK) - 1;
            dayCount = monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);
            requestLayout();
            invalidate();
        }

        private int rows() {
            return (firstColumn + dayCount + 6) / 7;
        }

        private float cellWidth() {
            return (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        }

        int dayAt(float x, float y) {
            int column = (int) ((x - getPaddingLeft()) / cellWidth());
            int row = (int) ((y - getPaddingTop()) / dayHeight);
            if (column < 0 || column > 6 || row < 0 || row >= rows()) {
                return -1;
            }
            int day = row * 7 + column - firstColumn + 1;
            return day >= 1 && day <= dayCount ? day : -1;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (rows() * dayHeight) + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(width, height);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return detector.onTouchEvent(event) || super.onTouchEvent(event);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int firstKey = key(selectDay.getFirstSelectDay());
            int lastKey = key(selectDay.getLastSelectDay());
            float width = cellWidth();
            for (int day = 1; day <= dayCount; day++) {
                int index = firstColumn + day - 1;
                float left = getPaddingLeft() + (index % 7) * width;
                float top = getPaddingTop() + (index / 7) * dayHeight;
                cell.set(left, top, left + width, top + dayHeight);
                int k = key(year, month, day);
                boolean isFirst = k == firstKey;
                boolean isLast = k == lastKey;
                boolean inRange = lastKey > 0 && k > firstKey && k < lastKey;
                String hint = null;
                if (isFirst || isLast) {
                    fillPaint.setColor(selectedColor);
                    canvas.drawRect(cell, fillPaint);
                    textPaint.setColor(selectedTextColor);
                    if (builder.selectionMode == SelectionMode.RANGE && firstKey != lastKey) {
                        hint = isFirst ? "入住" : "离店";
                    }
                } else if (inRange) {
                    fillPaint.setColor(rangeColor);
                    canvas.drawRect(cell, fillPaint);
                    textPaint.setColor(dayTextColor);
                } else {
                    textPaint.setColor(isSelectable(year, month, day) ? dayTextColor : disabledTextColor);
                }
                textPaint.setTextSize(dayTextSize);
                float baseline = hint == null ? cell.centerY() - (textPaint.descent() + textPaint.ascent()) / 2
                        : cell.centerY() - textPaint.descent();
                canvas.drawText(String.valueOf(day), cell.centerX(), baseline, textPaint);
                if (hint != null) {
                    textPaint.setTextSize(hintTextSize);
                    canvas.drawText(hint, cell.centerX(), cell.centerY() - textPaint.ascent() + 2, textPaint);
                }
            }
        }
    }
}
