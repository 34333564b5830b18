/*
 * Draws a one-line countdown: a label in one size and color, then after a gap the remaining time
 * as an hour clock, and after the end a single centered end message instead. onTick and onFinish,
 * the CountDownTimer2.CountDownListener callbacks registered in init, update it. onTick stores the
 * formatted time and invalidates, and onFinish sets finished, invalidates and tells the end
 * listener. The finished flag is shared by measuring and drawing, so both switch between the two
 * layouts together. The setters only store values, which take effect at the next measure or draw.
 */
package com.lanrito.card.bu.user.redbag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.text.TimeFormatter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.bitmap.CountDownTimer2;
import com.lanrito.card.bu.oper.widget.mix.CountdownView;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;

/**
 * 红包倒计时控件
 */
public class RedbagCountdownView extends CountdownView implements CountDownTimer2.CountDownListener {
    /**
     * Passed to each PatchProxy.proxy call in this class; this class never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional; onFinish null-checks it before calling onEnd.
     */
    private CountdownEndListener endListener;
    /**
     * The three texts start empty, so measuring or drawing before the first tick or setter call
     * has a string to work with.
     */
    private String contentText = "";
    private String countdownText = "";
    private String endContent = "";

    /**
     * ARGB colors: grey for the label, white for the countdown and end text.
     */
    private int contentTextColor = 0xFF999999;
    private int countdownTextColor = 0xFFFFFFFF;
    private int endContentColor = 0xFFFFFFFF;

    /**
     * Pixel sizes are converted once from dp with the application context, when the view is
     * constructed. splitWidth is the horizontal gap between label and countdown.
     */
    private int splitWidth = DensityUtils.dpToPx(CardApp.getApp(), 0.5f);
    private int contentTextSize = DensityUtils.dpToPx(CardApp.getApp(), 16);
    private int countdownTextSize = DensityUtils.dpToPx(CardApp.getApp(), 12.5f);
    private int endContentSize = DensityUtils.dpToPx(CardApp.getApp(), 12.5f);
    private Paint paint;
    private Rect textBounds;
    /**
     * False while ticking and true after onFinish. onTick clears it again, so a restarted timer
     * returns to the two-part layout.
     */
    private boolean finished;

    public RedbagCountdownView(Context context) {
        super(context);
        init(context);
    }

    public RedbagCountdownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RedbagCountdownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors. The one Paint is reused for every text, so each measure
     * and draw sets its size (and color) first, because the last caller's settings stay on it.
     */
    private void init(Context context) {
        // When PatchProxy.proxy reports isSupported, the method returns here and skips its own
        // body. Each method below that calls it follows the same rule and returns the proxied
        // result where there is one.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 5287, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(TypefaceHelper.getDefaultTypeface());
        // Registers this view, which implements CountDownTimer2.CountDownListener, with the base
        // view so that onTick and onFinish below can be called.
        setOnCountDownListner(this);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 5288, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The base measure runs first, and its result is then replaced by setMeasuredDimension.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // widthSize and heightSize hold the spec modes, not sizes; the two helpers branch on them.
        int widthSize = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getMode(heightMeasureSpec);
        int width = measureWidth(widthMeasureSpec, widthSize);
        int height = measureHeight(heightMeasureSpec, heightSize);
        setMeasuredDimension(width, height);
    }

