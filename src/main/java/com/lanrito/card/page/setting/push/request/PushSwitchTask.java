/*
 * Sends push-switch updates and keeps at most one HttpRequestTask in httpTask, because each update
 * cancels the running one before replacing it. updateSwitch attaches a callback that passes start,
 * failure and success to the listener, with the row position, item and requested state captured at
 * call time. updateSystemSwitch sends without a callback, so the listener hears nothing of it.
 */
package com.lanrito.card.page.setting.push.request;

import com.ex.android.http.task.HttpRequestTask;
import com.lanrito.card.page.setting.push.bean.PushStatus;
import com.lanrito.card.page.setting.push.listener.PushTaskListener;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;

public class PushSwitchTask {

    private PushTaskListener listener;
    private HttpRequestTask httpTask;

    public void setListener(PushTaskListener listener) {
        this.listener = listener;
    }

    public boolean isLoading() {
        // False before the first update, while httpTask is still null.
        return httpTask != null && httpTask.isRunning();
    }

    public void cancelRequest() {
        if (isLoading()) {
            httpTask.cancelRequest();
        }
    }

    public void updateSwitch(final int position, final PushStatus pushStatus, final int checkedState) {
        // A null item sends nothing and leaves any running request untouched.
        if (pushStatus == null) return;
        cancelRequest();
        TaskCallback callback = new TaskCallback(String.class) {
            @Override
            public void onTaskResult(Object result) {
                handleResult((String) result);
            }

            @Override
            public void onTaskPre() {
                if (listener != null) {
                    listener.onTaskPre(position);
                }
            }

            // The response body is ignored, and success echoes back the state that was requested.
            public void handleResult(String data) {
                if (listener != null) {
                    listener.onTaskSuccess(position, pushStatus, checkedState);
                }
            }

            @Override
            public void onTaskFailed(int errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onTaskFailed(position, errorCode, errorMessage);
                }
            }
        };
        httpTask = new HttpRequestTask();
        httpTask.setRequest(PushRequestFactory.createPushUpdateRequest(pushStatus.getSwitch_id(), checkedState));
        httpTask.setCallback(callback);
        httpTask.execute();
    }

    public void updateSystemSwitch(int status) {
        cancelRequest();
        httpTask = new HttpRequestTask();
        // Always sends switch id 1 with the given status.
        httpTask.setRequest(PushRequestFactory.createPushUpdateRequest(1, status));
        httpTask.execute();
    }

}
