/*
 * Extends the SDK request builder so that it carries a task callback and an optional client, and
 * turns a raw okhttp response into a ResponseHandler. When a body is present, parseResponse wraps
 * the response, the current call and the callback in an anonymous handler. Otherwise it returns an
 * ErrorResponseHandler holding an IOException. buildClient uses the client given to the
 * constructor and falls back to the superclass client when that is null.
 */
package com.ex.android.http.engine;

import com.ex.android.http.response.ErrorResponseHandler;
import com.ex.android.http.response.ResponseHandler;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.android.http.task.callback.TaskCallback;
import com.ex.sdk.android.network.client.ApiClient;

import java.io.IOException;

import okhttp3.Response;

public class RequestBuilder extends com.ex.sdk.android.network.request.RequestBuilder<RequestBuilder> {

    private final ApiClient networkConfig;

    public RequestBuilder(ApiClient networkConfig) {
        this.networkConfig = networkConfig;
    }

    private TaskCallback callback;

    public TaskCallback getCallback() {
        return callback;
    }

    public RequestBuilder setCallback(TaskCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void applyDefaultHeaders() {
        super.applyDefaultHeaders();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T parseResponse(Response response, Class<T> classT) throws Exception {
        // Only ResponseHandler.class is accepted. Any other target type throws ClassCastException
        // before the response is looked at.
        if (classT != ResponseHandler.class) {
            throw new ClassCastException("classT must be" + ResponseHandler.class + " in this implementation");
        }
        if (null != response && null != response.body()) {
            // The anonymous handler's load returns itself and its parse returns null, so it only
            // carries the response, call and callback to whoever consumes it.
            return (T) new ResponseHandler() {

                @Override
                public ResponseHandler load() {
                    return this;
                }

                @Override
                public Object parse(HttpRequestTask task) throws Exception {
                    return null;
                }
            }.setResponse(response).setCall(getCall()).setTask(getCallback());
        } else {
            return (T) new ErrorResponseHandler(new IOException("Failed to get response's body"));
        }
    }

    @Override
    public ApiClient buildClient() {
        // A null client passed to the constructor falls through to the superclass default.
        if (networkConfig != null) {
            return networkConfig;
        }
        return super.buildClient();
    }
}
