/*
 * Countdown text view that, on each timer tick, rebuilds a two-colour line: a fixed grey label
 * followed by the remaining time in red. initView registers this view as the timer's listener.
 * onTick and onFinish then write the line through setCountdownText, and every text change or width
 * change shrinks the font until the line fits the width. Optional listeners are told about each
 * tick and about the end of the countdown.
 */
package com.lanrito.card.page.main.user.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.ex.sdk.text.TimeFormatter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.bitmap.CountDownTimer2;
import com.lanrito.card.bu.oper.widget.mix.CountdownView;

public class TakeCashCountDownView extends CountdownView implements CountDownTimer2.CountDownListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private OnCountdownNowListener countdownNowListener;
    private OnCountdownEndListener countdownEndListener;
    /**
     * Upper bound for fitting: the text size the view had when initPaint ran.
     */
    private float maxTextSize;
    /**
     * Lower bound. At 0, fitting can shrink text all the way to nothing.
     */
    private float minTextSize;
    /**
     * Separate copy of the view's paint, used only to measure trial sizes so the paint that draws
     * the text is not changed during the search.
     */
    private Paint paint;

    public TakeCashCountDownView(Context context) {
        super(context);
        // Each constructor calls initPaint after the parent constructor, so the copied paint and
        // maxTextSize reflect the attributes already applied.
        initPaint();
    }

    public TakeCashCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public TakeCashCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12498, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        paint = new Paint();
        paint.set(getPaint());
        maxTextSize = getTextSize();
        minTextSize = 0;
    }

    @Override
    public void onTextChanged(final CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if (PatchProxy.proxy(new Object[]{text, new Integer(start), new Integer(lengthBefore), new Integer(lengthAfter)}, this, changeQuickRedirect, false, 12499, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Runs after every setText and append, so the size is recomputed for the whole current
        // text. setCountdownText triggers it several times per tick, and the last pass covers the
        // full line.
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        adjustTextSize(text.toString(), getWidth());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 12500, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only a width change can alter the fit, so height-only changes skip the work.
        if (w != oldw) {
            adjustTextSize(getText().toString(), w);
        }
    }

    private void adjustTextSize(String text, int width) {
        if (PatchProxy.proxy(new Object[]{text, new Integer(width)}, this, changeQuickRedirect, false, 12501, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Width is 0 before the first layout. Nothing changes then, and onSizeChanged redoes the
        // fit once a width is known.
        if (width > 0) {
            // Example: a width of 300 with 10 px padding on each side leaves 280 px for the text.
            int availableWidth = width - getPaddingLeft() - getPaddingRight();
            float trySize = maxTextSize;
            paint.setTextSize(trySize);

            // Steps down 1 px at a time from maxTextSize until the measured text fits or the floor
            // is reached. Text that already fits keeps maxTextSize.
            while ((trySize > minTextSize) && (paint.measureText(text) > availableWidth)) {
                trySize -= 1;
                if (trySize <= minTextSize) {
                    trySize = minTextSize;
                    break;
                }
                paint.setTextSize(trySize);
            }
            // Applied in pixels, the same unit getTextSize returned for maxTextSize.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
        }
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12502, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initView();
        // Registers this view for timer callbacks, so onTick and onFinish below are what update
        // the text.
        setOnCountDownListner(this);
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12503, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Expects timer to be non-null. The timer is stopped and dropped, and initView then
        // registers this view again.
        timer.stop();
        timer = null;
        initView();
    }

    @Override
    public void onTick(long time) {
        if (PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 12504, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (countdownNowListener != null) {
            // The listener hears of the tick before the text changes.
            countdownNowListener.onTick(time);
        }
        // time is treated as seconds. Example: 3725 becomes 3,725,000 ms before formatting.
        setCountdownText(TimeFormatter.formatHourClock(time * 1000));
    }

    @Override
    public void onFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12505, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shows zero directly instead of formatting a value, then notifies the end listener.
        setCountdownText("00:00:00");
        if (null != countdownEndListener) {
            countdownEndListener.onFinish();
        }
    }

    private void setCountdownText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 12506, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing first makes each call replace the line rather than add to it.
        setText("");

        SpannableString spannableString = new SpannableString("距返现结束仅剩");
        // Span end 7 equals the label's character count, so the whole label is tinted opaque grey.
        spannableString.setSpan(new ForegroundColorSpan(0xFF616168), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        append(spannableString);

        // Two spaces separate the label from the time.
        append("  ");

        spannableString = new SpannableString(text);
        // The span covers the whole time string, whatever its length, in opaque red.
        spannableString.setSpan(new ForegroundColorSpan(0xFFFF3B24), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        append(spannableString);
    }

    /**
     * Optional. With null, onFinish simply skips the callback.
     */
    public void setOnCountdownEnd(OnCountdownEndListener listener) {
        this.countdownEndListener = listener;
    }

    /**
     * Optional. With null, onTick only updates the text.
     */
    public void setOnCountdownNow(OnCountdownNowListener untilListenerNow) {
        this.countdownNowListener = untilListenerNow;
    }

    public interface OnCountdownNowListener {
        void onTick(long time);
    }

    public interface OnCountdownEndListener {
        void onFinish();
    }

}
