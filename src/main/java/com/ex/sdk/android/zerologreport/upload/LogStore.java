/*
 * Storage worker thread that writes incoming logs into the TextLogRepository off the caller's
 * thread. enqueueLog posts message 2 for each log and message 3 for a held batch; handleMessage4
 * maps 2 to save and 3 to saveAll on channel 1, and a list in message 1 to saveAll on channel 0.
 * The listener hears onReady once the handler exists and onStored after every message. Logs
 * enqueued before the looper is ready are held in pendingQueue and flushed by the next enqueue.
 */
package com.ex.sdk.android.zerologreport.upload;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.ex.sdk.android.zerologreport.ZeroLogReportManager;
import com.ex.sdk.android.zerologreport.logtext.LogConfig;
import com.ex.sdk.android.zerologreport.logtext.LogTextable;
import com.ex.sdk.android.zerologreport.textlog.TextLogRepository;
import com.ex.sdk.util.CollectionUtilsCompat;
import com.ex.sdk.util.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * <h1>0日志存储 工作线程</h1>
 *
 */

public class LogStore extends BaseWorker {

    /**
     * 工作线程监听器
     */
    private WorkerListener listener;

    private final int batchSize = 20;

    /**
     * 实时队列-消息队列
     */
    private PriorityBlockingQueue<LogTextable> realtimeQueue = new PriorityBlockingQueue<>();

    /**
     * 待定队列-消息队列(处理句柄创建前暂存日志)
     */
    private PriorityBlockingQueue<LogTextable> pendingQueue = new PriorityBlockingQueue<>();

    /**
     * 构造函数
     * @param context 上下文
     * @param reporter 0日志上传者对象
     * @param listener 工作线程监听器
     */
    public LogStore(Context context, ZeroLogReportManager reporter, WorkerListener listener) {
        super(context, reporter, "StoreZeroLogReportWorker");
        this.listener = listener;
        // start() comes last so the listener is already set when onLooperPrepared runs on the new
        // thread.
        start();
    }

    /**
     * 消息循环已准备好时调用
     */
    @Override
    public void onLooperPrepared() {
        // super creates the handler first, so an onReady listener can enqueue right away and have
        // its logs sent as messages.
        super.onLooperPrepared();
        if (listener != null) {
            listener.onReady();
        }
    }

    /**
     * 入队日志到存储工作线程
     * @param logText 日志状态对象
     */
    public void enqueueLog(LogTextable logText) {
        if (logText == null) {
            return;
        }

        try {
            // Logs that arrive before the handler exists wait in pendingQueue. The first enqueue
            // after that sends them as one batch (3) ahead of the new log. The queue is drained
            // atomically and put back only if that send failed.
            if (hasHandler()) {
                if (!CollectionUtilsCompat.isEmpty(pendingQueue)) {
                    List<LogTextable> pending = new ArrayList<>();
                    pendingQueue.drainTo(pending);
                    // 3=实时批量存储消息
                    if (!pending.isEmpty() && !sendMessageWithObject(3, pending)) {
                        pendingQueue.addAll(pending);
                    }
                }
                // 2=实时单个存储消息
                sendMessageWithObject(2, logText);
            }
            else if (pendingQueue != null) {
                // Before the handler exists the log is only held; nothing is sent until a later
                // enqueue finds the handler.
                pendingQueue.add(logText);
            }
        }
        catch (Exception e) {}
    }

    /**
     * 处理消息
     *
     * @param msg 消息实体对象
     */
    @Override
    public void handleMessage4(Message msg) {
        if (LogConfig.isEnabled()) {
            logStoreMessage(msg);
        }

        // Each case casts msg.obj to the type its sender used: a single LogTextable for 2 and a
        // list for 1 and 3.
        switch (msg.what) {
            case 2: // 实时单个存储
                insertLog((LogTextable) msg.obj);
                break;
            case 1: // 普通批量存储
                insertLogs((List<LogTextable>) msg.obj);
                break;
            case 3: // 实时批量存储
                updateLogs((List<LogTextable>) msg.obj);
                break;
            default:
                break;
        }

        // onStored fires for every message, including unknown kinds and ones skipped because the
        // storage was null.
        if (listener != null) {
            listener.onStored(msg.what);
        }
    }

    /**
     * 存储-批量插入-日志(普通通道)
     * @param cacheLogs 日志对象集合
     */
    private void insertLogs(List<LogTextable> cacheLogs) {
        TextLogRepository storage = getStorage();
        // A null repository drops the batch without saving.
        if (storage == null) {
            return;
        }
        // 0=普通通道
        storage.saveAll(0, cacheLogs);
    }

    /**
     * 存储-单个插入-日志(实时通道)
     * @param cacheLog 日志对象
     */
    private void insertLog(LogTextable cacheLog) {
        TextLogRepository storage = getStorage();
        if (storage == null) {
            return;
        }
        // 1=实时通道
        storage.save(1, cacheLog);
    }

    /**
     * 存储-批量插入-日志(实时通道)
     * @param cacheLogs 日志对象集合
     */
    private void updateLogs(List<LogTextable> cacheLogs) {
        TextLogRepository storage = getStorage();
        if (storage == null) {
            return;
        }
        // Same realtime channel 1 as insertLog, so held logs flushed as message 3 land where
        // single realtime logs do.
        storage.saveAll(1, cacheLogs);
    }

    private void logStoreMessage(Message msg) {
        if (msg == null) {
            return;
        }

        // Stays 1 for single-log messages and a null payload; a list payload reports its size,
        // e.g. 5 held logs flushed as message 3 print a count of 5.
        int msgSize = 1;
        if (msg.obj instanceof List) {
            msgSize = ListUtils.size((List) msg.obj);
        }

        Log.d("ZeroLogReport", getWorkerName() + " ****************************** handleStoreMessage msg desc = "
                + getMessageDesc(msg.what) + ", log count = " + msgSize + " ******************************");
    }

    /**
     * Labels for debug logging; any kind other than 1, 2 or 3 maps to the unknown label.
     */
    public String getMessageDesc(int what) {
        switch (what) {
            case 1:
                return "慢追踪事件缓存批量存储消息";
            case 3:
                return "实时追踪事件批量存储消息";
            case 2:
                return "实时追踪事件单个存储消息";
        }
        return "未知存储消息";
    }

    /**
     * Callbacks run on the storage thread: onReady once after the handler is created, onStored
     * after each handled message with its kind.
     */
    interface WorkerListener {

        /**
         * 已准备就绪
         */
        void onReady();

        /**
         * 存储日志后
         * @param what 消息类型
         */
        void onStored(int what);
    }
}
