/*
 * Stand-in for NetEase Yidun's captcha SDK (com.netease.nis.captcha), which no registry serves.
 * The real SDK loads the captcha page from Yidun's service; that service can't be reached here,
 * so validate answers the listener, on the main thread, with the SDK's network error and no
 * validate token: the captcha is not passed.
 */
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

public class Captcha {

    private static final int NETWORK_ERROR = 2001;

    private static final Captcha INSTANCE = new Captcha();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CaptchaConfiguration configuration;

    private Captcha() {
    }

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        final CaptchaListener listener = configuration == null ? null : configuration.listener;
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NETWORK_ERROR, "验证码加载失败，请检查网络");
            }
        });
    }
}
