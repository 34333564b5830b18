/*
 * Starts the two temporary-account requests and relays each outcome to a small caller interface.
 * Each start method builds its request with TempAuthRequests and wraps the caller's callback in a
 * TaskCallback constructed with the expected response class. It then executes an HttpRequestTask
 * and returns that task at once, so results arrive later through the callback. Successes are cast
 * to the response type and passed on, and failures pass the error code and message through
 * unchanged. A null callback is allowed and simply drops the outcome.
 */
package com.lanrito.card.bu.user.tempauth.api;

import com.ex.android.http.task.HttpRequestTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.user.tempauth.bean.SqkbTempAuthAssetsResponse;
import com.lanrito.card.bu.user.tempauth.bean.SqkbTempAuthChooseBindResponse;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;

public class TempAuthTasks {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives the choose-bind outcome: onSuccess with the typed response, or onFailed with the
     * task's error code and message.
     */
    public interface ChooseBindCallback {
        void onSuccess(SqkbTempAuthChooseBindResponse bindResponse);

        void onFailed(int code, String msg);
    }

    /**
     * 发起临时账号绑定选择请求
     *
     * @param bindType 绑定选择类型
     * @param callback 回调
     * @return 请求任务
     */
    public static HttpRequestTask startChooseBind(int bindType, ChooseBindCallback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(bindType), callback}, null, changeQuickRedirect, true, 5319, new Class[]{Integer.TYPE, ChooseBindCallback.class}, HttpRequestTask.class);
        if (result.isSupported) {
            return (HttpRequestTask) result.result;
        }
        // The response class given here is the type onTaskResult casts its result to, so the two
        // must match.
        TaskCallback taskCallback = new TaskCallback(
                SqkbTempAuthChooseBindResponse.class) {

            @Override
            public void onTaskResult(Object taskResult) {
                if (PatchProxy.proxy(new Object[]{taskResult}, this, changeQuickRedirect, false, 5329, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Routes through onSuccess below, which is a method of this anonymous class, not
                // an override.
                onSuccess((SqkbTempAuthChooseBindResponse) taskResult);
            }

            public void onSuccess(SqkbTempAuthChooseBindResponse bindResponse) {
                if (PatchProxy.proxy(new Object[]{bindResponse}, this, changeQuickRedirect, false, 5327, new Class[]{SqkbTempAuthChooseBindResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                // callback is captured from the method parameter; when it is null, the result is
                // dropped.
                if (callback != null) {
                    callback.onSuccess(bindResponse);
                }
            }

            @Override
            public void onTaskFailed(int errorCode, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 5328, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onFailed(errorCode, errorMsg);
                }
            }
        };
        HttpRequestTask requestTask = new HttpRequestTask();
        // The int bind type is sent as its decimal text, e.g. 2 becomes "2".
        requestTask.setRequest(TempAuthRequests.buildChooseBindRequest(String.valueOf(bindType)));
        requestTask.setCallback(taskCallback);
        // execute is called before the task is returned, so the caller cannot configure the task
        // before it starts.
        requestTask.execute();
        return requestTask;
    }

    /**
     * Same shape as ChooseBindCallback, but failures arrive in onFailed2.
     */
    public interface AssetsCallback {
        void onSuccess(SqkbTempAuthAssetsResponse response);

        void onFailed2(int code, String msg);
    }

    /**
     * 发起临时账号资产请求
     *
     * @param oldUserId oldUserId
     * @param callback  回调
     * @return 请求任务
     */
    public static HttpRequestTask startAssets(String oldUserId, AssetsCallback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{oldUserId, callback}, null, changeQuickRedirect, true, 5320, new Class[]{String.class, AssetsCallback.class}, HttpRequestTask.class);
        if (result.isSupported) {
            return (HttpRequestTask) result.result;
        }
        // Mirrors startChooseBind, using the assets response type and AssetsCallback.
        TaskCallback taskCallback = new TaskCallback(
                SqkbTempAuthAssetsResponse.class) {
            @Override
            public void onTaskResult(Object taskResult) {
                if (PatchProxy.proxy(new Object[]{taskResult}, this, changeQuickRedirect, false, 5332, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onSuccess((SqkbTempAuthAssetsResponse) taskResult);
            }

            public void onSuccess(SqkbTempAuthAssetsResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5330, new Class[]{SqkbTempAuthAssetsResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                // As above, a null callback drops the assets response.
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onTaskFailed(int errorCode, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 5331, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    // Failures map to onFailed2, with the code and message unchanged.
                    callback.onFailed2(errorCode, errorMsg);
                }
            }
        };
        HttpRequestTask requestTask = new HttpRequestTask();
        requestTask.setRequest(TempAuthRequests.buildAssetsRequest(oldUserId));
        requestTask.setCallback(taskCallback);
        requestTask.execute();
        return requestTask;
    }
}
