/*
 * Base for response handlers. It carries the callback, the OkHttp Response and the Call.
 * Subclasses read the body into a field in load and pass it to the callback in parse. toParser is
 * the switch point: from the callback's type it picks a subclass, copies call, response and
 * callback into it, and runs its load.
 */
package com.ex.android.http.response;

import com.ex.android.http.task.HttpRequestTask;
import com.ex.android.http.task.callback.ByteArrayCallback;
import com.ex.android.http.task.callback.CacheCallback;
import com.ex.android.http.task.callback.HeadersCallback;
import com.ex.android.http.task.callback.StreamCallback;
import com.ex.android.http.task.callback.TaskCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * <p>
 * 响应结果解析
 */

public abstract class ResponseHandler<T extends TaskCallback> {

    /**
     * Despite its name, this holds the TaskCallback. The HttpRequestTask is passed separately to
     * parse.
     */
    private T task;
    private Response response;
    private Call call;

    /**
     * 获取TaskCallback
     */
    public T getTask() {
        return task;
    }

    public ResponseHandler<T> setTask(T task) {
        this.task = task;
        return this;
    }

    /**
     * 获取Response
     */
    public Response getResponse() {
        return response;
    }

    public ResponseHandler setResponse(Response response) {
        this.response = response;
        return this;
    }

    public Call getCall() {
        return call;
    }

    public ResponseHandler<T> setCall(Call call) {
        this.call = call;
        return this;
    }

    /**
     * 加载数据
     */
    public abstract ResponseHandler load() throws Exception;

    public abstract Object parse(HttpRequestTask task) throws Exception;

    /**
     * Because a missing response or body throws an IOException here, the subclasses' null-body
     * branches are not reached through this path.
     */
    final public ResponseHandler toParser() throws Exception {

        if (getResponse() == null || getResponse().body() == null) {
            throw new IOException("Failed to get response's body");
        }

        //需要解析
        TaskCallback taskCallback = getTask();
        // The checks run in order, so a callback implementing several interfaces gets the first
        // match. For example, one that is both a HeadersCallback and a StreamCallback gets a
        // HeadersResponseHandler. Any other callback, including null, falls through to
        // StreamResponseHandler.
        if (taskCallback instanceof CacheCallback) {
            // Calling load here means the body is read or opened inside the dispatcher's map step,
            // before the switch to the main thread.
            return new StringResponseHandler()
                    .setCall(getCall())
                    .setResponse(response)
                    .setTask(taskCallback)
                    .load();
        } else if (taskCallback instanceof HeadersCallback) {
            return new HeadersResponseHandler()
                    .setCall(getCall())
                    .setResponse(response)
                    .setTask(taskCallback)
                    .load();
        } else if (taskCallback instanceof StreamCallback) {
            //直接返回字节操作
            return new StreamResponseHandler()
                    .setCall(getCall())
                    .setResponse(response)
                    .setTask(taskCallback)
                    .load();
        } else if (taskCallback instanceof ByteArrayCallback) {
            //二进制返回
            return new BytesResponseHandler()
                    .setCall(getCall())
                    .setResponse(response)
                    .setTask(taskCallback)
                    .load();
        } else {
            //不需要解析
            return new StreamResponseHandler()
                    .setCall(getCall())
                    .setResponse(response)
                    .setTask(taskCallback)
                    .load();
        }
    }

}
