/*
 * Shows a countdown as hour, minute and second text views, driven by a CountDownTimer2 that
 * reports back through onTick and onFinish. The caller supplies leftTime and the elapseTime clock
 * reading it was taken at. Whenever the window and the view are both visible, resume subtracts the
 * seconds passed since that reading and restarts the timer from the remainder, while hiding or
 * detaching calls stop. Each tick, and the finish, refreshes the text and is then forwarded to an
 * optional countDownListener. Most methods first pass the call to PatchProxy and return early when
 * its result reports isSupported.
 */
package com.lanrito.card.widget.countdown;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.TimeFormatter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.bitmap.CountDownTimer2;

public class CountDownView extends LinearLayout implements CountDownTimer2.CountDownListener {

    /**
     * Created in init, which registers this view as its listener; the setters below forward their
     * values to it.
     */
    protected CountDownTimer2 countDown;

    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;

    /**
     * Seconds left as of elapseTime; resume reads it but ticks never change it, so every resume
     * starts again from this pair.
     */
    private long leftTime;

    /**
     * A SystemClock.elapsedRealtime reading in milliseconds; if it is never set, it stays 0 and
     * resume subtracts the whole time since boot.
     */
    private long elapseTime;

    public static ChangeQuickRedirect changeQuickRedirect;

    public CountDownView(Context context) {
        super(context);
        init(context);
    }


    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 22620, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(context);
        countDown = new CountDownTimer2();
        countDown.setListener(this);
        // Defaults applied on every construction path before any caller setters run: end value 0,
        // interval 1 and tick delay 1000.
        setEndValue(0);
        setSpent(1);
        setTimes(1000);
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22621, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();
        // Each lookup runs only while its field is null; a child missing from the layout leaves
        // the field null, and the text methods skip null views.
        if (hourView == null) {
            hourView = (TextView) findViewById(R.id.count_down_hour);
        }
        if (minuteView == null) {
            minuteView = (TextView) findViewById(R.id.count_down_minute);
        }
        if (secondView == null) {
            secondView = (TextView) findViewById(R.id.count_down_second);
        }
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public void setStartValue(long startValue) {
        if (PatchProxy.proxy(new Object[]{startValue}, this, changeQuickRedirect, false, 22622, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // resume calls this with the computed remainder just before start.
        countDown.setStartTime(startValue);
    }

    public void setEndValue(long endValue) {
        if (PatchProxy.proxy(new Object[]{endValue}, this, changeQuickRedirect, false, 22623, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        countDown.setEndTime(endValue);
    }

    public void setSpent(long spent) {
        if (PatchProxy.proxy(new Object[]{spent}, this, changeQuickRedirect, false, 22624, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        countDown.setInterval(spent);
    }

    public void setTimes(long times) {
        if (PatchProxy.proxy(new Object[]{times}, this, changeQuickRedirect, false, 22625, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        countDown.setTickDelay(times);
    }

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22626, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        countDown.start();
    }

    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22627, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        countDown.pause();
    }

    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22628, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        countDown.stop();
    }

    public void resume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22629, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log.d("CountDownView", "CountDownView resume mLeftTime : " + leftTime + " SystemClock.elapsedRealtime " + SystemClock.elapsedRealtime() + " clock " + elapseTime + " elapse time : " + (SystemClock.elapsedRealtime() - elapseTime) / 1000);
        }
        // Integer division drops partial seconds: with leftTime 120 and elapseTime read 30,500 ms
        // ago, 30500 / 1000 is 30, so the countdown restarts from 90.
        long countDownTime = leftTime - (SystemClock.elapsedRealtime() - elapseTime) / 1000;
        if (Log2.isEnabled()) {
            Log2.logInfo("CountDownView", "CountDownView resume left time : " + countDownTime);
        }
        // A remainder of zero or less never starts the timer; it calls stop() when leftTime itself
        // is 0 and pause() while the view is visible, and both calls can run.
        if (countDownTime > 0) {
            setStartValue(countDownTime);
            start();
        } else {
            if (leftTime == 0) {
                stop();
            }
            if (getVisibility() == View.VISIBLE) {
                pause();
            }
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        if (PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect, false, 22630, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onWindowVisibilityChanged(visibility);
        // Both the window and this view must be visible; any other combination stops the
        // countdown, and the next visible state recomputes the remainder in resume.
        if (visibility == View.VISIBLE && getVisibility() == View.VISIBLE) {
            resume();
        } else {
            stop();
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22631, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22632, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Detaching stops the countdown, just as an invisible window does.
        stop();
    }

    public void setOnCountDownListner(CountDownTimer2.CountDownListener listner) {
        if (PatchProxy.proxy(new Object[]{listner}, this, changeQuickRedirect, false, 22633, new Class[]{CountDownTimer2.CountDownListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the same timer setListener call that init uses to register this view;
        // setCountDownListner instead stores a listener that this view calls itself after updating
        // the text.
        countDown.setListener(listner);
    }

    /**
     * Pass the elapsedRealtime reading taken at the moment the matching leftTime was known.
     */
    public void setelapseTime(long clock) {
        this.elapseTime = clock;
    }

    @Override
    public void onTick(long curValue) {
        if (PatchProxy.proxy(new Object[]{curValue}, this, changeQuickRedirect, false, 22634, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log.d("CountDownView", "CountDownView onCountDown curValue : " + curValue);
        }
        // The text updates before the outer listener runs, so the listener sees the display
        // already showing curValue.
        updateTimeText(curValue);
        if (countDownListener != null) {
            countDownListener.onTick(curValue);
        }
    }

    public void updateTimeText(long curValue) {
        if (PatchProxy.proxy(new Object[]{curValue}, this, changeQuickRedirect, false, 22635, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 时
        long mHour = curValue * 1000;
        long mMinute = curValue * 1000;
        long mSecond = curValue * 1000;

        // curValue is taken as seconds and multiplied by 1000 into milliseconds for TimeFormatter,
        // so 3725 becomes 3725000; the three copies hold the same value.
        String hour = String.valueOf(TimeFormatter.hourOfDay(mHour));
        if (hourView != null) {
            hourView.setText(hour);
        }
        // 分
        String minute = String.valueOf(TimeFormatter.minuteOfHour(mMinute));
        if (minuteView != null) {
            minuteView.setText(minute);
        }
        // 秒
        String second = String.valueOf(TimeFormatter.secondOfMinute(mSecond));
        if (secondView != null) {
            secondView.setText(second);
        }
    }

    @Override
    public void onFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22636, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log.d("CountDownView", "CountDownView onCountDownEnd");
        }
        // Sets the display to the zero value before forwarding the finish.
        updateTimeText(0);
        if (countDownListener != null) {
            countDownListener.onFinish();
        }
    }

    public void setTimeText(String hour, String min, String second) {
        if (PatchProxy.proxy(new Object[]{hour, min, second}, this, changeQuickRedirect, false, 22637, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Writes the given strings unchanged, bypassing TimeFormatter; the next onTick overwrites
        // them.
        if (hourView != null) {
            hourView.setText(hour);
        }
        if (minuteView != null) {
            minuteView.setText(min);
        }
        if (secondView != null) {
            secondView.setText(second);
        }
    }

    /**
     * Optional outer listener, null until setCountDownListner is called; onTick and onFinish check
     * it on every call.
     */
    private CountDownTimer2.CountDownListener countDownListener;

    public void setCountDownListner(CountDownTimer2.CountDownListener countDownListner) {
        this.countDownListener = countDownListner;
    }
}
