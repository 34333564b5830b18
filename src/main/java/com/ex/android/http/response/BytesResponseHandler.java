/*
 * Reads the whole response body into memory as a byte array during load, then hands those bytes to
 * the callback during parse.
 */
package com.ex.android.http.response;

import com.ex.android.http.exception.ResponseParseException;
import com.ex.android.http.task.HttpRequestTask;

import okhttp3.ResponseBody;

public class BytesResponseHandler extends ResponseHandler {

    private byte[] bytes;

    @Override
    public ResponseHandler load() throws Exception {
        ResponseBody body = getResponse().body();
        // If the body is null, bytes stays null and the callback receives null.
        if (body != null) {
            this.bytes = body.bytes();
        }
        return this;
    }

    @Override
    public Object parse(HttpRequestTask task) throws Exception {
        // An exception thrown by the callback is rethrown as ResponseParseException carrying only
        // its message, not the original exception.
        try {
            return getTask().onTaskResponse(task, bytes);
        } catch (Exception ex) {
            throw new ResponseParseException(ex.getMessage());
        }
    }

}
