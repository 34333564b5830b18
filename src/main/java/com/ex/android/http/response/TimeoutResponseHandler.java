/*
 * Marker emitted by the dispatcher's timeout fallback. checkResponse detects it by type and throws
 * a TimeoutException, so its load and parse are not used on that path.
 */
package com.ex.android.http.response;

import com.ex.android.http.task.HttpRequestTask;

/**
 * <p>
 * 请求超时回调
 */

public class TimeoutResponseHandler extends ResponseHandler {


    public TimeoutResponseHandler() {
    }

    @Override
    public ResponseHandler load() {
        return this;
    }

    @Override
    public Object parse(HttpRequestTask task) throws Exception {
        return null;
    }
}
