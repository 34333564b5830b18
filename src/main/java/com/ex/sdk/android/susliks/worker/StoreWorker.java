/*
 * Background HandlerThread that turns logging calls from any thread into messages and, on its own
 * looper, writes them to one of two stores. Slow-trace events gather in a shared batch that is
 * posted once it holds 20 items, or at once when immediate upload is configured. Real-time events
 * added before the handler exists wait in earlyRecords and go out as one batch ahead of the next
 * real-time event. Ad clicks and exposures are posted one by one. handleMessage3 runs on the
 * worker thread, routes each message type to the primary or secondary store and then notifies the
 * listener.
 */
package com.ex.sdk.android.susliks.worker;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.ex.sdk.android.susliks.core.LogEvent;
import com.ex.sdk.android.susliks.core.SusliksConfig;
import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户埋点信息存储工作者线程
 * <p>
 */
public class StoreWorker extends WorkerThread2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /*
     * 存储消息
     */

    /** 存储慢追踪日志事件 */
    private static final int MESSAGE_LOG_STORE = 1;
    /** 存储实时追踪单个日志 */
    private static final int MESSAGE_TRACE_STORE = 2;
    /** 存储实时追踪批量日志 */
    private static final int MESSAGE_TRACE_BATCH_STORE = 3;
    /** 存储广告点击事件 */
    private static final int MESSAGE_AD_CLICK_STORE = 4;
    /** 存储广告曝光事件 */
    private static final int MESSAGE_AD_EXPOSURE_STORE = 5;

    // 最大批量数据
    private final int maxBatchSize = 20;
    /**
     * May be null, in which case both callbacks are skipped; its callbacks run on the worker
     * thread.
     */
    private Listener2 listener; // 监听器
    /**
     * Filled from caller threads and drained by flushBatch; adds and the copy-and-clear both lock
     * on this list itself.
     */
    private List<LogEvent> batch = new ArrayList<>(); // 批量数据
    /**
     * Holds real-time events added while isReady() is false, until the next addEventRecord call
     * made after the handler exists.
     */
    private List<LogEvent> earlyRecords; // 早期存储记录


    /**
     * 存储工作者线程
     *
     * @param context  上下文
     * @param listener 监听器
     */
    public StoreWorker(Context context, Listener2 listener) {
        // The base constructor stores the context later used to reach both stores.
        super(context, "SusliksStoreWorker");

        earlyRecords = new ArrayList<>();

        this.listener = listener;

        // The thread starts here, so onLooperPrepared may run before the constructor returns;
        // earlyRecords and listener are assigned before this call so they are already set by then.
        start();
    }

    @Override
    public void onLooperPrepared() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2218, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Must run first: the base call builds the handler, so any post made from onFlushRequested
        // succeeds instead of returning false.
        super.onLooperPrepared();
        if (listener != null) {
            listener.onFlushRequested();
        }
    }

    /**
     * 添加事件(慢追踪日志埋点)
     *
     * @param event 事件
     */
    public void addEvent(LogEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 2219, new Class[]{LogEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        if (event == null) {
            return;
        }

        // After adding, the batch is flushed at once in immediate-upload mode, otherwise only when
        // it holds maxBatchSize events, e.g. the 20th added event triggers the post.
        addToBatch(event);

        if (SusliksConfig.isUploadImmediately()) {
            flushBatch();
        } else {
            flushIfFull();
        }
    }

    /**
     * 刷新挂起的事件
     */
    public void flush() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2221, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Posts whatever is batched, whatever its size; an empty batch posts nothing.
        flushBatch();
    }

    /**
     * 添加事件到批量
     *
     * @param event 事件
     */
    private void addToBatch(LogEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 2222, new Class[]{LogEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        if (event != null) {
            // Locks the same list as flushBatch so an add cannot land between the copy and the
            // clear and be lost.
            synchronized (batch) {
                batch.add(event);
            }
        }
    }

    /**
     * 刷新批量数据(当其满时)
     */
    private void flushIfFull() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2224, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Using >= rather than == also retries a batch that grew past 20 because earlier posts
        // failed before the handler existed.
        if (ListUtils.size(batch) >= maxBatchSize) {
            flushBatch();
        }
    }

    /**
     * 刷新批量数据
     */
    private void flushBatch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2225, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        synchronized (batch) {
            // A copy is posted because batch itself is cleared and reused; the worker thread
            // receives the copy.
            List<LogEvent> temp = copyOf(batch);
            if (ListUtils.isEmpty(temp)) {
                return;
            }

            // The batch is cleared only when the post succeeds; before the handler exists the
            // events stay and go out with a later flush.
            if (post(MESSAGE_LOG_STORE, temp)) {
                batch.clear();
            }
        }
    }

    /**
     * 拷贝数据
     *
     * @param src 原始数据
     * @return 新数据
     */
    private List<LogEvent> copyOf(List<LogEvent> src) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{src}, this, changeQuickRedirect, false, 2226, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List<LogEvent>) result.result;
        }

        // Null for null or empty input, which flushBatch treats as nothing to post.
        return ListUtils.isEmpty(src) ? null : new ArrayList<>(src);
    }

    /**
     * 添加事件记录(实时追踪日志埋点)
     *
     * @param event 事件
     */
    public void addEventRecord(LogEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 2227, new Class[]{LogEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        if (event == null) {
            return;
        }

        if (isReady()) {
            // Held early records are posted as one batch before this event so they are queued
            // ahead of it, and are cleared only if that post succeeds; otherwise they stay for the
            // next call.
            if (!ListUtils.isEmpty(earlyRecords) && post(MESSAGE_TRACE_BATCH_STORE, new ArrayList<>(earlyRecords))) {
                earlyRecords.clear();
            }
            post(MESSAGE_TRACE_STORE, event);
        } else if (earlyRecords != null) {
            // While not ready, the event is held here; nothing is written until a later call finds
            // the handler ready.
            earlyRecords.add(event);
        }
    }

    /**
     * 记录广告点击事件
     *
     * @param event 事件
     */
    public void recordAdClick(LogEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 2228, new Class[]{LogEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        if (event != null) {
            // Ad events bypass batching; if the handler is not ready yet, post returns false and
            // this event is not stored.
            post(MESSAGE_AD_CLICK_STORE, event);
        }
    }

    /**
     * 记录广告曝光事件
     *
     * @param event 事件
     */
    public void recordAdExposure(LogEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 2229, new Class[]{LogEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        if (event != null) {
            post(MESSAGE_AD_EXPOSURE_STORE, event);
        }
    }

    /**
     * 处理消息
     *
     * @param msg 消息
     */
    @Override
    public void handleMessage3(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 2230, new Class[]{Message.class}, Void.TYPE).isSupported) {
            return;
        }

        // Logging happens before dispatch, so the line is printed even when a store call then
        // throws.
        if (SusliksConfig.isDebugEnabled()) {
            logMessage(msg);
        }

        // Each cast matches what the posting method attached: lists for the slow and real-time
        // batch codes, single events for the others; an unknown code matches no case and only
        // reaches the listener.
        switch (msg.what) {
            case MESSAGE_LOG_STORE:
                storeSlowBatch((List<LogEvent>) msg.obj);
                break;
            case MESSAGE_TRACE_BATCH_STORE:
                storeRealtimeBatch((List<LogEvent>) msg.obj);
                break;
            case MESSAGE_TRACE_STORE:
                storeRealtimeEvent((LogEvent) msg.obj);
                break;
            case MESSAGE_AD_CLICK_STORE:
            case MESSAGE_AD_EXPOSURE_STORE:
                storeAdEvent(msg.what, (LogEvent) msg.obj);
                break;
        }

        // Runs after every message whose handling did not throw, including unknown codes; a throw
        // skips it, since dispatchMessage catches above this method.
        if (listener != null) {
            listener.onMessageHandled(msg.what);
        }
    }

    /**
     * 存储慢追踪日志
     *
     * @param events 事件
     */
    private void storeSlowBatch(List<LogEvent> events) {
        if (PatchProxy.proxy(new Object[]{events}, this, changeQuickRedirect, false, 2231, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // The first argument separates slow-trace events (0) from real-time ones (1, used by both
        // real-time methods below) in the primary store.
        getPrimaryStore().insertItems(0, events);
    }

    /**
     * 存储实时追踪单个日志事件
     *
     * @param event 事件
     */
    private void storeRealtimeEvent(LogEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 2232, new Class[]{LogEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        getPrimaryStore().insertItem(1, event);
    }

    /**
     * 存储实时追踪批量日志事件
     *
     * @param events 事件
     */
    private void storeRealtimeBatch(List<LogEvent> events) {
        if (PatchProxy.proxy(new Object[]{events}, this, changeQuickRedirect, false, 2233, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        getPrimaryStore().insertItems(1, events);
    }

    /**
     * 存储广告事件
     *
     * @param type  事件类型
     * @param event 事件
     */
    private void storeAdEvent(int type, LogEvent event) {
        if (PatchProxy.proxy(new Object[]{type, event}, this, changeQuickRedirect, false, 2234, new Class[]{Integer.TYPE, LogEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        // Clicks go to recordLog and exposures to recordEvent on the secondary store; any other
        // type is ignored.
        switch (type) {
            case MESSAGE_AD_CLICK_STORE:
                getSecondaryStore().recordLog(event);

                break;
            case MESSAGE_AD_EXPOSURE_STORE:
                getSecondaryStore().recordEvent(event);

                break;
        }
    }

    /**
     * 打印存储消息日志
     *
     * @param msg 消息
     */
    private void logMessage(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 2235, new Class[]{Message.class}, Void.TYPE).isSupported) {
            return;
        }

        if (msg != null) {
            // Single-event messages count as 1, list messages as their size, e.g. a full slow
            // batch logs 20.
            int count = 1;
            if (msg.obj instanceof List) {
                count = ListUtils.size((List) msg.obj);
            }

            Log.d("susliks", describe() + " ****************************** handleStoreMessage msg desc = " + describeType(msg.what) + ", log count = " + count + " ******************************");
        }
    }

    /**
     * 描述消息类型
     *
     * @param type 消息类型
     * @return 描述
     */
    public String describeType(int type) {
        String title;
        // Labels each message code for debug logs, falling back to a generic label for unknown
        // codes.
        switch (type) {
            case MESSAGE_LOG_STORE:
                title = "慢追踪事件缓存批量存储消息";
                break;
            case MESSAGE_TRACE_STORE:
                title = "实时追踪事件单个存储消息";
                break;
            case MESSAGE_TRACE_BATCH_STORE:
                title = "实时追踪事件批量存储消息";
                break;
            case MESSAGE_AD_CLICK_STORE:
                title = "广告点击事件单个存储消息";
                break;
            case MESSAGE_AD_EXPOSURE_STORE:
                title = "广告曝光事件单个存储消息";
                break;
            default:
                title = "未知存储消息";
                break;
        }

        return title;
    }


    /**
     * 工作者监听器2(处理消息)
     */
    public interface Listener2 {

        /**
         * 消息循环就绪回调
         */
        void onFlushRequested();

        /**
         * 消息处理完回调
         */
        void onMessageHandled(int type);
    }
}
