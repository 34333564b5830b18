package com.lanrito.card.page.newfeed.linechart.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Price curve of the detail page: one point per day (oldest first), the Y grid from the given
 * axis values, an optional dashed reference line and the lowest/highest price marked. Touching
 * the chart reports the nearest point to the OnChartTouchListener.
 */
public class LineChartView extends View {

    private static final int LINE_COLOR = 0xFFFF4B3C;
    private static final int GRID_COLOR = 0xFFEEEEEE;
    private static final int TEXT_COLOR = 0xFF999999;
    private static final int REFERENCE_COLOR = 0xFFFFA000;
    private static final long ANIM_DURATION = 600L;

    public interface OnChartTouchListener {
        /**
         * @param xValue x of the touched point in the view, -1 when none
         * @param yValue y of the touched point in the view, -1 when none
         * @param index  index of the point in the price list, -1 when none is touched
         * @param downY  true when the point lies in the lower half of the chart
         */
        void onPointTouched(int xValue, int yValue, int index, boolean downY);

        void onChartTouch(MotionEvent event);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint referencePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private final List<String> xLabels = new ArrayList<>();
    private final List<Integer> yAxisValues = new ArrayList<>();
    private final List<Float> prices = new ArrayList<>();

    private OnChartTouchListener touchListener;
    private boolean showMaxY = true;
    private boolean showMinY = true;
    private int pointEndInterval;
    private int startY;
    private int yOffSet;
    private float referencePrice = Float.NaN;
    private String referenceText;
    private int touchIndex = -1;
    private float progress = 1f;
    private ValueAnimator animator;
    private float startX;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(LINE_COLOR);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1.5f * density);
        gridPaint.setColor(GRID_COLOR);
        gridPaint.setStrokeWidth(1f);
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        referencePaint.setColor(REFERENCE_COLOR);
        referencePaint.setStyle(Paint.Style.STROKE);
        referencePaint.setStrokeWidth(1f * density);
        referencePaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
        pointPaint.setColor(LINE_COLOR);
        pointPaint.setStyle(Paint.Style.FILL);
    }

    public void setOnTouchListener(OnChartTouchListener listener) {
        this.touchListener = listener;
    }

    public void setShowMaxY(boolean showMaxY) {
        this.showMaxY = showMaxY;
    }

    public void setShowMinY(boolean showMinY) {
        this.showMinY = showMinY;
    }

    /**
     * Space in pixels kept right of the last point.
     */
    public void setPointEndInterval(int pointEndInterval) {
        this.pointEndInterval = pointEndInterval;
    }

    /**
     * Axis value at the bottom of the chart when no axis values are given.
     */
    public void setStartY(int startY) {
        this.startY = startY;
    }

    /**
     * Space in pixels kept above the top and below the bottom grid line.
     */
    public void setyOffSet(int yOffSet) {
        this.yOffSet = yOffSet;
    }

    /**
     * A dashed line at {@code price} labelled {@code text}; an empty or unreadable price draws none.
     */
    public void setReferenceLine(String price, String text) {
        float value = Float.NaN;
        try {
            if (price != null && price.trim().length() > 0) {
                value = Float.parseFloat(price.trim());
            }
        } catch (NumberFormatException e) {
            value = Float.NaN;
        }
        this.referencePrice = value;
        this.referenceText = text;
        invalidate();
    }

    /**
     * @param xList      date labels, today first
     * @param yValueList values of the Y grid lines, lowest to highest
     * @param yList      one price per day, oldest first
     * @param anim       draws the curve from left to right when true
     * @param animDelay  milliseconds before the animation starts
     */
    public void setData(List<String> xList, List<Integer> yValueList, List<Float> yList, boolean anim, int animDelay) {
        xLabels.clear();
        yAxisValues.clear();
        prices.clear();
        if (xList != null) {
            xLabels.addAll(xList);
        }
        if (yValueList != null) {
            yAxisValues.addAll(yValueList);
        }
        if (yList != null) {
            prices.addAll(yList);
        }
        touchIndex = -1;
        cancelAnim();
        if (anim && prices.size() > 1) {
            progress = 0f;
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(ANIM_DURATION);
            animator.setStartDelay(Math.max(0, animDelay));
            animator.addUpdateListener(animation -> {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            progress = 1f;
        }
        requestLayout();
        invalidate();
    }

    /**
     * Clears the data and any touch mark.
     */
    public void reset() {
        cancelAnim();
        xLabels.clear();
        yAxisValues.clear();
        prices.clear();
        touchIndex = -1;
        progress = 1f;
        invalidate();
    }

    /**
     * Left x of the plot area, right of the Y labels.
     */
    public float getStartX() {
        return startX;
    }

    private void cancelAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnim();
        progress = 1f;
        super.onDetachedFromWindow();
    }

    private float minAxis() {
        float min = yAxisValues.isEmpty() ? startY : yAxisValues.get(0);
        for (Integer v : yAxisValues) {
            if (v != null && v < min) {
                min = v;
            }
        }
        for (Float p : prices) {
            if (p != null && p < min) {
                min = p;
            }
        }
        return min;
    }

    private float maxAxis() {
        float max = yAxisValues.isEmpty() ? startY : yAxisValues.get(0);
        for (Integer v : yAxisValues) {
            if (v != null && v > max) {
                max = v;
            }
        }
        for (Float p : prices) {
            if (p != null && p > max) {
                max = p;
            }
        }
        return max <= minAxis() ? minAxis() + 1 : max;
    }

    private float plotTop() {
        return getPaddingTop() + yOffSet + textPaint.getTextSize();
    }

    private float plotBottom() {
        return getHeight() - getPaddingBottom() - yOffSet - textPaint.getTextSize() * 1.5f;
    }

    private float plotEnd() {
        return getWidth() - getPaddingRight() - pointEndInterval;
    }

    private float pointX(int index) {
        if (prices.size() <= 1) {
            return startX;
        }
        return startX + (plotEnd() - startX) * index / (prices.size() - 1);
    }

    private float valueY(float value) {
        float min = minAxis();
        float max = maxAxis();
        float ratio = (value - min) / (max - min);
        return plotBottom() - (plotBottom() - plotTop()) * ratio;
    }

    private static String formatValue(float value) {
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.valueOf(Math.round(value * 100) / 100f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float labelWidth = 0;
        for (Integer v : yAxisValues) {
            if (v != null) {
                labelWidth = Math.max(labelWidth, textPaint.measureText(String.valueOf(v)));
            }
        }
        startX = getPaddingLeft() + labelWidth + textPaint.getTextSize() / 2;

        // Y grid and labels
        float textHalf = (textPaint.descent() + textPaint.ascent()) / 2;
        for (Integer v : yAxisValues) {
            if (v == null) {
                continue;
            }
            float y = valueY(v);
            canvas.drawLine(startX, y, getWidth() - getPaddingRight(), y, gridPaint);
            canvas.drawText(String.valueOf(v), getPaddingLeft(), y - textHalf, textPaint);
        }

        // X labels: oldest day left, today right
        if (!xLabels.isEmpty()) {
            float baseline = getHeight() - getPaddingBottom() - yOffSet;
            String first = xLabels.get(xLabels.size() - 1);
            String last = xLabels.get(0);
            canvas.drawText(first, startX, baseline, textPaint);
            canvas.drawText(last, plotEnd() - textPaint.measureText(last), baseline, textPaint);
        }

        // reference line
        if (!Float.isNaN(referencePrice)) {
            float y = valueY(referencePrice);
            canvas.drawLine(startX, y, getWidth() - getPaddingRight(), y, referencePaint);
            if (referenceText != null && referenceText.length() > 0) {
                textPaint.setColor(REFERENCE_COLOR);
                canvas.drawText(referenceText, plotEnd() - textPaint.measureText(referenceText), y - textPaint.getTextSize() / 3, textPaint);
                textPaint.setColor(TEXT_COLOR);
            }
        }

        if (prices.isEmpty()) {
            return;
        }

        // the curve, drawn up to the animation progress
        int shown = Math.max(1, (int) Math.ceil(prices.size() * progress));
        path.reset();
        for (int i = 0; i < shown && i < prices.size(); i++) {
            float x = pointX(i);
            float y = valueY(prices.get(i) == null ? 0 : prices.get(i));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, linePaint);

        if (progress >= 1f) {
            int minIndex = 0;
            int maxIndex = 0;
            for (int i = 1; i < prices.size(); i++) {
                float p = prices.get(i) == null ? 0 : prices.get(i);
                if (p < (prices.get(minIndex) == null ? 0 : prices.get(minIndex))) {
                    minIndex = i;
                }
                if (p > (prices.get(maxIndex) == null ? 0 : prices.get(maxIndex))) {
                    maxIndex = i;
                }
            }
            if (showMinY) {
                drawMark(canvas, minIndex, false);
            }
            if (showMaxY) {
                drawMark(canvas, maxIndex, true);
            }
        }

        // touched point
        if (touchIndex >= 0 && touchIndex < prices.size()) {
            float x = pointX(touchIndex);
            canvas.drawLine(x, plotTop(), x, plotBottom(), gridPaint);
            float y = valueY(prices.get(touchIndex) == null ? 0 : prices.get(touchIndex));
            canvas.drawCircle(x, y, linePaint.getStrokeWidth() * 2.5f, pointPaint);
        }
    }

    private void drawMark(Canvas canvas, int index, boolean above) {
        float value = prices.get(index) == null ? 0 : prices.get(index);
        float x = pointX(index);
        float y = valueY(value);
        canvas.drawCircle(x, y, linePaint.getStrokeWidth() * 2f, pointPaint);
        String text = formatValue(value);
        float textWidth = textPaint.measureText(text);
        float textX = Math.min(Math.max(x - textWidth / 2, startX), getWidth() - getPaddingRight() - textWidth);
        float textY = above ? y - textPaint.getTextSize() / 2 : y + textPaint.getTextSize() * 1.3f;
        textPaint.setColor(LINE_COLOR);
        canvas.drawText(text, textX, textY, textPaint);
        textPaint.setColor(TEXT_COLOR);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (prices.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
                int index = nearestIndex(event.getX());
                if (index != touchIndex) {
                    touchIndex = index;
                    invalidate();
                }
                if (touchListener != null) {
                    float y = valueY(prices.get(index) == null ? 0 : prices.get(index));
                    touchListener.onPointTouched((int) pointX(index), (int) y, index,
                            y > (plotTop() + plotBottom()) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        if (touchListener != null) {
            touchListener.onChartTouch(event);
        }
        return true;
    }

    private int nearestIndex(float x) {
        if (prices.size() <= 1) {
            return 0;
        }
        float step = (plotEnd() - startX) / (prices.size() - 1);
        int index = step <= 0 ? 0 : Math.round((x - startX) / step);
        return Math.max(0, Math.min(prices.size() - 1, index));
    }
}
