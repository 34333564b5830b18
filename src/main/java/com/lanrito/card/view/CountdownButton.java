/*
 * Button that counts down from 60 seconds once tick() is first called. Each tick decrements the
 * counter, shows it and disables the button. The inner Handler calls tick again about a second
 * later until zero, when the button is re-enabled and shows the text it had at construction.
 */
package com.lanrito.card.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.Button;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 倒计时按钮
 */
public class CountdownButton extends Button {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The first tick shows 59. The 60th tick brings it to 0, which re-enables the button and
     * resets this to 60.
     */
    private int countdown = 60; // 倒计时剩余秒数
    private String defaultText = ""; // 按钮默认文字
    private ButtonTickHandler timer; // 延时器

    public CountdownButton(Context context, AttributeSet attr) {
        super(context, attr);
        try {
            timer = new ButtonTickHandler();
            defaultText = super.getText().toString();
        } catch (Exception e) {
        }
    }

    /**
     * Restores the count and drops pending ticks but leaves text and enabled state alone; tick's
     * finishing branch sets those itself.
     */
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22177, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        countdown = 60;
        if (timer != null)
            timer.removeMessages(0);
    }

    public void tick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22178, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        --countdown;

        if (countdown <= 0) {
            setEnabled(true);
            this.reset();
            setText(defaultText);
        } else {
            setEnabled(false);
            setText(countdown + "");
            timer.postTick(1000);
        }
    }

    /**
     * Built with no Looper argument, so it binds to the thread that constructs the button. Each
     * message runs the outer tick.
     */
    class ButtonTickHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 22179, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            tick();
        }

        public void postTick(long delayMillis) {
            if (PatchProxy.proxy(new Object[]{new Long(delayMillis)}, this, changeQuickRedirect, false, 22180, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Dropping the pending message first keeps at most one tick queued, so repeated calls
            // do not speed up the count.
            removeMessages(0);
            sendMessageDelayed(obtainMessage(0), delayMillis);
        }
    }
}
