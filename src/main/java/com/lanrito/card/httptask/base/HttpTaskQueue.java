package com.lanrito.card.httptask.base;

import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.android.http.task.callback.SimpleTaskCallback;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Sends requests whose answers nobody waits for (statistics) one after another: each request
 * starts when the one before it has finished, failed or been cancelled.
 */
public class HttpTaskQueue {

    private static final int MAX_PENDING = 200;

    private static final Queue<HttpRequest> pending = new ArrayDeque<>();
    private static boolean running;

    public static void enqueue(HttpRequest request) {
        if (request == null) {
            return;
        }
        synchronized (HttpTaskQueue.class) {
            if (pending.size() >= MAX_PENDING) {
                // the oldest waiting request is dropped rather than letting the queue grow
                pending.poll();
            }
            pending.offer(request);
            if (running) {
                return;
            }
            running = true;
        }
        next();
    }

    private static void next() {
        HttpRequest request;
        synchronized (HttpTaskQueue.class) {
            request = pending.poll();
            if (request == null) {
                running = false;
                return;
            }
        }
        HttpRequestTask task = new HttpRequestTask(request);
        task.setCallback(new SimpleTaskCallback<Object>() {
            @Override
            public void onTaskSuccess(Object result) {
                next();
            }

            @Override
            public void onTaskFailed(int error) {
                next();
            }

            @Override
            public void onTaskAbort() {
                next();
            }
        });
        task.execute();
    }
}
