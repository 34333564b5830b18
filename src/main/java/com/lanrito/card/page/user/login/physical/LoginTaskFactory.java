/*
 * Builds and immediately starts the two HTTP tasks of the one-tap bind flow: a query of whether
 * the feature switch is on, and a bind-mobile call that carries an access code and an auth code.
 * Each method wraps the caller's package-level TaskCallback in the networking component's
 * TaskCallback class, which is given the bean class to parse the response into. Parsed results and
 * failure codes are forwarded unchanged. Requests come from the inherited createRequest with a
 * relative path, and the started task is returned to the caller.
 */
package com.lanrito.card.page.user.login.physical;

import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.HttpRequestTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.user.bean.AccountLoginJsoner;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.user.login.physical.bean.SwitchBean;

/**
 * 登录相关的 http 请求
 */
public class LoginTaskFactory extends HttpTaskFactory {
    /**
     * Robust patch hook read by every PatchProxy.proxy call in this class; when the proxy reports
     * isSupported, the patch's result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Caller-facing result contract, separate from the component TaskCallback class of the same
     * simple name used inside the methods; onFailed receives the code and message exactly as the
     * request layer reported them.
     */
    interface TaskCallback<T> {
        void onSuccess(T result);

        void onFailed(int code, String message);
    }

    /**
     * 判断是否已开启一键绑定功能
     */
    static HttpRequestTask createSwitchTask(final TaskCallback<SwitchBean> callback) {
        // If a patch handles this call, its task is returned and no request is built or sent here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 17331, new Class[]{TaskCallback.class}, HttpRequestTask.class);
        if (result.isSupported) {
            return (HttpRequestTask) result.result;
        }
        // Passing SwitchBean.class tells the component callback which type to parse the response
        // into, which is why onTaskResult can cast the result without a check.
        com.lanrito.sqkb.component.core.net.http.callback.TaskCallback taskCallback = new com.lanrito.sqkb.component.core.net.http.callback.TaskCallback(SwitchBean.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 17335, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                notifySuccess((SwitchBean) result);
            }

            public void notifySuccess(SwitchBean code) {
                if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 17333, new Class[]{SwitchBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null callback is accepted: the response is still parsed, but the outcome is
                // dropped.
                if (callback != null) {
                    callback.onSuccess(code);
                }
            }

            @Override
            public void onTaskFailed(int code, String message) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 17334, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onFailed(code, message);
                }
            }
        };

        // The task is configured and executed before it is returned, so the caller receives a task
        // that has already been started.
        HttpRequestTask requestTask = new HttpRequestTask();
        requestTask.setRequest(createRequest("uc/auth/fast/switch"));
        requestTask.setCallback(taskCallback);
        requestTask.execute();

        return requestTask;
    }

    /**
     * 绑定手机号
     *
     * @param accessCode 填入 access_code
     * @param authCode   填入 auth_code
     * @param callback   绑定结果回调
     */
    static HttpRequestTask createBindMobileTask(String accessCode, String authCode, final TaskCallback<AccountLoginJsoner> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{accessCode, authCode, callback}, null, changeQuickRedirect, true, 17332, new Class[]{String.class, String.class, TaskCallback.class}, HttpRequestTask.class);
        if (result.isSupported) {
            return (HttpRequestTask) result.result;
        }
        // Same relay pattern as createSwitchTask, except that the response is parsed into
        // AccountLoginJsoner.
        com.lanrito.sqkb.component.core.net.http.callback.TaskCallback taskCallback = new com.lanrito.sqkb.component.core.net.http.callback.TaskCallback(AccountLoginJsoner.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 17338, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                notifySuccess((AccountLoginJsoner) result);
            }

            public void notifySuccess(AccountLoginJsoner code) {
                if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 17336, new Class[]{AccountLoginJsoner.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(code);
                }
            }

            @Override
            public void onTaskFailed(int code, String message) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 17337, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onFailed(code, message);
                }
            }
        };
        HttpRequestTask requestTask = new HttpRequestTask();
        HttpRequest request = createRequest("uc/auth/fast/bindMobile");
        // Both codes are added as the access_code and auth_code parameters exactly as given; this
        // method checks neither for null nor for empty.
        request.addParam("access_code", accessCode);
        request.addParam("auth_code", authCode);
        requestTask.setRequest(request);
        requestTask.setCallback(taskCallback);
        requestTask.execute();
        return requestTask;
    }


}
