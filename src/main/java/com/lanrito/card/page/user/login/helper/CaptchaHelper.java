package com.lanrito.card.page.user.login.helper;

import android.app.Activity;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

/**
 * Shows the human check that guards sending a code once the send limit is reached; its result
 * reaches only the given listener.
 */
public class CaptchaHelper {

    private static final String CAPTCHA_ID = "YOUR_CAPTCHA_ID";

    public static void showCaptcha(Activity activity, CaptchaListener listener) {
        Captcha.getInstance().init(new CaptchaConfiguration.Builder().captchaId(CAPTCHA_ID).listener(listener).build(activity)).validate();
    }
}
