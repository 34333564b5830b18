/*
 * Holds a shared list of items and merges load results by cache key, so each key has at most one
 * pending task. Each time scheduleLoad is called for a key, it swaps in the newest data and pulls
 * any earlier post from the handler. onDataLoaded therefore sees only the latest data. The class
 * also owns an HttpRequestQueue, created lazily, for sending, checking and cancelling requests by
 * integer id. The Handler is made with no arguments on the first scheduleLoad, so it binds to that
 * caller's Looper. reset cancels requests, empties the items and drops pending tasks.
 */
package com.rentalor.loader;

import android.os.Handler;

import com.ex.android.http.lifecycle.HttpRequestQueue;
import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.callback.CacheCallback;
import com.ex.sdk.text.StringUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class DebouncedLoader<T, K> {

    private LinkedList<T> items = new LinkedList<>();
    private HttpRequestQueue requestQueue;
    private Handler handler;
    /**
     * Maps a cache key, with null turned into "", to its task. It stays null until the first
     * scheduleLoad.
     */
    private Map<String, DelayedTask> pendingTasks;

    protected abstract void onDataLoaded(List<T> items, String cacheKey, K data);
    private class DelayedTask implements Runnable {

        private String cacheKey = "";
        private Object data;

        public DelayedTask(String cacheKey) {
            this.cacheKey = StringUtils.nullToEmpty(cacheKey);
        }

        public void setData(Object data) {
            this.data = data;
        }

        @Override
        public void run() {
            // The task removes its own entry first, so the next scheduleLoad for this key builds a
            // new task. The callback gets the live items list.
            pendingTasks.remove(cacheKey);
            onDataLoaded(items, cacheKey, (K) data);
        }
    }

    protected DebouncedLoader() {

    }

    public boolean addItem(T l) {
        return items.add(l);
    }

    public boolean removeItem(T l) {
        return items.remove(l);
    }

    protected void reset() {
        cancelAllRequests();
        clearItems();
        cancelPendingTasks();
    }

    protected void clearItems() {
        items.clear();
    }

    private void cancelPendingTasks() {
        if (pendingTasks != null && !pendingTasks.isEmpty()) {
            for (DelayedTask task : pendingTasks.values()) {
                // Each queued task is pulled from the handler, so no onDataLoaded fires after
                // reset.
                handler.removeCallbacks(task);
            }
            pendingTasks.clear();
        }
    }

    protected HttpRequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = new HttpRequestQueue();
        }
        return requestQueue;
    }

    protected boolean isRequestPending(int what) {
        // Returns false when no queue exists yet, rather than creating one just to ask.
        return requestQueue == null ? false : requestQueue.isRunning(what);
    }

    protected void cancelRequest(int what) {
        if (requestQueue != null) {
            requestQueue.cancel(what);
        }
    }

    protected void cancelAllRequests() {
        if (requestQueue != null) {
            requestQueue.cancelAll();
        }
    }

    protected boolean sendRequest(int what, HttpRequest request, CacheCallback<?> callback) {
        return getRequestQueue().executeHttpTask(what, request, false, callback);
    }

    // When async is true the task is posted to the handler, otherwise it runs at once
    protected void scheduleLoad(boolean async, String cacheKey, K data) {
        ensureInitialized();
        // Null and "" give the same key, so they share one task.
        cacheKey = StringUtils.nullToEmpty(cacheKey);
        DelayedTask task = pendingTasks.get(cacheKey);
        if (task == null) {
            task = new DelayedTask(cacheKey);
            pendingTasks.put(cacheKey, task);
        } else {
            // Reuses the pending task and removes its earlier post. For example, two async calls
            // for key "a" before the handler runs lead to one onDataLoaded call, with the second
            // call's data.
            handler.removeCallbacks(task);
        }

        task.setData(data);
        if (async) {
            handler.post(task);
        } else {
            // The synchronous path runs on the caller's thread and also clears this key's pending
            // entry.
            task.run();
        }
    }

    private void ensureInitialized() {
        if (pendingTasks == null) {
            pendingTasks = new HashMap<>();
        }
        if (handler == null) {
            handler = new Handler();
        }
    }

}
