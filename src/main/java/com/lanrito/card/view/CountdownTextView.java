/*
 * Text view that counts down from 60 seconds. initView disables it and queues the first tick a
 * second later. Each tick decrements the counter, reports it to an optional CountDownListener, and
 * either queues the next tick or, at zero, re-enables the view. At zero it also resets the counter
 * and restores the text captured at construction.
 */
package com.lanrito.card.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CountdownTextView extends CpTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int countdown = 60; // 倒计时剩余秒数
    private TextTickHandler timer; // 延时器
    private String defaultText = "";
    private CountDownListener countDownListener;

    public CountdownTextView(Context context) {
        super(context, null);
    }

    public CountdownTextView(Context context, AttributeSet attr) {
        super(context, attr);
        try {
            timer = new TextTickHandler();
            defaultText = super.getText().toString();
        } catch (Exception e) {
        }
    }

    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22181, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Starts without decrementing, so the first tick, one second later, takes the count to 59.
        this.setEnabled(false);
        this.setText(String.format("", countdown));
        timer.postTick(1000);
    }

    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22182, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the count and pending ticks are reset; tick's finishing branch restores text and
        // enabled state.
        countdown = 60;
        if (timer != null)
            timer.removeMessages(0);
    }

    public void tick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22183, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        --countdown;
        // The listener receives every value from 59 down to 0, including the final 0 just before
        // the reset.
        if (countDownListener != null) {
            countDownListener.onTick(countdown);
        }
        if (countdown <= 0) {
            setEnabled(true);
            this.reset();
            setText(defaultText);
        } else {
            setEnabled(false);
            setText(String.format("", countdown));
            timer.postTick(1000);
        }
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    /**
     * Each delayed message runs the outer tick, which queues the next one until the count ends.
     */
    class TextTickHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 22184, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            tick();
        }

        public void postTick(long delayMillis) {
            if (PatchProxy.proxy(new Object[]{new Long(delayMillis)}, this, changeQuickRedirect, false, 22185, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Removing the pending message first keeps at most one tick queued at a time.
            removeMessages(0);
            sendMessageDelayed(obtainMessage(0), delayMillis);
        }
    }

    public interface CountDownListener {
        void onTick(int seconds);
    }
}
