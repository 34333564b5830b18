/*
 * Runs `FetchTask`s as network requests and exposes each one as an RxJava `Observable`.
 * `fetchData` defers to `doFetch`, which first cancels any running request with the task's `what`
 * id. It then submits the task's parameters to a lazily created `HttpRequestQueue`. A response is
 * stored in the task and the same task is emitted; a failure becomes a
 * `RemoteFetchErrorException`, which `onFetchError` turns into an ordinary emission. The queue is
 * the only shared state: the request path creates it, while the running check and cancel methods
 * act only when it already exists.
 */
package com.lanrito.card.refactor.search.base.presenter;

import com.ex.android.http.lifecycle.HttpRequestQueue;
import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.callback.CacheCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.common.model.RemoteFetchErrorException;
import com.lanrito.card.refactor.common.mvp.SearchContract;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseSearchPresenter<P extends SearchContract.Presenter,RD extends FetchTask> implements SearchContract.Modeler<P,RD> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final P view;
    /**
     * Volatile so the double-checked creation in `getHttpManager` publishes a fully built queue.
     * It is read without locking by `isRequestRunning`, `cancelTask` and `cancelAll`, which treat
     * null as nothing to act on.
     */
    private volatile HttpRequestQueue httpManager;

    public BaseSearchPresenter(P view) {
        this.view = view;
    }

    public P getView() {
        return view;
    }

    @Override
    public void cancel() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20229, new Class[0], void.class).isSupported){
            return;
        }
        // Cancels every queued request but keeps the queue itself, so later fetches reuse it.
        cancelAll();
    }

    public Observable<RD> fetchData(RD fetchTask) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fetchTask}, this, changeQuickRedirect, false, 20230, new Class[]{FetchTask.class}, Observable.class);
        if(result.isSupported){
            return (Observable)result.result;
        }
        // Nothing is requested until subscription, and each new subscription issues its own
        // request. Because `onErrorResumeNext` sits before the scheduler operators, fetch failures
        // reach subscribers as `onNext` items rather than `onError`. Both subscription and
        // delivery run on the io scheduler, so callers must switch threads themselves before
        // touching UI.
        return Observable.create((ObservableOnSubscribe<RD>) emitter -> doFetch(fetchTask, emitter))
                .onErrorResumeNext((Throwable error) -> onFetchError(fetchTask, error))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    private void doFetch(RD fetchTask, ObservableEmitter<RD> emitter) throws Exception {
        if(PatchProxy.proxy(new Object[]{fetchTask, emitter}, this, changeQuickRedirect, false, 20242, new Class[]{FetchTask.class, ObservableEmitter.class}, void.class).isSupported){
            return;
        }
        // Keeps only the latest request for a given `what` id alive; an earlier one with the same
        // id is cancelled before the new one starts.
        cancelTaskIfRunning(fetchTask.takeWhat());
        // The callback is built with the task's result class, and the response reaches
        // `onTaskResult` typed as `Object`.
        request(fetchTask.takeWhat(), fetchTask.takeFetchTaskParams(), new TaskCallback<Object>(fetchTask.takeResultClass()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object data) {
                if(PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20243, new Class[]{Object.class}, void.class).isSupported){
                    return;
                }
                // The result is written into the task passed in, and that same task object is
                // emitted, then the stream completes after this single item.
                fetchTask.putData(data);
                emitter.onNext(fetchTask);
                emitter.onComplete();
            }

            @Override
            public void onTaskFailed(int code, String message) {
                if(PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 20244, new Class[]{int.class, String.class}, void.class).isSupported){
                    return;
                }
                // Carries the `what` id, the task's class name and the server's code and message;
                // `onFetchError` later re-emits this exception as the task result.
                emitter.onError(new RemoteFetchErrorException(fetchTask.takeWhat(), fetchTask.getClass().getName(), code, message));
            }
        });
    }

    private static <RD extends FetchTask> ObservableSource onFetchError(RD fetchTask, Throwable throwable) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fetchTask, throwable}, null, changeQuickRedirect, true, 20241, new Class[]{FetchTask.class, Throwable.class}, ObservableSource.class);
        if(result.isSupported){
            return (ObservableSource)result.result;
        }
        // The failure goes on as the task's result (a RemoteFetchErrorException is a FetchTask with
        // no data), so zipped requests still complete and the page shows its empty/failed state.
        // Already-wrapped errors pass through unchanged; anything else is wrapped with code -1 and
        // an empty message, keeping the cause.
        return throwable instanceof RemoteFetchErrorException
                ? Observable.just((RemoteFetchErrorException)throwable)
                : Observable.just(new RemoteFetchErrorException(fetchTask.takeWhat(), fetchTask.getClass().getName(), -1, "", throwable));
    }

    public boolean request(int what, HttpRequest request, CacheCallback<?> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(what), request, callback}, this, changeQuickRedirect, false, 20231, new Class[]{int.class, HttpRequest.class, CacheCallback.class}, boolean.class);
        if(result.isSupported){
            return (Boolean)result.result;
        }
        // Always passes false for `clearContioners`; `requestWithFlag` is private, so the flag can
        // only be set from within this class.
        return requestWithFlag(what, request, false, callback);
    }

    private boolean requestWithFlag(int what, HttpRequest request, boolean clearContioners, CacheCallback<?> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(what), request, new Byte(clearContioners?(byte)1:(byte)0), callback}, this, changeQuickRedirect, false, 20233, new Class[]{int.class, HttpRequest.class, boolean.class, CacheCallback.class}, boolean.class);
        if(result.isSupported){
            return (Boolean)result.result;
        }
        // `getHttpManager` creates the queue on first use; `executeHttpTask`'s boolean is returned
        // unchanged.
        return getHttpManager().executeHttpTask(what, request, clearContioners, callback);
    }

    public boolean isRequestRunning(int what) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(what)}, this, changeQuickRedirect, false, 20234, new Class[]{int.class}, boolean.class);
        if(result.isSupported){
            return (Boolean)result.result;
        }
        // With no queue yet, nothing has been requested, so this answers false without creating
        // one.
        return httpManager != null && httpManager.isRunning(what);
    }

    public void cancelTaskIfRunning(int what) {
        if(PatchProxy.proxy(new Object[]{new Integer(what)}, this, changeQuickRedirect, false, 20235, new Class[]{int.class}, void.class).isSupported){
            return;
        }
        // The running check means `cancelTask` is called only for an active request with this id.
        if (isRequestRunning(what)) {
            cancelTask(what);
        }
    }

    public void cancelTask(int what) {
        if(PatchProxy.proxy(new Object[]{new Integer(what)}, this, changeQuickRedirect, false, 20236, new Class[]{int.class}, void.class).isSupported){
            return;
        }
        // The guard keeps a cancel issued before any request from creating a queue or
        // dereferencing null.
        if (httpManager != null) {
            httpManager.cancel(what);
        }
    }

    public void cancelAll() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20237, new Class[0], void.class).isSupported){
            return;
        }
        if (httpManager != null) {
            httpManager.cancelAll();
        }
    }

    public HttpRequestQueue getHttpManager() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20238, new Class[0], HttpRequestQueue.class);
        if(result.isSupported){
            return (HttpRequestQueue)result.result;
        }
        // Created lazily on first request; creation is synchronized so that concurrent callers
        // share one queue.
        if (httpManager == null) {
            synchronized (this) {
                if (httpManager == null) {
                    httpManager = new HttpRequestQueue();
                }
            }
        }

        return httpManager;
    }
}
