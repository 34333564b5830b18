/*
 * Exposes the response body as an InputStream without reading it in load, then passes that
 * still-open stream to the callback in parse.
 */
package com.ex.android.http.response;

import com.ex.android.http.task.HttpRequestTask;
import com.ex.android.http.task.callback.StreamCallback;

import java.io.InputStream;

import okhttp3.ResponseBody;

public class StreamResponseHandler extends ResponseHandler<StreamCallback> {

    /**
     * This field is package-private, unlike the fields in the other handlers.
     */
    InputStream stream;

    @Override
    public ResponseHandler load() {
        ResponseBody body = getResponse().body();
        if (body != null) {
            this.stream = body.byteStream();
        }
        return this;
    }

    @Override
    public Object parse(HttpRequestTask task) throws Exception {
        // Nothing here reads or closes the stream, so both are left to the callback. Callback
        // exceptions are not wrapped here.
        return getTask().onTaskResponse(task, stream);
    }
}
