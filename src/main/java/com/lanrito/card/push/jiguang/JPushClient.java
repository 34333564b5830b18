/*
 * Wraps the JPush SDK behind the PushTask interface as a lazily created singleton. init stores the
 * context in a static field and starts the SDK with the app channel, turning on SDK debug output
 * when logging is enabled. execute must come after init, since it returns early without a context.
 * execute resumes a stopped push service, reads the registration id into token and fires the
 * callback only when that id is non-empty.
 */
package com.lanrito.card.push.jiguang;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.push.api.PushCallback;
import com.lanrito.card.push.api.PushTask;

/**
 * 极光 Client.
 *
 */
public class JPushClient implements PushTask {

    private static final String clientTag = "a";
    /**
     * Static, so it is shared by every caller; init sets it and execute reads it.
     */
    private static Context appContext;
    private static PushCallback callback;

    private static JPushClient instance;
    private String token;

    public static JPushClient getInstance() {
        if (instance == null) {
            synchronized (JPushClient.class) {
                if (instance == null) {
                    instance = new JPushClient();
                }
            }
        }
        return instance;
    }

    public String getToken() {
        return token;
    }

    public PushTask init(Context context) {
        if (context == null) {
            return this;
        }
        appContext = context;
        JPushInterface.init(appContext);
        JPushInterface.setChannel(appContext, CpApp.getChannel());
        if (Log2.isEnabled()) {
            JPushInterface.setDebugMode(true);
        }
        return this;
    }

    @Override
    public void execute() {
        if (appContext == null) {
            return;
        }
        if (JPushInterface.isPushStopped(appContext)) {
            JPushInterface.resumePush(appContext);
        }
        // 获取注册码.
        this.token = JPushInterface.getRegistrationID(appContext);
        // A null or empty id means the SDK has not registered yet, so the callback is skipped; the
        // receiver's registration broadcast can supply the id later.
        if (callback != null && !StringUtils.isEmpty(token)) {
            callback.onSuccess();
        }
        if (Log2.isEnabled()) {
            Log2.logWarning(clientTag, "Jpush register success token=" + token);
        }
    }

    @Override
    public PushTask setCallback(PushCallback callback) {
        JPushClient.callback = callback;
        return this;
    }
}
