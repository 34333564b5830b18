/*
 * Sends HTTP requests through one HttpRequestQueue that is created on first use. Requests are
 * keyed by task id, so a single task can be cancelled, and cancel() drops every request. The model
 * passes itself to the queue as its Finishable and always reports that it is not finishing.
 */
package com.lanrito.card.page.aframe.model;

import com.ex.android.http.lifecycle.Finishable;
import com.ex.android.http.lifecycle.HttpRequestQueue;
import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.callback.CacheCallback;

/**
 * Description: 使用HttpRequestQueue进行网络请求
 */

public class HttpTaskModel implements Finishable {

    private HttpRequestQueue controller;

    public boolean dispatchTask(int taskId, HttpRequest request, CacheCallback<?> callback) {
        // Always passes false for useCache; the return value is whatever the queue reports for the
        // dispatch.
        return dispatchTaskInternal(taskId, request, false, callback);
    }

    private boolean dispatchTaskInternal(int taskId, HttpRequest request, boolean useCache, CacheCallback<?> callback) {
        return getController().executeHttpTask(taskId, request, useCache, callback);
    }

    /**
     * Does nothing before the first dispatch, because no queue exists yet.
     */
    public void cancelTask(int taskID) {
        if (controller != null) {
            controller.cancel(taskID);
        }
    }

    public void cancelRequests() {
        if (controller != null) {
            controller.cancelAll();
        }
    }

    /**
     * A public call to this method also creates the queue, so calling it just to inspect the queue
     * allocates one.
     */
    public HttpRequestQueue getController() {
        if (controller == null) {
            controller = new HttpRequestQueue(this);
        }

        return controller;
    }

    public void cancel() {
        cancelRequests();
    }

    @Override
    public boolean isFinishing() {
        return false;
    }
}
