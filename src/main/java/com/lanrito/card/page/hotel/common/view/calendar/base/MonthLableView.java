/*
 * Draws one row of weekday labels split into seven equal cells, with the first and last cells in
 * the weekend colour and the rest in the weekday colour. The labels, both colours and the text
 * size come from styled attributes. Anything not set falls back to the built-in labels, the
 * hard-coded colours and 13sp. The height is one line of text plus vertical padding. onSizeChanged
 * divides the padded width into cells, and onDraw uses that cell width.
 */
package com.lanrito.card.page.hotel.common.view.calendar.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lanrito.card.R;
import com.lanrito.card.page.hotel.common.view.calendar.base.util.CalendarUtils;

public class MonthLableView extends View {
    private static final String[] WEEK_LABELS = {"日", "一", "二", "三", "四", "五", "六"};

    private CharSequence[] labels;

    private Paint paint;
    private float textSize;
    private int defaultTextSize;

    private Paint.FontMetrics fontMetrics;
    private int textColor = Color.parseColor("#000000");

    private int highlightColor = Color.parseColor("#FF6E00");

    private RectF rect;

    private int columnCount = 7;

    private float cellWidth;

    private int weekendColor;
    private int weekdayColor;

    public MonthLableView(Context context) {
        this(context, null);
    }

    public MonthLableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthLableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultTextSize = CalendarUtils.spToPx(context, 13.0f);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MonthLableView);
        // Attributes are read by their index in the styleable: 0 is labels, 1 is weekday colour, 2
        // is text size and 3 is weekend colour.
        weekendColor = ta.getColor(3, highlightColor);
        weekdayColor = ta.getColor(1, textColor);
        textSize = ta.getDimension(2, defaultTextSize);
        labels = ta.getTextArray(0);
        // onDraw reads seven entries, so a label array supplied through the attribute needs at
        // least seven items.
        if (labels == null) {
            labels = WEEK_LABELS;
        }
        ta.recycle();
        initPaint();
    }

    private void initPaint() {
        rect = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
        fontMetrics = new Paint.FontMetrics();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.getFontMetrics(fontMetrics);
        // Height is the font's ascent-to-descent span. For example, ascent -12 and descent 3 give
        // 15px, plus top and bottom padding.
        setMeasuredDimension(widthMeasureSpec, (int) (fontMetrics.descent - fontMetrics.ascent) + getPaddingTop() + getPaddingBottom());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: w=720 with 20px padding on each side gives 680/7 ≈ 97.1px per cell.
        this.cellWidth = (w - getPaddingLeft() - getPaddingRight()) / (columnCount * 1.0f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.getFontMetrics(fontMetrics);
        float l = getPaddingLeft();
        int t = getPaddingTop();
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < columnCount; i++) {
            rect.set(l, t, l + cellWidth, t + availableHeight);
            // With the default labels, columns 0 and 6 are Sunday and Saturday.
            if (i == 0 || i == columnCount - 1) {
                paint.setColor(weekendColor);
            } else {
                paint.setColor(weekdayColor);
            }
            // This offset moves the text's centre onto the cell's vertical centre. With ascent -12
            // and descent 3, it is 7.5 - 3 = 4.5px below centerY.
            float baseLine = ((fontMetrics.descent - fontMetrics.ascent) / 2) - fontMetrics.descent;
            float dy = rect.centerY() + baseLine;
            canvas.drawText(labels[i].toString(), rect.centerX(), dy, paint);
            // Move to the next cell's left edge.
            l += cellWidth;
        }
    }
}
