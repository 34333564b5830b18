/*
 * Keeps at most one pending timeout at a time as message what 0, on the Looper the handler was
 * created with. When that message arrives, it calls whichever listener is set at that moment, so
 * setListener may be called before or after scheduling.
 */
package com.lanrito.card.page.coupon.detail.tip;

import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Notifies the listener once a scheduled delay has elapsed; rescheduling drops the pending one.
 */
public class CountdownHandler extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TimeoutListener listener;

    public interface TimeoutListener {
        void onTimeout();
    }

    /**
     * The timeout listener under the name the detail pages implement.
     */
    public interface OnCountdownListener extends TimeoutListener {
    }

    @Override
    public void handleMessage(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 8555, new Class[]{Message.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no listener, the message is consumed and nothing happens.
        if (listener != null) {
            listener.onTimeout();
        }
    }

    public void scheduleTimeout(long milliseconds) {
        if (PatchProxy.proxy(new Object[]{new Long(milliseconds)}, this, changeQuickRedirect, false, 8557, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Removing the queued message first means only the latest delay fires: scheduling 5000 ms
        // and then 2000 ms one second later fires once, 3 seconds after the first call.
        removeMessages(0);
        sendMessageDelayed(obtainMessage(0), milliseconds);
    }

    public void setListener(TimeoutListener listener) {
        this.listener = listener;
    }

    public void startCountdown(int milliseconds) {
        // The int delay widens to long and follows the same rule of replacing any pending timeout.
        scheduleTimeout(milliseconds);
    }
}
