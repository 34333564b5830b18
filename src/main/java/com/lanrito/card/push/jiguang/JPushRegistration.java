/*
 * Holds the JPush registration id in a static field and reports it to the push server and to the
 * registration tracker. register starts the client with a callback that triggers both reports once
 * a token exists, while the receiver sets the id from the SDK broadcast. Reads prefer the stored
 * id and fall back to the client's token.
 */
package com.lanrito.card.push.jiguang;

import android.content.Context;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.push.stat.PushReporter;
import com.lanrito.card.push.util.PushReportUtils;

/**
 * 极光注册相关服务
 *
 */
public class JPushRegistration {

    private static String registrationId;

    /**
     * 初始化极光推送.
     *
     * @param context
     */
    public static void register(Context context) {
        if (context != null) {
            // Order matters: init must store the context before execute runs, and the callback
            // must be set before execute so that it can fire.
            JPushClient.getInstance()
                    .init(context)
                    .setCallback(new JPushRegisterCallback())
                    .execute();
        }
    }

    /**
     * 客户端重新刷新厂商.
     */
    public static void refresh() {
        reportRegistration();
    }

    /**
     * 上报厂商推送注册.
     *
     */
    public static void reportRegistration() {
        PushReportUtils.reportPushIfNeeded(getRegistrationId(), "8", "jiguang");
    }

    /**
     * 上报推送服务端.
     *
     */
    public static void reportToServer() {
        String regId = getRegistrationId();
        if (Log2.isEnabled()) {
            Log2.logWarning("JPush", "RegId:=" + regId);
        }
        if (StringUtils.isEmpty(regId)) {
            return;
        }
        PushReporter.reportRegistration(regId, "jiguang");
    }

    /**
     * 设置消息注册.
     *
     * @param registrationId
     */
    public static void setRegistrationId(String registrationId) {
        JPushRegistration.registrationId = registrationId;
    }

    private static String getRegistrationId() {
        // The stored id wins unless StringUtils.isEmpty rejects it; then the client's token is
        // used, which is still null if execute has not run.
        return StringUtils.isEmpty(registrationId) ? JPushClient.getInstance().getToken() : registrationId;
    }
}
