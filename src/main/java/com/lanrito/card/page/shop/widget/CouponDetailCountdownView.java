/*
 * Draws a countdown as a title followed by six digit boxes for hours, minutes and seconds, with a
 * colon between each pair. The timer callbacks onTick and onFinish split the remaining time into
 * six one-character strings held in fields, then call invalidate so onDraw paints them; onFinish
 * also notifies an OnCountdownEndListener. onMeasure sizes the view from the title and, for
 * horizontally centred gravity, stores startX, the left edge from which drawCountdown lays out
 * everything. Each method first asks PatchProxy, with changeQuickRedirect and a per-method number,
 * whether another body is registered and, if so, returns that result instead of running its own.
 */
package com.lanrito.card.page.shop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;

import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.text.TimeFormatter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.bitmap.CountDownTimer2;
import com.lanrito.card.bu.oper.widget.mix.CountdownView;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;

public class CouponDetailCountdownView extends CountdownView implements CountDownTimer2.CountDownListener {
    /**
     * Passed to every PatchProxy.proxy call in this class along with the method's own number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The six digit fields are written only by onTick and read by drawCountdown; until the first
     * tick they stay empty, so the boxes are drawn with no digits.
     */
    private String hourHigh = "";
    private String minuteHigh = "";
    private String secondHigh = "";
    private String hourLow = "";
    private String minuteLow = "";
    private String secondLow = "";
    /**
     * Stays 0 unless onMeasure sees centred horizontal gravity, and keeps its last value on later
     * passes where the gravity is not centred.
     */
    private float startX;
    private OnCountdownEndListener countdownEndListener;

    private String title = "";
    /**
     * One Paint is shared by measuring and drawing, so each step sets its own colour and text
     * size; a step that skipped this would inherit whatever the previous step left.
     */
    private Paint paint;
    /**
     * These sizes are converted from dp to pixels once, through the application context, when the
     * view is created.
     */
    private int boxWidth = DensityUtils.dpToPx(CardApp.getApp(), 12);
    private int boxHeight = DensityUtils.dpToPx(CardApp.getApp(), 19);
    private int borderWidth = DensityUtils.dpToPx(CardApp.getApp(), 1);
    private int cornerRadius = DensityUtils.dpToPx(CardApp.getApp(), 2);
    private int gap = DensityUtils.dpToPx(CardApp.getApp(), 1);
    /**
     * The title and both colons use separatorColor; each box is boxColor with an innerBoxColor
     * rectangle drawn over it.
     */
    private int boxColor = 0xFF000000;
    private int innerBoxColor = 0xFF000000;
    private int separatorColor = 0xFF384953;
    /**
     * labelTextSize is used for the title and colons, digitTextSize only for the digits inside the
     * boxes.
     */
    private int labelTextSize = DensityUtils.dpToPx(CardApp.getApp(), 11.5F);
    private int digitTextSize = DensityUtils.dpToPx(CardApp.getApp(), 12);
    /**
     * Reused by both measure helpers, which overwrite it on each call.
     */
    private Rect textBounds = new Rect();

    public CouponDetailCountdownView(Context context) {
        super(context);
        init(context);
    }

    public CouponDetailCountdownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CouponDetailCountdownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors; paint is null until this runs, so measuring or drawing
     * depends on it.
     */
    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 16387, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTypeface(TypefaceHelper.getDefaultTypeface());
        paint.setTextSize(labelTextSize);
        // Passes this view, as a CountDownTimer2.CountDownListener, to the inherited setter, so
        // the onTick and onFinish overrides below are what update the digits.
        setOnCountDownListner(this);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 16388, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = measureWidth(widthMeasureSpec, widthMode);
        int height = measureHeight(heightMeasureSpec, heightMode);

