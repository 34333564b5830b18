/*
 * Stand-in for the settings of NetEase Yidun's captcha SDK (com.netease.nis.captcha), which no
 * registry serves: the captcha id, the listener and the context the captcha is shown in.
 */
package com.netease.nis.captcha;

import android.content.Context;

public class CaptchaConfiguration {

    final Context context;
    final String captchaId;
    final CaptchaListener listener;

    private CaptchaConfiguration(Context context, Builder builder) {
        this.context = context;
        this.captchaId = builder.captchaId;
        this.listener = builder.listener;
    }

    public static class Builder {

        private String captchaId;
        private CaptchaListener listener;

        public Builder captchaId(String captchaId) {
            this.captchaId = captchaId;
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(context, this);
        }
    }
}
