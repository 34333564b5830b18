/*
 * Base for MVP models that send HTTP requests through a HttpRequestQueue created on first use.
 * execute passes to enqueue with aug set to false, and enqueue gets the queue from
 * getRequestQueue, which creates it if needed. Lifecycle calls become queue cancellations: release
 * cancels type 2, pause cancels type 3, and cancel cancels everything. The cancel helpers do
 * nothing before the first request, because the queue field is still null then. Every method first
 * asks PatchProxy whether a patch takes over the call.
 */
package com.lanrito.sqkb.component.core.architecture.mvp.model;

import com.ex.android.http.lifecycle.Finishable;
import com.ex.android.http.lifecycle.HttpRequestQueue;
import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.callback.CacheCallback;
import com.ex.sdk.android.architecture.mvp.api.refresh.param.RefreshParam;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class BaseModel<REQUEST_PARAM extends RefreshParam, RESULT_DATA>
        implements com.ex.sdk.android.architecture.mvp.api.model.RefreshModel<REQUEST_PARAM, RESULT_DATA> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until getRequestQueue is first called. The cancel methods read this field
     * directly, so cancelling never creates a queue.
     */
    private HttpRequestQueue requestQueue;

    public BaseModel() {
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22979, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Type 2 goes to the queue's cancel, which ends the request queued under that number.
        this.cancelByType(2);
    }

    @Override
    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22980, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passes type 3 to the queue's cancel, a different number from the 2 that release uses.
        this.cancelByType(3);
    }

    @Override
    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22981, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.cancelAll();
    }

    public boolean execute(int explain, HttpRequest request, int level, CacheCallback<?> callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(explain), request, Integer.valueOf(level), callback}, this, changeQuickRedirect, false, 22984, new Class[]{Integer.TYPE, HttpRequest.class, Integer.TYPE, CacheCallback.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((java.lang.Boolean) proxyResult.result).booleanValue();
        }
        // The public entry always passes aug as false; only enqueue takes the flag.
        return enqueue(explain, request, false, level, callback);
    }

    private boolean enqueue(int explain, HttpRequest request, boolean aug, int level, CacheCallback<?> callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(explain), request, Byte.valueOf(aug ? (byte) 1 : (byte) 0), Integer.valueOf(level), callback}, this, changeQuickRedirect, false, 22986, new Class[]{Integer.TYPE, HttpRequest.class, Boolean.TYPE, Integer.TYPE, CacheCallback.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((java.lang.Boolean) proxyResult.result).booleanValue();
        }
        // The result is whatever executeHttpTask returns for this explain, request, aug flag and
        // callback.
        return getRequestQueue().executeHttpTask(explain, request, aug, callback);
    }

    public void cancelByType(int type) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(type)}, this, changeQuickRedirect, false, 22988, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A local copy is null-checked so a queue that was never created is skipped.
        HttpRequestQueue requestQueue = this.requestQueue;
        if (requestQueue != null) {
            requestQueue.cancel(type);
        }
    }

    public void cancelAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22989, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HttpRequestQueue requestQueue = this.requestQueue;
        if (requestQueue != null) {
            requestQueue.cancelAll();
        }
    }

    public HttpRequestQueue getRequestQueue() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22990, new Class[0], HttpRequestQueue.class);
        if (proxyResult.isSupported) {
            return (HttpRequestQueue) proxyResult.result;
        }
        // The queue is created once and reused for all later requests and cancellations.
        if (requestQueue == null) {
            // 模型层不绑定页面, 请求队列永不视为已结束
            requestQueue = new HttpRequestQueue(new Finishable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean isFinishing() {
                    return false;
                }
            });
        }
        return requestQueue;
    }
}
