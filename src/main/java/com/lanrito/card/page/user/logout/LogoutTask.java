/*
 * Sends the account-cancellation request and reports its outcome to a LogoutCallback. execute
 * builds an HttpRequestTask whose request comes from the inherited createRequest with a relative
 * path, and starts it. The anonymous TaskCallback parses the response as TaskResult and forwards
 * it through two hooks: onTaskResultDoInBackground passes the result on, and onTaskFailed passes
 * the error code and message on.
 */
package com.lanrito.card.page.user.logout;

import com.ex.android.http.task.HttpRequestTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.net.task.result.TaskResult;

public class LogoutTask extends HttpTaskFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 提交账号注销请求
     */
    static void execute(LogoutCallback logoutCallback) {
        // When the patch proxy reports the call as handled, the method returns without running its
        // own body; every method here starts with the same guard.
        if (PatchProxy.proxy(new Object[]{logoutCallback}, null, changeQuickRedirect, true,
                17397, new Class[]{LogoutCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The response is parsed into a plain TaskResult, so the caller gets only the generic
        // status and message.
        TaskCallback taskCallback = new TaskCallback(TaskResult.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object taskResult) {
                if (PatchProxy.proxy(new Object[]{taskResult}, this, changeQuickRedirect, false, 17400, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleTaskResult(taskResult);
            }

            @Override
            public void onTaskResultDoInBackground(Object taskResult) {
                if (PatchProxy.proxy(new Object[]{taskResult}, this, changeQuickRedirect, false, 17398, new Class[]{TaskResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The caller receives a successful response only through this hook, not through
                // onTaskResult. The caller's handler posts its toasts to the main looper.
                logoutCallback.onResult((TaskResult) taskResult);
            }

            @Override
            public void onTaskFailed(int errorCode, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 17399, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Failures reach the caller unchanged; the caller decides which error codes to
                // show.
                logoutCallback.onFailed(errorCode, errorMsg);
            }

            public void handleTaskResult(Object result) {
            }
        };
        HttpRequestTask requestTask = new HttpRequestTask();
        requestTask.setCallback(taskCallback);
        // The endpoint path is relative, and createRequest from HttpTaskFactory turns it into the
        // full request.
        requestTask.setRequest(createRequest("uc/account/cancellation"));
        requestTask.execute();
    }

    /**
     * Implemented by the caller to get either the parsed result or the failure code and message of
     * one cancellation request.
     */
    interface LogoutCallback {
        void onResult(TaskResult taskResult);

        void onFailed(int errorCode, String errorMsg);
    }
}
