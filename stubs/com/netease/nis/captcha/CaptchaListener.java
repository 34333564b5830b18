/*
 * Stand-in for the listener of NetEase Yidun's captcha SDK (com.netease.nis.captcha), which no
 * registry serves: a passed captcha gives a non-empty validate token, a failure an error code.
 */
package com.netease.nis.captcha;

public interface CaptchaListener {

    void onValidate(String result, String validate, String msg);

    void onError(int code, String msg);
}
