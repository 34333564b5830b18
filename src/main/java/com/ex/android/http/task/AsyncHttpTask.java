package com.ex.android.http.task;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 异步请求任务：onPreExecute 在调用线程执行，runInBackground 在后台线程执行，
 * onPostExecute / onCancelled 回到主线程执行。网络请求与缓存读取使用各自的线程池，
 * 缓存读取不会排在网络请求之后。每个任务只能执行一次。
 */
public abstract class AsyncHttpTask<Params, Progress, Result> {

    private static final int NETWORK_THREADS = 5;

    private static volatile Executor networkExecutor = Executors.newFixedThreadPool(NETWORK_THREADS,
            new NamedThreadFactory("http-network-"));
    private static final ExecutorService CACHE_EXECUTOR = Executors.newSingleThreadExecutor(
            new NamedThreadFactory("http-cache-"));

    private static Handler mainHandler;

    private volatile Status status = Status.PENDING;
    private final AtomicBoolean cancelled = new AtomicBoolean(false);
    private final AtomicBoolean invoked = new AtomicBoolean(false);
    private final AtomicBoolean finished = new AtomicBoolean(false);
    private FutureTask<Result> future;

    /**
     * 替换执行网络请求的线程池（缓存读取仍在单独的线程中），null 被忽略
     */
    public static void setThreadPool(Executor executor) {
        if (executor != null) {
            networkExecutor = executor;
        }
    }

    public void onPreExecute() {
    }

    public abstract Result runInBackground(Params... params);

    public void onPostExecute(Result result) {
    }

    public void onCancelled() {
    }

    public final Status getStatus() {
        return status;
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }

    /**
     * 取消任务：尚未开始的任务不再执行，正在执行的任务结果不再回调 onPostExecute，改为回调 onCancelled。
     *
     * @param mayInterruptIfRunning 是否中断正在执行的后台线程
     * @return false 表示任务已经结束或已经取消过
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        if (status == Status.FINISHED || !cancelled.compareAndSet(false, true)) {
            return false;
        }
        if (future != null) {
            future.cancel(mayInterruptIfRunning);
        }
        return true;
    }

    /**
     * 在网络线程池中执行
     */
    @SafeVarargs
    protected final void startNetworkTask(Params... params) {
        start(networkExecutor, params);
    }

    /**
     * 在缓存线程中执行
     */
    @SafeVarargs
    protected final void startCacheTask(Params... params) {
        start(CACHE_EXECUTOR, params);
    }

    private void start(Executor executor, final Params[] params) {
        if (status != Status.PENDING) {
            throw new IllegalStateException(status == Status.RUNNING
                    ? "Cannot execute task: the task is already running."
                    : "Cannot execute task: the task has already been executed.");
        }
        status = Status.RUNNING;
        onPreExecute();
        future = new FutureTask<Result>(new Callable<Result>() {
            @Override
            public Result call() {
                invoked.set(true);
                Result result = null;
                try {
                    if (!isCancelled()) {
                        result = runInBackground(params);
                    }
                } catch (Throwable tr) {
                    cancelled.set(true);
                    Log.e("AsyncHttpTask", "runInBackground failed", tr);
                    throw tr;
                } finally {
                    postResult(result);
                }
                return result;
            }
        }) {
            @Override
            protected void done() {
                // A task cancelled before it started never runs call(), so it is finished here.
                if (!invoked.get()) {
                    postResult(null);
                }
            }
        };
        executor.execute(future);
    }

    private void postResult(final Result result) {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                finish(result);
            }
        });
    }

    private void finish(Result result) {
        if (!finished.compareAndSet(false, true)) {
            return;
        }
        status = Status.FINISHED;
        if (isCancelled()) {
            onCancelled();
        } else {
            onPostExecute(result);
        }
    }

    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private static class NamedThreadFactory implements ThreadFactory {
        private final AtomicInteger count = new AtomicInteger(1);
        private final String prefix;

        NamedThreadFactory(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, prefix + count.getAndIncrement());
            thread.setDaemon(true);
            return thread;
        }
    }
}
