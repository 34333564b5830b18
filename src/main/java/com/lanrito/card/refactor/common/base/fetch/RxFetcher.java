/*
 * Wraps either a FetchTask's HTTP request or an AsyncFetcher's callback in an RxJava Observable
 * that emits the task itself, with the response stored by putData, and then completes. Both paths
 * run on io threads. Any failure becomes a RemoteFetchErrorException: an existing one passes
 * through unchanged, and other errors are wrapped with code -1. Requests go through one lazily
 * created HttpRequestQueue that every fetch on this instance shares, keyed by the task's takeWhat
 * value. A new fetch first cancels a running task with the same value, and clear or reset cancel
 * them all.
 */
package com.lanrito.card.refactor.common.base.fetch;

import com.ex.android.http.lifecycle.HttpRequestQueue;
import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.callback.CacheCallback;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.refactor.common.model.RemoteFetchErrorException;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.net.task.result.TaskResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

/**
 * 将 FetchTask 的请求包装为 Observable
 * @param <RD>
 */
public class RxFetcher<RD extends FetchTask> {

    /**
     * Null until first use. hasCache, removeCache and clear read it without locking and do nothing
     * while it is null, so volatile makes the assignment in getCacheManager visible to them.
     */
    private volatile HttpRequestQueue cacheManager;

    public Observable<RD> fetch(RD fetchTask) {
        // Nothing is requested until subscription, and each new subscription runs doFetch again,
        // sending a new request.
        return Observable.create((ObservableOnSubscribe<RD>)
                emitter -> doFetch(fetchTask, emitter))
                .onErrorResumeNext((Throwable throwable) -> RxFetcher.wrapError(fetchTask, throwable))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    private void doFetch( RD fetchTask, ObservableEmitter<RD> emitter) throws Exception {
        // Cancels a still-running request with the same takeWhat before this one starts.
        removeCacheIfPresent(fetchTask.takeWhat());
        request(fetchTask.takeWhat(), fetchTask.takeFetchTaskParams(), fetchTask.isForceRefresh(),
                fetchTask.getCacheTime(), new TaskCallback(fetchTask.takeResultClass()) {

                    @Override
                    public void onTaskResultDoInBackground(Object o) {
                        super.onTaskResultDoInBackground(o);
                        // Runs the task's preprocess hook on the response in this callback, before
                        // onTaskResult stores it with putData.
                        fetchTask.preprocess(o);
                    }

                    @Override
                    public void onTaskResult(Object resp) {
                        fetchTask.putData(resp);
                        // The task itself is emitted, so subscribers read the response through
                        // takeData.
                        emitter.onNext(fetchTask);
                        emitter.onComplete();
                    }

                    @Override
                    public void onTaskFailed(int code, String msg) {
                        emitter.onError(new RemoteFetchErrorException(fetchTask.takeWhat(), fetchTask.getClass().getName(), code,
                                msg));
                    }

                    @Override
                    public boolean onTaskSaveCache(TaskResult result) {
                        // The response is cached only when the task opts in and the result is
                        // non-null and valid.
                        return (fetchTask.isCacheable()) && (result != null) && (result.isValid());
                    }
                });
    }

    /**
     * Example: an IOException from the queue becomes RemoteFetchErrorException(takeWhat, task
     * class name, -1, "") with the IOException passed along.
     */
    private static ObservableSource wrapError(FetchTask fetchTask, Throwable error) throws Exception {
        return error instanceof RemoteFetchErrorException ?
                Observable.error( (RemoteFetchErrorException)error) :
                Observable.error(new RemoteFetchErrorException(fetchTask.takeWhat() , fetchTask.getClass().getName() ,
                        -1 ,"", error));
    }

    /**
     *  回调处理
     */
    public Observable<RD> fetchWithCallback(RD fetchTask,AsyncFetcher fetcher) {
        // Same pipeline as fetch, but the given AsyncFetcher does the work instead of the request
        // queue, so no earlier task is cancelled first.
        return Observable.create((ObservableOnSubscribe<RD>)
                emitter -> doFetchWithCallback( fetcher ,fetchTask ,emitter))
                .onErrorResumeNext((Throwable throwable) -> RxFetcher.toFetchError(fetchTask, throwable))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    private void doFetchWithCallback(AsyncFetcher fetcher, RD fetchTask ,ObservableEmitter<RD> emitter) throws Exception {
        // Unlike doFetch, there is no preprocess step here; the callback result goes straight to
        // putData.
        fetcher.fetch(new EmptyTaskCallback() {
            @Override
            public void onTaskResult(Object o) {
                fetchTask.putData(o);
                emitter.onNext(fetchTask);
                emitter.onComplete();
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                emitter.onError(new RemoteFetchErrorException(fetchTask.takeWhat(),fetchTask.getClass().getName(), code, msg));
            }
        });
    }

    private static ObservableSource toFetchError(FetchTask fetchTask, Throwable error) throws Exception {
        return error instanceof RemoteFetchErrorException ?
                Observable.error((RemoteFetchErrorException)error) :
                Observable.error(new RemoteFetchErrorException(fetchTask.takeWhat() , fetchTask.getClass().getName() ,
                        -1 ,"", error));
    }


    public boolean request(int taskWhat, HttpRequest fetchTaskParams, CacheCallback<?> callback) {
        // Public entry point that never forces a refresh and passes no cache time.
        return request(taskWhat,fetchTaskParams,false,callback);
    }

    private boolean request(int taskWhat,HttpRequest fetchTaskParams,boolean forceRefresh,
                            CacheCallback<?> callback){
        return getCacheManager().executeHttpTask(taskWhat,fetchTaskParams,forceRefresh,callback);
    }

    private boolean request(int taskWhat,HttpRequest fetchTaskParams,boolean forceRefresh,
                            int cacheTime,
                            CacheCallback<?> callback){
        return getCacheManager().executeHttpTask(taskWhat,fetchTaskParams,forceRefresh,cacheTime,callback);
    }

    public boolean hasCache(int taskWhat) {
        // Checks isRunning on the queue, so this is true only while a task with that id is still
        // running, and false before the queue exists.
        return (cacheManager != null) && (cacheManager.isRunning(taskWhat));
    }

    /**
     * 删除指定的缓存资源
     */
    public void removeCacheIfPresent(int taskWhat) {
        if (hasCache(taskWhat))
            removeCache(taskWhat);
    }

    public void removeCache(int taskWhat) {
        if (cacheManager != null)
            cacheManager.cancel(taskWhat);
    }

    public void clear() {
        if (cacheManager != null)
            cacheManager.cancelAll();
    }

    /**
     * 懒加载,多线程情况下同步创建
     */
    public synchronized HttpRequestQueue getCacheManager() {
        // The check and assignment are synchronized, so only one queue is created.
        if (cacheManager == null) {
            cacheManager = new HttpRequestQueue();
        }
        return cacheManager;
    }

    /**
     * Same as clear: cancels every task but keeps the queue for later fetches.
     */
    public void reset() {
        clear();
    }
}
