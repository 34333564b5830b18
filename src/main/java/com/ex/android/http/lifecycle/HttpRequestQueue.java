package com.ex.android.http.lifecycle;

import android.util.SparseArray;

import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.android.http.task.callback.CacheCallback;

/**
 * 按请求标识（what）管理一组 HttpRequestTask：同一 what 同时只有一个请求，新请求会取消旧请求；
 * 页面（Finishable）正在销毁时不再发起请求，也不再回调结果。方法可在任意线程调用（搜索页在 io 线程发起请求），任务表的读写互斥。
 */
public class HttpRequestQueue {

    private final SparseArray<HttpRequestTask> tasks = new SparseArray<HttpRequestTask>();
    private final Finishable finishable;
    private boolean started = true;

    public HttpRequestQueue() {
        this(null);
    }

    public HttpRequestQueue(Finishable finishable) {
        this.finishable = finishable;
    }

    public boolean executeHttpTask(int what, HttpRequest request, CacheCallback<?> callback) {
        return executeHttpTask(what, request, false, 0, callback);
    }

    /**
     * @param timeoutMs 超时时间（毫秒），0 或负数表示不单独计时
     */
    public boolean executeHttpTask(int what, HttpRequest request, int timeoutMs, CacheCallback<?> callback) {
        return executeHttpTask(what, request, false, timeoutMs, callback);
    }

    /**
     * @param useCache true 表示只读取本地缓存
     */
    public boolean executeHttpTask(int what, HttpRequest request, boolean useCache, CacheCallback<?> callback) {
        return executeHttpTask(what, request, useCache, 0, callback);
    }

    /**
     * 发起请求
     *
     * @return false 表示没有发起（请求为空、队列未启动或页面正在销毁）
     */
    @SuppressWarnings("unchecked")
    public synchronized boolean executeHttpTask(int what, HttpRequest request, boolean useCache, int timeoutMs, CacheCallback<?> callback) {
        if (request == null || !started || isFinishing()) {
            return false;
        }
        // 同一 what 只保留最新的请求
        cancel(what);

        HttpRequestTask task = new HttpRequestTask(request);
        task.setUseCache(useCache);
        if (timeoutMs > 0) {
            task.setDelayMs(timeoutMs);
        }
        task.setCallback(new QueueCallback(what, task, (CacheCallback<Object>) callback));
        tasks.put(what, task);
        task.execute();
        return true;
    }

    public synchronized boolean isRunning(int what) {
        HttpRequestTask task = tasks.get(what);
        return task != null && task.isRunning();
    }

    /**
     * 取消指定请求，回调 onTaskAbort
     */
    public synchronized void cancel(int what) {
        HttpRequestTask task = tasks.get(what);
        if (task != null) {
            tasks.remove(what);
            task.cancelRequest();
        }
    }

    public synchronized void cancelAll() {
        for (int i = tasks.size() - 1; i >= 0; i--) {
            cancel(tasks.keyAt(i));
        }
    }

    /**
     * @return true 表示没有正在执行的请求
     */
    public synchronized boolean isIdle() {
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.valueAt(i).isRunning()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 启动队列，之后才接受新的请求（新建的队列已经启动）
     */
    public void start() {
        started = true;
    }

    /**
     * 取消全部请求并停止队列，再次 start 之前不接受新的请求
     */
    public void stop() {
        started = false;
        cancelAll();
    }

    public boolean isStarted() {
        return started;
    }

    private boolean isFinishing() {
        return finishable != null && finishable.isFinishing();
    }

    private synchronized void onTaskEnd(int what, HttpRequestTask task) {
        // A task replaced by a newer one with the same what must not remove the newer one.
        if (tasks.get(what) == task) {
            tasks.remove(what);
        }
    }

    /**
     * 转发回调，请求结束时从队列移除，请求取消后、页面销毁后不再回调结果。
     */
    private class QueueCallback implements CacheCallback<Object> {

        private final int what;
        private final HttpRequestTask task;
        private final CacheCallback<Object> callback;
        private volatile boolean aborted;

        QueueCallback(int what, HttpRequestTask task, CacheCallback<Object> callback) {
            this.what = what;
            this.task = task;
            this.callback = callback;
        }

        @Override
        public void onTaskPre() {
            if (callback != null) {
                callback.onTaskPre();
            }
        }

        @Override
        public void onTaskAbort() {
            aborted = true;
            onTaskEnd(what, task);
            if (callback != null) {
                callback.onTaskAbort();
            }
        }

        @Override
        public Object onTaskResponse(HttpRequestTask requestTask, String source) throws Exception {
            return callback == null ? null : callback.onTaskResponse(requestTask, source);
        }

        @Override
        public boolean onTaskSaveCache(Object source) {
            return callback != null && callback.onTaskSaveCache(source);
        }

        @Override
        public void onTaskSuccess(Object result) {
            onTaskEnd(what, task);
            if (callback != null && !aborted && !isFinishing()) {
                callback.onTaskSuccess(result);
            }
        }

        @Override
        public void onTaskFailed(int error) {
            onTaskEnd(what, task);
            if (callback != null && !aborted && !isFinishing()) {
                callback.onTaskFailed(error);
            }
        }
    }
}
