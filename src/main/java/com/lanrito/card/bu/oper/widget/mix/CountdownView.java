/*
 * A text view that drives a CountDownTimer2 and lines it up again with real elapsed time whenever
 * it becomes visible. The caller stores a remaining count with setLeftTime and a base clock with
 * setelapseTime. syncLeftTime subtracts the whole seconds elapsed since that base, then either
 * restarts the timer from what is left or pauses and ends it. Window visibility changes and
 * detachment pause the timer, so it is started again only while both the window and the view are
 * visible.
 */
package com.lanrito.card.bu.oper.widget.mix;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.ex.sdk.common.util.log.Log2;
import com.lanrito.card.bitmap.CountDownTimer2;
import com.lanrito.card.view.CpTextView;

public class CountdownView extends CpTextView {

    protected CountDownTimer2 timer;
    private long leftTime;
    private long baseClock;

    public CountdownView(Context context) {
        super(context);
        initView();
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Every constructor calls this, so each instance owns its own timer with end value 0, interval
     * 1 and tick delay 1000 before any caller changes them.
     */
    public void initView() {
        timer = new CountDownTimer2();
        setEndValue(0);
        setSpent(1);
        setTimes(1000);
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public void setStartValue(long startValue) {
        timer.setStartTime(startValue);
    }

    public void setEndValue(long endValue) {
        timer.setEndTime(endValue);
    }

    public void setSpent(long spent) {
        timer.setInterval(spent);
    }

    public void setTimes(long times) {
        timer.setTickDelay(times);
    }

    public void start() {
        timer.start();
    }

    public void stop() {
        timer.pause();
    }

    public void finish() {
        timer.stop();
    }

    public void syncLeftTime() {
        if (Log2.isEnabled()) {
            Log2.logInfo("CountdownView", "mLeftTime : " + leftTime + " SystemClock.elapsedRealtime "
                    + SystemClock.elapsedRealtime() + " clock " + baseClock + " elapse time : "
                    + (SystemClock.elapsedRealtime() - baseClock) / 1000);
        }

        // baseClock is compared with SystemClock.elapsedRealtime, so it must come from that clock,
        // in milliseconds; the difference is truncated to whole seconds. Example: leftTime 60,
        // baseClock 10000 and now 25500 give 60 - 15 = 45.
        long leftsecondTime = leftTime - (SystemClock.elapsedRealtime() - baseClock)/1000;

        if (Log2.isEnabled()) {
            Log2.logInfo("CountdownView", "left time : " + leftsecondTime);
        }

        if (leftsecondTime > 0) {
            setStartValue(leftsecondTime);
            start();
        } else {
            // When no time is left, the timer is paused only if the stored count was zero, and it
            // is ended through finish only while this view is visible.
            if (leftTime == 0) {
                stop();
            }
            if (getVisibility() == VISIBLE) {
                finish();
            }
        }

    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Resync only when both the window and this view are shown; any other combination pauses
        // the timer.
        if (visibility == View.VISIBLE && getVisibility() == View.VISIBLE) {
            syncLeftTime();
        } else {
            stop();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pause on detach, the same as the hidden-window case.
        stop();
    }

    public void setOnCountDownListner(CountDownTimer2.CountDownListener listner) {
        timer.setListener(listner);
    }

    /**
     * Stores the base that syncLeftTime subtracts from the current SystemClock.elapsedRealtime
     * value, so pass a value from that clock in milliseconds.
     */
    public void setelapseTime(long baseClock) {
        this.baseClock = baseClock;
    }
}
