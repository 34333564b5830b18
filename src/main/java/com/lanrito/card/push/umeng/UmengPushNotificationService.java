/*
 * Receives Umeng pass-through messages and chooses how each one is shown. onMessage reads the JSON
 * "body" extra, parses it through UmengPushHelper, and routes the result one of three ways. A
 * message that PushDisplayUtils marks to skip goes to showNoticeTips. Otherwise, when
 * notifications are enabled, CustomNotificationService is started with the parsed message; when
 * they are not, dispatchPush handles it. If starting the custom service fails,
 * startNotificationService falls back to dispatchPush.
 */
package com.lanrito.card.push.umeng;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;
import com.lanrito.card.push.custom.notification.CustomNotificationService;
import com.lanrito.card.push.results.BasePushMessage;
import com.lanrito.card.push.util.PushDisplayUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Explain : 接收消息
 */
public class UmengPushNotificationService extends UmengMessageService {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String logTag = UmengPushNotificationService.class.getName();

    @Override
    public void onMessage(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 19107, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        } else if (intent == null) {
            return;
        }
        final String body = intent.getStringExtra("body");
        // An empty or missing body ends processing before any parsing or logging.
        if (StringUtils.isEmpty((CharSequence) body)) {
            return;
        }

        if (Log2.isEnabled()) {
            Log2.logWarning(logTag, "onMessage message:" + body);
        }
        // Null when the body is not valid JSON; the branches below receive that null as is.
        BasePushMessage message = parseMessage(body);
        if (PushDisplayUtils.shouldSkipTransmission(message)) {
            // 特定的透传消息有自定义操作
            PushDisplayUtils.showNoticeTips(context,message);
        } else if (PushDisplayUtils.isNotificationEnabled()) {
            // 如果允许通知栏展示的话，用自定义展示
            startNotificationService(context, body);
        } else {
            // 不允许的话用原来的透出机制
            PushDisplayUtils.dispatchPush(context, message);
        }

    }

    /**
     * Receives the raw JSON rather than the parsed message and parses it again, then starts
     * CustomNotificationService with the result under "customMsg". From Android O on,
     * startForegroundService is used, as the platform requires for a service started while the app
     * may be in the background.
     */
    private void startNotificationService(Context context, String message) {
        if (PatchProxy.proxy(new Object[]{context, message}, this, changeQuickRedirect, false, 19108, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else if (message == null || context == null) {
            return;
        }
        try {
            UMessage msg = new UMessage(new JSONObject(message));
            UTrack.getInstance(getApplicationContext()).setClearPrevMessage(true);
            UTrack.getInstance(getApplicationContext()).trackMsgDismissed(msg);
            BasePushMessage basePushMessage = UmengPushHelper.parseMessage(msg);
            // A null parse result starts nothing and takes no fallback.
            if (basePushMessage != null) {
                Intent intent = new Intent();
                intent.setClass(context, CustomNotificationService.class);
                intent.putExtra("customMsg", basePushMessage);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
            }
        } catch (Exception e) {
            // Any failure, such as bad JSON or a refused service start, falls back to dispatchPush
            // with a fresh parse, which is null when the JSON was the problem.
            e.printStackTrace();
            PushDisplayUtils.dispatchPush(context, parseMessage(message));
        }
    }

    /**
     * Returns null for empty text or on a JSONException; otherwise returns whatever
     * UmengPushHelper.parseMessage gives. Exceptions other than JSONException are not caught here.
     */
    private BasePushMessage parseMessage(String message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 19109, new Class[]{String.class}, BasePushMessage.class);
        if (result.isSupported) {
            return (BasePushMessage) result.result;
        }
        if (StringUtils.isEmpty(message)) {
            return null;
        }
        BasePushMessage<UMessage> basePushMessage = null;
        try {
            UMessage msg = new UMessage(new JSONObject(message));
            basePushMessage = UmengPushHelper.parseMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return basePushMessage;
    }
}
