/*
 * Base for the SDK's background threads: each subclass is a HandlerThread whose looper, once
 * prepared, gets a Handler that routes every message to the subclass's handleMessage4. Other
 * threads post work through the send methods, which return false and drop the message until that
 * handler exists, so hasHandler tells callers whether the looper is ready. Storage is reached
 * through the shared reporter's data source, and the context is kept for subclasses such as the
 * network check.
 */
package com.ex.sdk.android.zerologreport.upload;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.ex.sdk.android.zerologreport.ZeroLogReportManager;
import com.ex.sdk.android.zerologreport.logtext.LogConfig;
import com.ex.sdk.android.zerologreport.textlog.TextLogRepository;

/**
 * <h1>基础消息处理类</h1>
 *
 */

public abstract class BaseWorker extends HandlerThread {

    /**
     * 当前操作的0日志数据上传者
     */
    protected ZeroLogReportManager reporter;

    /**
     * 进程上下文对象
     */
    private Context context;

    /**
     * 消息处理句柄
     */
    private volatile Handler handler;

    /**
     * 私有的构造函数
     *
     * @param name 线程名称
     */
    private BaseWorker(String name) {
        super(name);
    }

    /**
     * 构造函数
     *
     * @param name 线程名称
     */
    public BaseWorker(Context context, ZeroLogReportManager reporter, String name) {
        this(name);
        this.context = context;
        this.reporter = reporter;
    }

    /**
     * 线程运行
     */
    @Override
    public void run() {
        // super.run() blocks in the looper until it quits, so the debug line marks the end of the
        // thread.
        super.run();
        if (LogConfig.isEnabled()) {
            Log.d("ZeroLogReport", getWorkerName() + " run() end~~~");
        }
    }

    /**
     * 消息循环已准备好时调用
     */
    @Override
    public void onLooperPrepared() {
        super.onLooperPrepared();
        // The handler is made here, on the worker thread, after the looper exists; subclasses that
        // override this must call super first or their own sends return false.
        createHandler();
    }

    /**
     * 创建处理句柄
     */
    private void createHandler() {
        // The no-argument Handler binds to the calling thread's looper, which here is this
        // worker's looper.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                safeHandleMessage(msg);
            }
        };
    }

    /**
     * Errors from handleMessage4 are rethrown, and so propagate out of the looper, only when
     * LogConfig is enabled; otherwise they are swallowed and the thread keeps taking messages.
     */
    private void safeHandleMessage(Message msg) {
        try {
            handleMessage4(msg);
        } catch (Throwable t) {
            if (LogConfig.isEnabled()) {
                Log.e("ZeroLogReport", getWorkerName() + " safeHandleMessage throw error = "
                        + t.getMessage());
                throw new RuntimeException("ZeroLogReport " + getWorkerName() + " safeHandleMessage catch exception = "
                        + t.getMessage(), t);
            }
        }
    }

    /**
     * 判断是否创建了处理句柄
     *
     * @return true=已创建false=未创建
     */
    public boolean hasHandler() {
        // Read from other threads; the field is volatile so a handler set on the worker thread
        // becomes visible to them.
        return handler != null;
    }

    /**
     * 发送消息
     *
     * @param what 消息类型
     * @return true=发送成功 false=发送失败
     */
    public boolean sendMessage(int what) {
        return sendMessageWithObject(what, null);
    }

    /**
     * 发送消息
     *
     * @param what 消息类型
     * @param obj 消息数据
     * @return true=发送成功 false=发送失败
     */
    public boolean sendMessageWithObject(int what, Object obj) {
        return sendMessageWithObjectDelayed(what, obj, 0);
    }

    /**
     * 发送消息
     * @param what 消息类型
     * @param delayMillis 延时毫秒数
     * @return true=发送成功 false=发送失败
     */
    public boolean sendMessageDelayed(int what, long delayMillis) {
        return sendMessageWithObjectDelayed(what, null, delayMillis);
    }

    /**
     * 发送消息
     *
     * @param what 消息类型
     * @param obj 消息数据
     * @param timeDelayed 延时毫秒数
     * @return true=发送成功 false=发送失败
     */
    public boolean sendMessageWithObjectDelayed(int what, Object obj, long timeDelayed) {
        // Until onLooperPrepared has run there is no handler, so the message is not queued and the
        // caller gets false.
        if (handler == null) {
            return false;
        }

        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        // A delay of zero or less sends the message at once.
        if (timeDelayed > 0) {
            handler.sendMessageDelayed(msg, timeDelayed);
        } else {
            handler.sendMessage(msg);
        }
        return true;
    }

    /**
     * 移除消息
     * @param what 消息类型
     */
    public void removeMessages(int what) {
        if (handler != null) {
            handler.removeMessages(what);
        }
    }

    /**
     * 获取缓存存储器
     *
     * @return 存储器实体对象
     */
    public TextLogRepository getStorage() {
        return reporter.getLogDataSource();
    }

    /**
     * 获取上下文
     * @return 上下文
     */
    public Context getContext() {
        return context;
    }

    /**
     * 获取线程名字
     * @return 线程名字
     */
    public String getWorkerName() {
        // The simple class name, not the thread name given to the constructor, is used as the log
        // prefix.
        return getClass().getSimpleName();
    }

    /**
     * 处理消息
     *
     * @param msg 消息实体对象
     */
    public abstract void handleMessage4(Message msg);
}