        // The helper results replace what super.onMeasure stored, so getMeasuredWidth used for
        // startX below is the width from measureWidth.
        setMeasuredDimension(width, height);
        // Masking keeps only the horizontal bits, so a gravity such as CENTER_HORIZONTAL combined
        // with a vertical flag still matches.
        int gravity = getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (gravity == Gravity.CENTER || gravity == Gravity.CENTER_HORIZONTAL) {
            paint.setTextSize(digitTextSize);
            paint.setTextSize(labelTextSize);
            paint.measureText(":");

            // width of the title and the digit boxes, centred horizontally
            int countdownWidth = (int) paint.measureText(title) + boxWidth * 6 + gap * 22;
            // Integer division before the float assignment drops the half pixel, e.g. a measured
            // width of 301 with a content width of 100 gives 100, not 100.5.
            startX = (getMeasuredWidth() - countdownWidth) / 2;
        }
    }

    /**
     * When the mode is not EXACTLY, the width is 140 dp plus the title's text-bound width at label
     * size plus left and right padding; with EXACTLY the spec value is returned as passed.
     */
    private int measureWidth(int widthMeasureSpec, int widthModel) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(widthModel)}, this, changeQuickRedirect, false, 16389, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        int result = widthMeasureSpec;
        if (widthModel != MeasureSpec.EXACTLY) {
            paint.setTextSize(labelTextSize);
            paint.getTextBounds(title, 0, title.length(), textBounds);
            result = DensityUtils.dpToPx(getContext(), 140) + textBounds.width() + getPaddingLeft()
                    + getPaddingRight();
        }
        return result;
    }

    private int measureHeight(int heightMeasureSpec, int heightModel) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(heightMeasureSpec), new Integer(heightModel)}, this, changeQuickRedirect, false, 16390, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        int result = heightMeasureSpec;
        if (heightModel != MeasureSpec.EXACTLY) {
            paint.setTextSize(labelTextSize);
            paint.getTextBounds(title, 0, title.length(), textBounds);
            // Height follows the taller of the title's text bounds and the box height, plus padding.
            result = Math.max(textBounds.height(), boxHeight) + getPaddingTop() + getPaddingBottom();
        }
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 16391, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);

        drawCountdown(canvas);
    }

    /**
     * Lays out left to right from startX: title, one gap, box, one gap, box, three gaps, colon,
     * six gaps, and the same pair-and-colon pattern for minutes and seconds. The gaps add to
     * 1+1+3+6+1+3+6+1 = 22, which is the gap count onMeasure uses for its centring width.
     */
    private void drawCountdown(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 16392, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        float x = startX;

        paint.setColor(separatorColor);
        paint.setTextSize(labelTextSize);
        // Baseline that centres label-size text vertically, reused for the digits too; with a
        // height of 57, ascent -30 and descent 8, it is 57/2 - (8 - 30)/2 = 28 + 11 = 39, the
        // halving of the height dropping its remainder.
        int posHighdraw = (int) (canvas.getHeight() / 2 - (paint.descent() + paint.ascent()) / 2);
        // The title is drawn at startX and the boxes follow it, so a centred startX moves both.
        canvas.drawText(title, startX, posHighdraw, paint);

        // Advancing by the title width plus one gap places the first box right after the title.
        x += paint.measureText(title) + gap;
        paint.setColor(boxColor);
        // Each box is two rounded rectangles: the outer one spans the full view height, and the
        // inner one is inset by borderWidth on every side and painted over it.
        RectF boxRect = new RectF(x, 0, x + boxWidth, getHeight());
        canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, paint);

        paint.setColor(innerBoxColor);
        boxRect = new RectF(x + borderWidth, 0 + borderWidth, x + boxWidth - borderWidth, getHeight() - borderWidth);
        canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, paint);

        paint.setColor(Color.WHITE);
        paint.setTextSize(digitTextSize);
        // Each digit starts two gaps plus half a border into its box; with gap 3 px and
        // borderWidth 3 px that is 6 + 1 = 7 px from the box's left edge.
        canvas.drawText(hourHigh, x + gap * 2 + (borderWidth >> 1), posHighdraw, paint);
        x += boxWidth + gap;

        paint.setColor(boxColor);
        boxRect = new RectF(x, 0, x + boxWidth, getHeight());
        canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, paint);

        paint.setColor(innerBoxColor);
        boxRect = new RectF(x + borderWidth, 0 + borderWidth, x + boxWidth - borderWidth, getHeight() - borderWidth);
        canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, paint);

        paint.setColor(Color.WHITE);
        paint.setTextSize(digitTextSize);
        canvas.drawText(hourLow, x + gap * 2 + (borderWidth >> 1), posHighdraw, paint);
        // The three extra gaps after the second hour box lead to the colon, which is drawn at
        // label size inside the six-gap span that follows it.
        x += boxWidth + gap * 3;

        paint.setColor(separatorColor);
        paint.setTextSize(labelTextSize);
        canvas.drawText(":", 0, 1, x, posHighdraw, paint);

        x += gap * 6;
        paint.setColor(boxColor);
        boxRect = new RectF(x, 0, x + boxWidth, getHeight());
        canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, paint);

        paint.setColor(innerBoxColor);
        boxRect = new RectF(x + borderWidth, 0 + borderWidth, x + boxWidth - borderWidth, getHeight() - borderWidth);
        canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, paint);

        paint.setColor(Color.WHITE);
        paint.setTextSize(digitTextSize);
        canvas.drawText(minuteHigh, x + gap * 2 + (borderWidth >> 1), posHighdraw, paint);
        x += boxWidth + gap;

        paint.setColor(boxColor);
        boxRect = new RectF(x, 0, x + boxWidth, getHeight());
        canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, paint);

        paint.setColor(innerBoxColor);
        boxRect = new RectF(x + borderWidth, 0 + borderWidth, x + boxWidth - borderWidth, getHeight() - borderWidth);
        canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, paint);

        paint.setColor(Color.WHITE);
        paint.setTextSize(digitTextSize);
        canvas.drawText(minuteLow, x + gap * 2 + (borderWidth >> 1), posHighdraw, paint);
        x += boxWidth + gap * 3;

        paint.setColor(separatorColor);
        paint.setTextSize(labelTextSize);
        canvas.drawText(":", 0, 1, x, posHighdraw, paint);

        x += gap * 6;
        paint.setColor(boxColor);
        boxRect = new RectF(x, 0, x + boxWidth, getHeight());
        canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, paint);

        paint.setColor(innerBoxColor);
        boxRect = new RectF(x + borderWidth, 0 + borderWidth, x + boxWidth - borderWidth, getHeight() - borderWidth);
        canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, paint);

        paint.setColor(Color.WHITE);
        paint.setTextSize(digitTextSize);
        canvas.drawText(secondHigh, x + gap * 2 + (borderWidth >> 1), posHighdraw, paint);
        x += boxWidth + gap;

        paint.setColor(boxColor);
        boxRect = new RectF(x, 0, x + boxWidth, getHeight());
        canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, paint);

        paint.setColor(innerBoxColor);
        boxRect = new RectF(x + borderWidth, 0 + borderWidth, x + boxWidth - borderWidth, getHeight() - borderWidth);
        canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, paint);

        paint.setColor(Color.WHITE);
        paint.setTextSize(digitTextSize);
        // No advance follows the last box, so x is not used again after this digit.
        canvas.drawText(secondLow, x + gap * 2 + (borderWidth >> 1), posHighdraw, paint);

        paint.setColor(separatorColor);
        paint.setTextSize(labelTextSize);

        canvas.save();
    }

    /**
     * A null title becomes an empty string, the view is made visible, and requestLayout makes
     * onMeasure recompute the width and startX for the new title.
     */
    public void setTitle(String startStr) {
        if (PatchProxy.proxy(new Object[]{startStr}, this, changeQuickRedirect, false, 16393, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.title = StringUtils.nullToEmpty(startStr);
        ViewUtils.setVisible(this);
        requestLayout();
    }

    @Override
    public void onTick(long secondsLeft) {
        if (PatchProxy.proxy(new Object[]{new Long(secondsLeft)}, this, changeQuickRedirect, false, 16394, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The seconds count is multiplied by 1000 for the formatters; each result must be at least
        // two characters, since substring(1, 2) throws StringIndexOutOfBoundsException on a
        // shorter string, and only its first two characters are shown. For a result of "05", the
        // high digit is "0" and the low digit "5".
        String result = TimeFormatter.formatHours(secondsLeft * 1000);
        hourHigh = StringUtils.nullToEmpty(result.substring(0, 1));
        hourLow = result.substring(1, 2);

        result = TimeFormatter.formatMinutes(secondsLeft * 1000);
        minuteHigh = result.substring(0, 1);
        minuteLow = result.substring(1, 2);

        result = TimeFormatter.formatSeconds(secondsLeft * 1000);
        secondHigh = result.substring(0, 1);
        secondLow = result.substring(1, 2);

        // Only schedules a redraw; the new digits appear when onDraw next runs.
        invalidate();
    }

    public void setOnCountdownEnd(OnCountdownEndListener listener) {
        countdownEndListener = listener;
    }

    @Override
    public void onFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16395, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The end listener runs before onTick(0) updates the digits, so within onEnd the boxes
        // still hold the previous tick's values.
        if (countdownEndListener != null) {
            countdownEndListener.onEnd();
        }
        onTick(0);
    }

    //倒计时结束
    public interface OnCountdownEndListener {
        void onEnd();
    }
}
