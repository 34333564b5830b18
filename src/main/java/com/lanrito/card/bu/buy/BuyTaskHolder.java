/*
 * Keeps one static holder with an HTTP request task; release cancels that task if it is running
 * and clears the static instance so a later lookup starts fresh.
 */
package com.lanrito.card.bu.buy;

import com.ex.android.http.task.HttpRequestTask;

public class BuyTaskHolder {
    private static BuyTaskHolder instance;
    private HttpRequestTask task;

    public static void release() {
        if (instance != null) {
            instance.releaseInternal();
        }
        instance = null;
    }

    private void releaseInternal() {
        cancel();
    }

    /**
     * Cancels only a running task but always clears the field, so isTaskRunning is false
     * afterwards.
     */
    public void cancel() {
        if (isTaskRunning()) {
            task.cancelRequest();
        }
        task = null;
    }

    private boolean isTaskRunning() {
        return task != null && task.isRunning();
    }
}
