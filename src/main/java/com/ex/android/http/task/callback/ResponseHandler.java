/*
 * Callback that, on top of the inherited HeadersCallback contract, checks parsed data, may replace
 * a non-200 response before it is parsed, and receives the raw HttpResult.
 */
package com.ex.android.http.task.callback;

import androidx.annotation.Nullable;

import com.ex.android.http.task.HttpExecutor.HttpResult;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;

public interface ResponseHandler<T> extends HeadersCallback<T> {

    /**
     * 数据结果是否正确
     */
    boolean isValid(T data);

    /**
     * 服务器返回 status code 可能是错误，所以做不同的处理
     */
    HttpResponse handleFailedResponse(HttpClient client, HttpResponse response);

    /**
     * http服务器请求结果
     */
    void onResult(@Nullable HttpResult httpResult);

}
