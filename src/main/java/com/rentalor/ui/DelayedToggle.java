/*
 * Turns a double press into a confirmation. The first toggle reports true and arms a 2000 ms
 * reset. A second toggle within that window reports false and disarms. If the window passes, the
 * flag clears silently.
 */
package com.rentalor.ui;

import android.os.Handler;
import android.os.Message;

public class DelayedToggle {

    private ToggleListener listener;
    private boolean pressed;
    private final int resetMessageId = 1;

    /**
     * A no-argument Handler binds to the Looper of the constructing thread, so create and toggle
     * on that thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case resetMessageId:
                    pressed = false;
                    break;
            }

        }

    };

    public DelayedToggle() {

    }

    public void toggle() {
        if (pressed) {
            // Cancels the pending reset and clears pressed after reporting false, so the next press
            // arms again.
            handler.removeMessages(resetMessageId);
            if (listener != null) {
                listener.onToggled(!pressed);
            }
            pressed = false;
        } else {
            // E.g. press at 0 ms reports true; press at 1500 ms reports false; press at 2500 ms
            // instead reports true again.
            handler.sendEmptyMessageDelayed(resetMessageId, 2000);
            pressed = true;
            if (listener != null) {
                listener.onToggled(pressed);
            }
        }
    }

    public void setListener(ToggleListener listener) {
        this.listener = listener;
    }

    public interface ToggleListener {
        void onToggled(boolean toggleValue);
    }
}
