/*
 * Stand-in for the Taobao sign-in of Alibaba Baichuan (com.alibaba.baichuan), which no registry
 * serves. Signing in needs Taobao's sign-in service, which can't be reached here: showLogin
 * answers, on the main thread, as when the user closes the sign-in page, nobody is signed in, and
 * the session is empty.
 */
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

import com.ali.auth.third.core.model.Session;

public class AlibcLogin {

    private static final int ERROR_USER_CANCEL = 10004;

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public void showLogin(final AlibcLoginCallback callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(ERROR_USER_CANCEL, "用户取消登录");
            }
        });
    }

    public boolean isLogin() {
        return false;
    }

    public Session getSession() {
        return new Session();
    }
}
