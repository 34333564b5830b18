/*
 * Holds a Throwable but does no body work: load returns the handler itself and parse yields null.
 */
package com.ex.android.http.response;

import com.ex.android.http.task.HttpRequestTask;

/**
 * <p>
 * 异常回调
 */

public class ErrorResponseHandler extends ResponseHandler {

    private Throwable error;

    public ErrorResponseHandler(Throwable error){
        this.error = error;
    }

    @Override
    public ResponseHandler load() {
        return this;
    }

    @Override
    public Object parse(HttpRequestTask task) throws Exception {
        // In an RxJava 2 map step, a null result is signalled as a NullPointerException error
        // rather than delivered as a value.
        return null;
    }
}
