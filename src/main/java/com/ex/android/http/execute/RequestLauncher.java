/*
 * Entry point for running a request: it rejects a missing builder, attaches the callback to the
 * builder, and then passes every argument unchanged to RequestDispatcher.dispatch.
 */
package com.ex.android.http.execute;

import com.ex.android.http.engine.RequestBuilder;
import com.ex.android.http.engine.RequestExecutor;
import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.android.http.task.callback.TaskCallback;

public class RequestLauncher {

    public static void execute(RequestBuilder requestBuilder, RequestExecutor requestExecutor, HttpRequestTask httpRequestTask,
                               HttpRequest httpRequest, TaskCallback callback) {

        // The null check fails fast, before the callback is attached or anything is subscribed.
        if (requestBuilder == null) {
            throw new NullPointerException("httpTaskGeminiRequest is null");
        }

        //设置回调
        requestBuilder.setCallback(callback);

        //执行gemini并处理gemini之后的流程
        RequestDispatcher.dispatch(requestBuilder, requestExecutor, httpRequestTask, httpRequest, callback);

    }
}
