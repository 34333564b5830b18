package com.lanrito.card.page.user.login.captcha;

import com.netease.nis.captcha.CaptchaListener;

/**
 * A captcha listener that ignores every result; the login pages override what they handle.
 */
public class CaptchaListenerAdapter implements CaptchaListener {

    @Override
    public void onValidate(String result, String validate, String msg) {
    }

    @Override
    public void onError(int code, String msg) {
    }

    public void onCancel() {
    }
}
