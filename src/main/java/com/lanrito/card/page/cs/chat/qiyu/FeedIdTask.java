/*
 * Builds, starts and returns an HTTP task for the uc/feedback endpoint, forwarding the outcome to
 * a QiYuKeFuManager.FeedIdCallback. The TaskCallback is constructed with FeedIdResult.class, and
 * its success path casts the delivered object to that type before calling onSuccess. Failures pass
 * the error number and message to onFail2 instead. The request is already executing when
 * buildRequest returns, so callers receive a running task, not one to start.
 */
package com.lanrito.card.page.cs.chat.qiyu;

import com.ex.android.http.task.HttpRequestTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.cs.chat.bean.FeedIdResult;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;

/**
 * @description 请求 uc/feedback，获取 FeedIdResult
 */
public class FeedIdTask extends HttpTaskFactory {
    public static ChangeQuickRedirect changeQuickRedirect;//修复bug，导入补丁SDK

    /**
     * 创建并执行获取 FeedId 的请求
     */
    static HttpRequestTask buildRequest(QiYuKeFuManager.FeedIdCallback callback) {
        // When a patch claims this method, the task it returns is used and no request is sent from
        // here.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 8942, new Class[]{QiYuKeFuManager.FeedIdCallback.class}, HttpRequestTask.class);
        if (proxyResult.isSupported) {
            return (HttpRequestTask) proxyResult.result;
        }
        TaskCallback taskCallback = new TaskCallback(FeedIdResult.class) {
            public static ChangeQuickRedirect changeQuickRedirect;//修复bug，导入补丁SDK

            @Override
            public void onTaskResult(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 8946, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The cast relies on the delivered object matching the FeedIdResult.class given to
                // the TaskCallback constructor; any other type would throw ClassCastException
                // here.
                handleSuccess((FeedIdResult) o);
            }

            public void handleSuccess(FeedIdResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8944, new Class[]{FeedIdResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onSuccess(result);
            }

            @Override
            public void onTaskFailed(int errorNo, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorNo), errorMsg}, this, changeQuickRedirect, false, 8945, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Failure reaches the caller only through onFail2, carrying the raw error number
                // and message, never as onSuccess with a null result.
                callback.onFail2(errorNo, errorMsg);
            }
        };
        HttpRequestTask task = new HttpRequestTask();
        task.setRequest(HttpTaskFactory.createRequest("uc/feedback"));
        task.setCallback(taskCallback);
        // Execution starts before the task is returned, so either callback path may run at any
        // point after this line; callback must be non-null or both paths throw
        // NullPointerException.
        task.execute();
        return task;
    }
}
