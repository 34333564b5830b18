/*
 * Counts down from startTime toward endTime on a Handler, subtracting interval on each tick and
 * waiting tickDelay milliseconds between ticks. Set the values before calling start. start resets
 * the current value to startTime and schedules the first tick, and each tick schedules the next
 * through TickHandler. Once the value reaches endTime or below, stop reports onFinish and removes
 * the pending tick.
 */
package com.lanrito.card.bitmap;

import android.os.Handler;
import android.os.Message;

import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 用Handler实现的CountDownTimer
 */
public class CountDownTimer2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long startTime;//倒计时起始值
    private long interval;//每次计时递减的毫秒数
    private long tickDelay;//每隔多少毫秒执行一次
    private long endTime;//倒计时结束值
    private long currentTime;
    private boolean running;
    /**
     * Created along with the object, so the timer must be built on a thread that has a Looper;
     * ticks and listener callbacks run on that thread.
     */
    private TickHandler handler = new TickHandler();
    private CountDownListener listener;

    public CountDownTimer2() {
        super();
    }

    /**
     * 启动
     */
    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22065, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        currentTime = startTime;
        // running changes only through setRunning; when it is set, the listener gets startTime at
        // once and the next tick follows after tickDelay, for example 10000 and then 9000.
        if (running) {// 在运行中
            if (listener != null) {
                listener.onTick(currentTime);
            }
            handler.scheduleTick(tickDelay);
        } else {// 停止中,立即启动
            // The tick comes immediately and subtracts interval first: with start 10000, interval
            // 1000 and end 0, the listener sees 9000, 8000 … 1000, then onFinish.
            handler.scheduleTick(0);
        }
    }

    /**
     * 设置是否在运行中
     */
    public void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * 停止
     */
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22066, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            listener.onFinish();
        }
        handler.removeMessages(0);
    }


    /**
     * 暂停
     */
    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22067, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unlike stop, this calls no onFinish; a later start begins again from startTime instead
        // of resuming.
        handler.removeMessages(0);
    }

    /**
     * 每次计时
     */
    public void tick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22068, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo("CaculateDown", "count down : " + currentTime);
        }
        currentTime -= interval;
        // Reaching endTime exactly finishes without an onTick for it; with interval 0 and
        // startTime above endTime, this branch is never reached.
        if (currentTime <= endTime) {
            stop();
            return;
        }
        if (listener != null) {
            listener.onTick(currentTime);
        }
        handler.scheduleTick(tickDelay);
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTickDelay(long tick) {
        tickDelay = tick;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * 计时间隔
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setListener(CountDownListener listener) {
        this.listener = listener;
    }

    private class TickHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 22070, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            tick();
        }

        public void scheduleTick(long delay) {
            if (PatchProxy.proxy(new Object[]{new Long(delay)}, this, changeQuickRedirect, false, 22071, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Removing the pending message first keeps at most one tick queued, so calling start
            // twice does not double the rate.
            removeMessages(0);
            sendMessageDelayed(obtainMessage(0), delay);
        }

    }

    public interface CountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
