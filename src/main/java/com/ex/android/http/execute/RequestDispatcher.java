/*
 * Runs one request's response through a fixed pipeline: the builder's observable emits a
 * ResponseHandler, which is optionally bounded by a timeout, then checked and turned into a loaded
 * concrete handler, parsed against the task, and delivered on the Android main thread. Success
 * goes to the callback's onTaskSuccess. Any exception thrown along the way ends in onError, where
 * the task maps it to an int code that both the callback and the task receive.
 */
package com.ex.android.http.execute;

import com.ex.android.http.engine.RequestBuilder;
import com.ex.android.http.engine.RequestExecutor;
import com.ex.android.http.response.ResponseHandler;
import com.ex.android.http.response.TimeoutResponseHandler;
import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.android.http.task.callback.TaskCallback;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * <p>
 * 请求调度器,用于请求后的分发 功能
 */

public class RequestDispatcher {

    public static void dispatch(RequestBuilder requestBuilder, RequestExecutor requestExecutor, HttpRequestTask task, HttpRequest httpRequest, TaskCallback callback) {

        //分发
        Observable<ResponseHandler> observable = requestBuilder.observe(ResponseHandler.class);

        // The timeout applies only when it is positive, so zero or a negative value means no
        // limit. With 5000, if no handler arrives within 5000 ms, the stream switches to a
        // TimeoutResponseHandler instead of raising an error, and checkResponse turns that into a
        // TimeoutException.
        if (requestExecutor.getTimeout() > 0) {
            observable = observable.timeout(requestExecutor.getTimeout(), TimeUnit.MILLISECONDS, Observable.just(new TimeoutResponseHandler()));
        }
        // Both map steps run on whatever thread the builder's observable emits on, so body reading
        // and parsing stay off the main thread. Only the Observer's methods run after observeOn.
        observable
                //校验
                .map(response -> {
                    return checkResponse(response);
                })
                //解析
                .map(response -> {
                    return parseResponse(task, response);
                })
                //结果回调
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object value) {
                        //成功
                        if (callback != null) {
                            callback.onTaskSuccess(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {


                        // Failures are reported only when a task exists, because the code mapping
                        // comes from the task. With a null task, neither the callback nor the task
                        // hears about the error.
                        if (task != null) {
                            //映射成码值
                            int code = task.mapExceptionToCode(e);
                            //回调callback
                            if (callback != null) {
                                callback.onTaskFailed(code);
                            }
                            // The callback is told first, then the task is notified with itself
                            // and the same code.
                            task.notifyFailed(task, code);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * A null handler becomes an IOException and the timeout marker becomes a TimeoutException.
     * Both reach onError and mapExceptionToCode. Otherwise toParser swaps in a handler matched to
     * the callback type, with its body already read.
     */
    private static ResponseHandler checkResponse(ResponseHandler response) throws Exception {
        if (response == null) {
            throw new IOException("Failed to get geminiResponse");
        }

        //超时
        if (response instanceof TimeoutResponseHandler) {
            throw new TimeoutException();
        }

        return response.toParser();
    }

    /**
     * Delegates to the loaded handler's parse with the request task. Whatever it returns becomes
     * the value handed to onTaskSuccess.
     */
    private static Object parseResponse(HttpRequestTask task, ResponseHandler response) throws Exception {

        if (response == null) {
            throw new IOException("Failed to get geminiResponse");
        }

        return response.parse(task);
    }

}
