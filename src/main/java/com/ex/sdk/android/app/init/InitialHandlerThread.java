/*
 * A worker HandlerThread that relays messages between its own looper and the main looper, handing
 * each one to a Callback. When the worker looper is ready, it builds the worker handler on that
 * thread and then posts to the main thread. There the ready flag is set and onSubThreadPrepared
 * fires, so a true isInitialized implies the worker handler exists. Main-thread sends have no
 * delay; worker sends may be delayed.
 */
package com.ex.sdk.android.app.init;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.ex.sdk.common.util.log.Log2;

/**
 * 主线程 <==> 子线程 消息异步传递
 *
 */
public class InitialHandlerThread extends HandlerThread {
    /**
     * Bound explicitly to the main looper, so it can be created from whichever thread constructs
     * this object.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            notifyMainThreadMessage(msg);
        }
    };

    private boolean initialized;
    private Callback callback;
    /**
     * Null until the worker looper is prepared; a send made before then returns false and the
     * message is lost.
     */
    private volatile Handler subHandler;

    public InitialHandlerThread(Callback callback) {
        super("AppSdkInitialHandlerThread");
        // MIN_PRIORITY is 1, so this sets Java priority 5, the same as NORM_PRIORITY.
        setPriority(Thread.MIN_PRIORITY + 4);
        this.callback = callback;
    }

    @Override
    public void run() {
        // super.run blocks in the looper loop, so the log below appears only after the looper
        // quits.
        super.run();
        if (Log2.isEnabled()) {
            Log2.logInfo(getTag(), getTag() + " run() end~~~");
        }
    }

    @Override
    public void onLooperPrepared() {
        super.onLooperPrepared();
        createSubHandler();
        postPreparedCallback();
    }

    private void postPreparedCallback() {
        if (Log2.isEnabled()) {
            Log2.logInfo(getTag(), "callbackSubThreadPreparedOnMainThread");
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onMainThreadPrepared();
            }
        });
    }

    private void onMainThreadPrepared() {
        if (Log2.isEnabled()) {
            Log2.logInfo(getTag(), "onMainThreadSubThreadPrepared");
        }
        initialized = true;
        if (callback != null) {
            callback.onSubThreadPrepared();
        }
    }

    private void createSubHandler() {
        // The no-argument Handler binds to the current thread's looper; called from
        // onLooperPrepared, that is this worker's looper.
        subHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                onSubThreadMessage(msg);
            }
        };
    }

    private void onSubThreadMessage(Message subMsg) {
        // Catching every Throwable keeps the worker looper alive for later messages after one
        // handler fails.
        try {
            handleSubThreadMessage(subMsg);
        } catch (Throwable e) {
            // 忽略子线程处理中的异常
        }
    }

    private void handleSubThreadMessage(Message subMsg) {
        if (Log2.isEnabled()) {
            Log2.logInfo(getTag(), "handleSubThreadMessage");
        }

        if (callback != null) {
            callback.onSubThreadMessage(subMsg);
        }
    }

    private void notifyMainThreadMessage(Message mainMsg) {
        if (Log2.isEnabled()) {
            Log2.logInfo(getTag(), "handleMainThreadMessage");
        }
        if (callback != null) {
            callback.onMainThreadMessage(mainMsg);
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean sendSubThreadMessage(int msg, Object obj, long delay) {
        return sendMessage(subHandler, msg, obj, delay);
    }

    public boolean sendMainThreadMessage(int msg, Object obj) {
        return sendMessage(mainHandler, msg, obj, 0);
    }

    /**
     * A true result only means a handler existed; the result of the underlying send is not
     * returned.
     */
    private boolean sendMessage(Handler handler, int msg, Object obj, long delay) {
        if (handler == null) {
            return false;
        }
        Message subMsg = handler.obtainMessage();
        subMsg.what = msg;
        subMsg.obj = obj;

        // A delay of 0 or less sends at once.
        if (delay > 0) {
            handler.sendMessageDelayed(subMsg, delay);
        } else {
            handler.sendMessage(subMsg);
        }

        return true;
    }

    private String getTag() {
        return getClass().getSimpleName();
    }

    public interface Callback {

        void onSubThreadPrepared();

        void onSubThreadMessage(Message subMsg);

        void onMainThreadMessage(Message mainMsg);
    }
}
