package com.ex.android.http.task.callback;

import androidx.annotation.Nullable;

import com.ex.android.http.task.HttpExecutor.HttpResult;

/**
 * Callback whose raw data is the response string and which is also given the whole http result
 * (status code, body and headers) before the string is parsed.
 */
public interface HeadersCallback<T> extends TaskCallback<String, T> {

    /**
     * http服务器请求结果
     */
    void onResult(@Nullable HttpResult httpResult);
}
