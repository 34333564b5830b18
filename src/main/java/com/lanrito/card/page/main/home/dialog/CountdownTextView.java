/*
 * Text view running a 60-second resend countdown: while counting it is disabled and shows the
 * seconds left, and at zero it restores the text it had when built and re-enables. A caller starts
 * it by calling tick once; each tick queues the next one second later through the view's own
 * Handler, and initView resets the count and cancels a pending tick.
 */
package com.lanrito.card.page.main.home.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import com.lanrito.card.view.CpTextView;

public class CountdownTextView extends CpTextView {
    private int remainingSeconds = 60;
    private String originalText = "";
    private CountdownHandler handler;

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            handler = new CountdownHandler();
            // Captures the text present at construction; text set later is not what gets restored.
            originalText = getText().toString();
        } catch (Exception e) {
        }
    }

    public void initView() {
        remainingSeconds = 60;
        if (handler != null) {
            handler.removeMessages(0);
        }
    }

    public void tick() {
        // The first tick from 60 shows 59, so the count reaches 0 on the 60th tick, about 59
        // seconds after the first.
        remainingSeconds --;
        if (remainingSeconds <= 0) {
            setEnabled(true);
            // Resets the count to 60 and drops any queued tick, so the next tick starts a fresh
            // countdown.
            initView();
            setText(originalText);
        } else {
            setEnabled(false);
            setText(String.format("%ss后重新获取", remainingSeconds));
            handler.scheduleTick(1000);
        }
    }


    class CountdownHandler extends Handler {
        public void scheduleTick(long delayMillis) {
            // Removing first keeps at most one tick queued when tick runs more than once.
            removeMessages(0);
            sendMessageDelayed(obtainMessage(0), delayMillis);
        }

        @Override
        public void handleMessage(Message msg) {
            tick();
        }
    }
}
