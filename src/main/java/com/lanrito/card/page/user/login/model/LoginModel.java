/*
 * Issues the login-related HTTP requests: sending a verification code by SMS or voice, logging in
 * by phone or by wxCode, and fetching user info. Every request is stored in the single task field,
 * and each new request first cancels any request still running, so at most one is in flight at a
 * time. Code and login outcomes go to the LoginView set through setLoginCallback, and user-info
 * outcomes go to the UserInfoCallback set through setInfoCallback. A result that arrives while the
 * matching callback is unset is dropped, so callers should set the callbacks before starting
 * requests.
 */
package com.lanrito.card.page.user.login.model;

import com.ex.android.http.task.HttpRequestTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.user.login.bean.UserInfo;
import com.lanrito.card.page.user.login.view.LoginView;
import com.lanrito.card.page.user.login.view.UserInfoCallback;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;

/**
 * 登录处理
 */
public class LoginModel {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 请求任务
     */
    private HttpRequestTask task;

    /**
     * Scene value sent by sendVoiceCode.
     */
    private final String smsScene = "5";

    /**
     * Scene value sent by sendSmsCode.
     */
    private final String loginScene = "4";

    /**
     * 用户信息回调
     */
    private UserInfoCallback infoCallback;

    /**
     * 手机登录回调
     */
    private LoginView loginCallback;

    /**
     * 设置用户信息回调
     */
    public void setInfoCallback(UserInfoCallback infoCallback) {
        this.infoCallback = infoCallback;
    }

    /**
     * 设置登录回调
     */
    public void setLoginCallback(LoginView loginCallback) {
        this.loginCallback = loginCallback;
    }

    /**
     * 是否正在进行
     */
    public boolean isRunning() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17147, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Returns false before the first request because task is still null; after that it
        // reflects only the most recent task.
        return task != null && task.isRunning();
    }

    /**
     * 取消任务
     */
    public void cancel() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17148, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only a running task is cancelled; a finished or absent task is left alone.
        if (isRunning()) {
            task.cancelRequest();
        }
    }

    /**
     * 发送验证码
     */
    public void sendSmsCode(String account) {
        // Passes loginScene ("4") here, while sendVoiceCode passes smsScene ("5"); sendCode
        // forwards the chosen string unchanged to UserApi.sendSms.
        sendCode(account, loginScene);
    }

    /**
     * 发送语音验证码
     */
    public void sendVoiceCode(String account) {
        sendCode(account, smsScene);
    }

    private void sendCode(String account, String type) {

        if (PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 17150, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cancels whatever request was running, including a login or user-info request, before the
        // new task replaces it.
        cancel();
        TaskCallback callback = new TaskCallback(String.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskPre() {
            }

            @Override
            public void onTaskResult(Object o) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 17160, new Class[]{Object.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                // The cast relies on the String.class passed to the TaskCallback constructor
                // above.
                handleResult((String) o);
            }

            public void handleResult(String result) {

                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 17158, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The response body is not read. Success only echoes back the account and the
                // scene type that was sent.
                if (loginCallback != null) {
                    loginCallback.onSmsCodeSuccess(account, type);
                }
            }

            @Override
            public void onTaskFailed(int errCode, String errMsg) {

                if (PatchProxy.proxy(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 17159, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (loginCallback != null) {
                    // On failure, the account is reported together with the request's error code
                    // and message.
                    loginCallback.onSmsCodeFailed(account, errCode, errMsg);
                }
            }
        };
        task = new HttpRequestTask();
        // task is reassigned before execute, so from this point isRunning and cancel act on this
        // request.
        task.setRequest(com.lanrito.card.bu.user.api.UserApi.sendSms(account, type));
        task.setCallback(callback);
        task.execute();
    }

    /**
     * 登录（WX）
     */
    public void loginByWxCode(String wxCode) {

        if (PatchProxy.proxy(new Object[]{wxCode}, this, changeQuickRedirect, false, 17151, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Empty strings, not null, fill the unused fields. For example, loginByWxCode("abc")
        // becomes login("", "", "abc").
        login("", "", wxCode);
    }

    /**
     * 登录（手机）
     */
    public void loginByPhone(String phone) {

        if (PatchProxy.proxy(new Object[]{phone}, this, changeQuickRedirect, false, 17152, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The phone is sent with an empty code and an empty wxCode; login with a code goes through
        // login directly.
        login(phone, "", "");
    }

    /**
     * 请求登录
     */
    public void login(String phone, String code, String wxCode) {

        if (PatchProxy.proxy(new Object[]{phone, code}, this, changeQuickRedirect, false, 17153, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cancelling here also stops a code request that may still be in flight.
        cancel();
        TaskCallback callback = new TaskCallback(String.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskPre() {

                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17161, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (loginCallback != null) {
                    // Signals the start of the request, so the view can show progress before the
                    // response arrives.
                    loginCallback.onLoginStart();
                }
            }

            @Override
            public void onTaskResult(Object o) {

                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 17164, new Class[]{Object.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                handleResult((String) o);
            }

            public void handleResult(String result) {

                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 17162, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (loginCallback != null) {
                    // Passes the raw response string on unparsed, together with the code that was
                    // submitted in this request.
                    loginCallback.onLoginSuccess(result, code);
                }
            }

            @Override
            public void onTaskFailed(int errCode, String errMsg) {

                if (PatchProxy.proxy(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 17163, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (loginCallback != null) {
                    // Receives the error code and message from the failed request; loginCallback
                    // is not otherwise notified.
                    loginCallback.onLoginFailed(errCode, errMsg);
                }
            }
        };
        task = new HttpRequestTask();
        task.setRequest(com.lanrito.card.bu.user.api.UserApi.login(phone, code, wxCode));
        task.setCallback(callback);
        task.execute();
    }

    /**
     * 获取用户信息
     */
    public void fetchUserInfo(String userId, String token, String source) {

        if (PatchProxy.proxy(new Object[]{userId, token, source}, this, changeQuickRedirect, false, 17155, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        cancel();
        // Unlike the other requests, the response here is parsed as UserInfo, and handleResult
        // receives it cast to that type.
        TaskCallback callback = new TaskCallback(UserInfo.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskPre() {

                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17165, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // All three user-info outcomes go to infoCallback rather than loginCallback, so a
                // caller that sets only the login callback never hears about this request.
                if (infoCallback != null) {
                    infoCallback.onUserInfoStart();
                }
            }

            @Override
            public void onTaskResult(Object o) {

                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 17168, new Class[]{Object.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                handleResult((UserInfo) o);
            }

            public void handleResult(UserInfo result) {

                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 17166, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (infoCallback != null) {
                    infoCallback.onUserInfoSuccess(result);
                }
            }

            @Override
            public void onTaskFailed(int errCode, String errMsg) {

                if (PatchProxy.proxy(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 17167, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (infoCallback != null) {
                    infoCallback.onUserInfoFailed(errCode, errMsg);
                }
            }
        };
        task = new HttpRequestTask();
        // userId, token and source are passed unchanged to UserApi.userInfoParams.
        task.setRequest(com.lanrito.card.bu.user.api.UserApi.userInfoParams(userId, token, source));
        task.setCallback(callback);
        task.execute();
    }

}
