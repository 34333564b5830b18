/*
 * Receives JPush broadcasts and routes them by action. Registration ids are stored and reported.
 * Arriving notifications and custom messages are parsed and then shown as tips, dispatched in-app
 * or turned into a notification. Clicked or opened notifications run the message's click handling.
 * Every payload path goes through parseMessage, which reads a JSON extra whose key_message field
 * holds the serialized message. Delivery, show and click events are reported with the flag "1",
 * and a missing context, intent or extras bundle ends handling silently.
 */
package com.lanrito.card.push.jiguang;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.push.custom.notification.CustomNotificationService;
import com.lanrito.card.push.results.BasePushMessage;
import com.lanrito.card.push.stat.PushReporter;
import com.lanrito.card.push.util.PushDisplayUtils;
import com.lanrito.card.push.util.PushUtils;

import org.json.JSONObject;

/**
 * 极光消息组件-消息回调接收.
 *
 */
public class JPushMessageReceiver extends BroadcastReceiver {

    private static final String TAG = JPushMessageReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }

        if (Log2.isEnabled()) {
            Log2.logWarning(TAG, "Jpush Message  onReceiver Intent" + intent);
        }

        // Actions are compared ignoring case; an action that matches no branch is ignored.
        String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }

        if (JPushInterface.ACTION_REGISTRATION_ID.equalsIgnoreCase(action)) {
            handleRegistration(bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equalsIgnoreCase(action)) {
            handleNotificationReceived(context, bundle);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equalsIgnoreCase(action)) {
            handleMessageReceived(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION".equalsIgnoreCase(action)) {
            handleNotificationClick(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equalsIgnoreCase(action)) {
            handleNotificationOpened(context, bundle);
        }
    }

    /**
     * 注册返回.
     *
     * @param registerID
     */
    private void handleRegistration(String registerID) {
        // An empty id is not stored but is still logged. Storing comes before reporting because
        // both reports read the stored id.
        if (!StringUtils.isEmpty(registerID)) {
            // 处理注册 id
            JPushRegistration.setRegistrationId(registerID);
            JPushRegistration.reportToServer();
            JPushRegistration.reportRegistration();
        }
        if (Log2.isEnabled()) {
            Log2.logWarning(TAG, "Jpush Register Success Get Token=" + registerID);
        }
    }

    /**
     * 通知消息到达.
     *
     * @param context
     * @param bundle
     */
    private void handleNotificationReceived(Context context, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (Log2.isEnabled()) {
            Log2.logWarning(TAG, "onNotificationMessage extras " + extras);
        }
        // parseMessage returns null for empty or malformed extras, and then nothing is reported or
        // shown.
        BasePushMessage message = parseMessage(extras);
        if (message != null) {
            // Delivery is reported for every parsed message; show is reported only when
            // notifications are enabled.
            PushReporter.reportDelivery(message, "1");
            boolean noticeEnable = PushDisplayUtils.isNotificationEnabled();
            if (noticeEnable) {
                PushReporter.reportShow(message, "1");
            }
            // A message that should skip transmission is shown as a tip. Otherwise it is
            // dispatched only if notifications are disabled, and with notifications enabled
            // nothing more happens here.
            boolean skip = PushDisplayUtils.shouldSkipTransmission(message);
            if (skip) {
                //显示通知栏
                PushDisplayUtils.showNoticeTips(context, message);
            } else {
                if (!noticeEnable) {
                    PushDisplayUtils.dispatchPush(context, message);
                }
            }
        }
    }

    /**
     * 自定义消息到达.
     *
     * @param context
     * @param bundle
     */
    private void handleMessageReceived(Context context, Bundle bundle) {
        if (Log2.isEnabled()) {
            Log2.logWarning(TAG, "onCustomMessage bundle " + bundle);
        }
        if (context == null || bundle == null) {
            return;
        }

        // Custom messages carry their payload in the same extra as notifications.
        String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (StringUtils.isEmpty(message)) {
            return;
        }
        BasePushMessage pushMessage = parseMessage(message);
        if (pushMessage != null) {
            boolean noticeEnable = PushDisplayUtils.isNotificationEnabled();
            // Unlike a notification arrival, no delivery or show is reported here. With
            // notifications enabled and no skip, the message goes to the custom notification
            // service rather than being left alone.
            boolean transmission = PushDisplayUtils.shouldSkipTransmission(pushMessage);
            if (transmission) {
                PushDisplayUtils.showNoticeTips(context, pushMessage);
            } else {
                if (!noticeEnable) {
                    //调用消息派发
                    PushDisplayUtils.dispatchPush(context, pushMessage);
                } else {
                    startNotificationService(context, pushMessage);
                }
            }
            if (Log2.isEnabled()) {
                Log2.logWarning(TAG, "onCustomMessage Message " + pushMessage.toString());
            }
        }
    }


    private void startNotificationService(Context context, BasePushMessage message) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, CustomNotificationService.class);
            intent.putExtra("customMsg", message);
            // From Android O on, an app in the background must use startForegroundService to start
            // a service; older versions use startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            PushDisplayUtils.dispatchPush(context, message);
        }
    }

    /**
     * Clicked and opened notifications both pass their EXTRA_EXTRA string to the same click
     * handler and then log it.
     */
    private void handleNotificationClick(Context context, Bundle bundle) {
        if (context == null || bundle == null) {
            return;
        }
        String action = bundle.getString(JPushInterface.EXTRA_EXTRA);
        handleNotificationClickAction(context, action);
        if (Log2.isEnabled()) {
            Log2.logWarning(TAG, "onNotificationClickMessage action " + action);
        }
    }

    private void handleNotificationOpened(Context context, Bundle bundle) {
        if (context == null || bundle == null) {
            return;
        }
        String content = bundle.getString(JPushInterface.EXTRA_EXTRA);
        handleNotificationClickAction(context, content);
        if (Log2.isEnabled()) {
            Log2.logWarning(TAG, "onNotificationClickMessage action " + content);
        }
    }

    private void handleNotificationClickAction(Context context, String actionValue) {
        if (context == null) {
            return;
        }
        if (StringUtils.isEmpty(actionValue)) {
            return;
        }
        // The click is reported only after the message parses and its click handling has run.
        BasePushMessage messageBase = parseMessage(actionValue);
        if (messageBase != null) {
            PushUtils.handleMessageClick(context, messageBase);
            PushReporter.reportClick(messageBase, "1");
        }
    }

    /**
     * 解析消息.
     *
     * @param extras
     * @return
     */
    private BasePushMessage parseMessage(String extras) {
        if (StringUtils.isEmpty(extras)) {
            return null;
        }
        BasePushMessage pushMessage = null;
        // Example: extras {"key_message": "<message json>"} yields the inner string, which
        // PushUtils.parseMessage turns into a message. Invalid JSON, a missing key_message field
        // or a failure inside PushUtils is caught and leaves the result null.
        try {
            JSONObject obj = new JSONObject(extras);
            String pushMessageStr = obj.getString("key_message");
            if (Log2.isEnabled()) {
                Log2.logWarning(TAG, "processJPushMessage Json " + pushMessageStr);
            }
            pushMessage = PushUtils.parseMessage(pushMessageStr);
        } catch (Exception e) {
        }
        return pushMessage;
    }
}