    private int measureWidth(int widthMeasureSpec, int widthSize) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(widthSize)}, this, changeQuickRedirect, false, 5289, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int width = widthMeasureSpec;
        // Only UNSPECIFIED mode computes a width from the text. In the finished state only the end
        // message is measured, at its own size.
        if (widthSize == MeasureSpec.EXACTLY || widthSize == MeasureSpec.AT_MOST) {

        } else {
            if (finished) {
                paint.setTextSize(endContentSize);
                width = (int) paint.measureText(endContent) + getPaddingLeft() + getPaddingRight();
            } else {
                // Width is content + gap + countdown + horizontal padding, e.g. 60 + 1 + 40 + 0 =
                // 101 px, each text measured at the size it is drawn in.
                paint.setTextSize(contentTextSize);
                float contentWidth = paint.measureText(contentText);
                paint.setTextSize(countdownTextSize);
                width = (int) (contentWidth + paint.measureText(countdownText) + splitWidth + getPaddingLeft() + getPaddingRight());
            }
        }
        return width;
    }

    private int measureHeight(int heightMeasureSpec, int heightSize) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(heightMeasureSpec), new Integer(heightSize)}, this, changeQuickRedirect, false, 5290, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int height = heightMeasureSpec;
        if (heightSize == MeasureSpec.EXACTLY || heightSize == MeasureSpec.AT_MOST) {
        } else {
            // val is the taller of the two live text sizes, since both share one line. For
            // example, 48 and 38 px with 4 px top and bottom padding give 56 px. Height uses the
            // text size itself, not font metrics.
            int val = contentTextSize > countdownTextSize ? contentTextSize : countdownTextSize;
            if (finished) {
                height = endContentSize + getPaddingTop() + getPaddingBottom();
            } else {
                height = val + getPaddingTop() + getPaddingBottom();
            }
        }
        return height;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 5291, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        drawContent(canvas);
    }

    private void drawContent(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 5292, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        if (finished) {
            // The bounds cover the whole measured view, so the end message is centered in it both
            // horizontally and vertically.
            textBounds = new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight());
            paint.setColor(endContentColor);
            paint.setTextSize(endContentSize);
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            // This baseline centers the font's top-to-bottom box. With bounds 0..40, top -30 and
            // bottom 8, (40 + 0 - 8 + 30) / 2 = 31.
            int baseline = (textBounds.bottom + textBounds.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
            // CENTER alignment makes the x passed to drawText the middle of the text; the setting
            // stays on the shared paint.
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(endContent, textBounds.centerX(), baseline, paint);
        } else {
            // The label starts at the left edge, x = 0.
            float text_baseLine_x = 0;
            float text_baseLine_y;

            paint.setColor(contentTextColor);
            paint.setTextSize(contentTextSize);
            // Centers the text vertically from the current size's ascent and descent. For height
            // 40, ascent -28 and descent 8: 20 - (8 - 28) / 2 = 30. getHeight() / 2 is integer
            // division.
            text_baseLine_y = (int) ((canvas.getHeight() / 2) - (paint.descent() + paint.ascent()) / 2);
            // The diagnostic string is formatted only when Log2 is enabled.
            if (Log2.isEnabled()) {
                Log2.logWarning("RedbagCountDown", String.format("canvas height : %s  startX : %s  startY : %s  descent: %s  ascent: %s", canvas.getHeight(), text_baseLine_x, text_baseLine_y, paint.descent(), paint.ascent()));
            }
            canvas.drawText(contentText, text_baseLine_x, text_baseLine_y, paint);
            // The countdown starts after the label's width at the label size plus splitWidth, e.g.
            // 60 + 1 = 61 px. This has to be measured before the paint switches to the countdown
            // size.
            text_baseLine_x = text_baseLine_x + (paint.measureText(contentText) + splitWidth);

            paint.setColor(countdownTextColor);
            paint.setTextSize(countdownTextSize);
            // Recomputed for the countdown size, so each text is centered vertically on its own.
            text_baseLine_y = (int) ((canvas.getHeight() / 2) - (paint.descent() + paint.ascent()) / 2);
            if (Log2.isEnabled()) {
                Log2.logWarning("RedbagCountDown", String.format("canvas height : %s  startX : %s  startY : %s  descent: %s  ascent: %s", canvas.getHeight(), text_baseLine_x, text_baseLine_y, paint.descent(), paint.ascent()));
            }
            canvas.drawText(countdownText, text_baseLine_x, text_baseLine_y, paint);
        }
        canvas.save();
    }

    @Override
    public void onTick(long remainingSeconds) {
        if (PatchProxy.proxy(new Object[]{new Long(remainingSeconds)}, this, changeQuickRedirect, false, 5293, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        finished = false;
        // Seconds are scaled by 1000 before formatHourClock, e.g. 90 s is passed as 90000.
        countdownText = TimeFormatter.formatHourClock(remainingSeconds * 1000);
        // Redraws with the new countdown text.
        invalidate();
    }

    @Override
    public void onFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5294, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Set before invalidate, so the queued redraw draws the end message.
        finished = true;
        invalidate();
        // Read into a local once, so the null check and the call use the same listener.
        CountdownEndListener listener = this.endListener;
        if (listener != null) {
            listener.onEnd();
        }
    }

    public void setCountdownEndListener(CountdownEndListener endListener) {
        this.endListener = endListener;
    }

    /**
     * Empty body: the superclass handling of window visibility changes is never run for this view.
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {}

    /**
     * This and the other plain setters only store the value. Nothing is remeasured or redrawn
     * until the view next measures or draws.
     */
    public void setCountdownTextSize(int countdownTextSize) {
        this.countdownTextSize = countdownTextSize;
    }

    public void setCountdownTextColor(int countdownTextColor) {
        this.countdownTextColor = countdownTextColor;
    }

    public void setContentText(String contentText) {
        if (PatchProxy.proxy(new Object[]{contentText}, this, changeQuickRedirect, false, 5295, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // null becomes an empty string, so measureText and drawText always get a text.
        this.contentText = StringUtils.nullToEmpty(contentText);
    }

    public void setContentTextColor(int contentTextColor) {
        this.contentTextColor = contentTextColor;
    }

    public void setContextTextSize(int contentTextSize) {
        if (PatchProxy.proxy(new Object[]{new Integer(contentTextSize)}, this, changeQuickRedirect, false, 5296, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.contentTextSize = contentTextSize;
        // Also set on the shared paint, though measure and draw set the size again before each
        // use.
        paint.setTextSize(contentTextSize);
    }

    public void setSplit(int splitSize) {
        this.splitWidth = splitSize;
    }

    /**
     * Called from onFinish after the view has been invalidated.
     */
    public interface CountdownEndListener {
        void onEnd();
    }

    public void setCountdownEndContent(String endContent) {
        this.endContent = endContent;
    }

    public void setCountdownEndContentColor(int color) {
        this.endContentColor = color;
    }

    /**
     * The value is used as-is as a Paint text size, which is in pixels.
     */
    public void setCountdownEndSize(int sp) {
        this.endContentSize = sp;
    }
}
