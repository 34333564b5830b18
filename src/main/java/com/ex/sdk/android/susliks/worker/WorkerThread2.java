/*
 * Base HandlerThread that owns a Handler bound to its own looper and lets subclasses post typed
 * messages to it from other threads. The handler is built in onLooperPrepared, so until then
 * isReady() is false, posts return false and cancel does nothing. Each delivered message passes
 * through dispatchMessage to the subclass's handleMessage3, and throwables are swallowed unless
 * debug is enabled. The context given at construction is used to fetch the text-log and advert
 * stores for subclasses.
 */
package com.ex.sdk.android.susliks.worker;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.ex.sdk.android.susliks.core.SusliksConfig;
import com.ex.sdk.android.susliks.advert.AdvertManager;
import com.ex.sdk.android.susliks.textlog.TextLogManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 埋点工作者线程基类
 */
public abstract class WorkerThread2 extends HandlerThread {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context; // 上下文对象
    /**
     * Volatile because it is written on this thread in initHandler and read by posting threads;
     * null means not ready.
     */
    private volatile Handler handler; // 处理消息


    /**
     * Private, so every instance is created through the constructor that also takes a context.
     */
    private WorkerThread2(String name) {
        super(name);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param name    描述
     */
    public WorkerThread2(Context context, String name) {
        this(name);
        this.context = context;
    }

    /**
     * 消息循环
     * <p>
     * 进行消息循环(这里不是Handler.handleMessage())
     */
    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2203, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // super.run() loops over messages until the looper quits, so the debug line after it marks
        // the thread's end.
        super.run();

        if (SusliksConfig.isDebugEnabled()) {
            Log.d("susliks", describe() + " run() end~~~");
        }
    }

    /**
     * 处理消息队列就绪事件
     */
    @Override
    public void onLooperPrepared() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2204, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onLooperPrepared();
        // Built here, on this thread once its looper exists, so the no-argument Handler() binds to
        // this thread's looper rather than a caller's.
        initHandler();
    }

    /**
     * 初始化处理器
     */
    private void initHandler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2205, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        handler = new Handler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleMessage(Message message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 2217, new Class[]{Message.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Goes through dispatchMessage so that errors thrown by the subclass are caught.
                WorkerThread2.this.dispatchMessage(message);
            }
        };
    }

    /**
     * 处理消息(安全的形式)
     * <p>
     * 此处捕获异常, 仅在调试模式下重新抛出.
     *
     * @param msg 消息
     */
    private void dispatchMessage(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 2206, new Class[]{Message.class}, Void.TYPE).isSupported) {
            return;
        }
        // Outside debug mode any throwable is dropped and the loop keeps running; in debug mode it
        // is logged and rethrown wrapped, which propagates out of the loop and ends this thread.
        try {
            handleMessage3(msg);
        } catch (Throwable t) {
            if (SusliksConfig.isDebugEnabled()) {
                Log.e("susliks", describe() + " safeHandleMessage throw error = " + t.getMessage());
                throw new RuntimeException("susliks " + describe() + " safeHandleMessage catch exception = " + t.getMessage(), t);
            }
        }
    }

    /**
     * 消息处理器是否可用
     *
     * @return 是否可用
     */
    public boolean isReady() {
        // True only after onLooperPrepared has built the handler.
        return handler != null;
    }

    /**
     * 发送消息
     *
     * @param type  消息类型
     * @return 是否成功
     */
    public boolean post(int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 2207, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        return post(type, null);
    }

    /**
     * 发送消息
     *
     * @param type  消息类型
     * @param obj 附加对象
     * @return 是否成功
     */
    public boolean post(int type, Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, obj}, this, changeQuickRedirect, false, 2208, new Class[]{Integer.TYPE, Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        // A delay of 0 means the message is sent without delay.
        return postMessage(type, obj, 0);
    }

    /**
     * 延迟发送消息
     *
     * @param type  消息类型
     * @param delay 延迟毫秒数
     * @return 是否成功
     */
    public boolean postDelayed(int type, long delay) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, new Long(delay)}, this, changeQuickRedirect, false, 2209, new Class[]{Integer.TYPE, Long.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        return postMessage(type, null, delay);
    }

    /**
     * 发送消息
     *
     * @param type  消息类型
     * @param obj   附加对象
     * @param delay 延迟毫秒数
     * @return 是否成功
     */
    public boolean postMessage(int type, Object obj, long delay) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, obj, new Long(delay)}, this, changeQuickRedirect, false, 2210, new Class[]{Integer.TYPE, Object.class, Long.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        // Returns false rather than queuing when the handler is not built yet; StoreWorker relies
        // on this to keep its batch for a later retry.
        if (handler == null) {
            return false;
        }
        Message msg = handler.obtainMessage();
        msg.what = type;
        msg.obj = obj;
        // Any delay at or below zero is sent immediately, e.g. postDelayed(type, -5) behaves like
        // post(type).
        if (delay > 0) {
            handler.sendMessageDelayed(msg, delay);
        } else {
            handler.sendMessage(msg);
        }

        // True tells only that the handler existed and was handed the message.
        return true;
    }

    /**
     * 取消指定类型消息
     *
     * @param type 消息类型
     */
    public void cancel(int type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 2211, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (handler == null) {
            return;
        }
        // Removes every pending message with this what code, delayed ones included.
        handler.removeMessages(type);
    }

    /**
     * 获取主要的记录存储器
     *
     * @return 主要存储器
     */
    public TextLogManager getPrimaryStore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2213, new Class[0], TextLogManager.class);
        if (result.isSupported) {
            return (TextLogManager) result.result;
        }

        // Fetched through getInstance with the saved context on each call rather than cached here.
        return TextLogManager.getInstance(context);
    }

    /**
     * 获取次要的事件存储器
     *
     * @return 次要存储器
     */
    public AdvertManager getSecondaryStore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2214, new Class[0], AdvertManager.class);
        if (result.isSupported) {
            return (AdvertManager) result.result;
        }

        return AdvertManager.getInstance(context);
    }

    /**
     * 获取上下文
     *
     * @return 上下文
     */
    public Context getContext() {
        return context;
    }

    /**
     * 获取该对象描述信息
     *
     * @return 描述信息
     */
    public String describe() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2215, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // The simple class name, e.g. StoreWorker, prefixes this thread's debug log lines.
        return getClass().getSimpleName();
    }

    /**
     * 处理消息
     *
     * @param msg 消息
     */
    public abstract void handleMessage3(Message msg);
}
