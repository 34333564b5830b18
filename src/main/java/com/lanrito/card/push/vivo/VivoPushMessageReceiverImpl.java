/*
 * Receives vivo push notification clicks and reads the JSON payload stored under the "key_message"
 * parameter. It parses that payload with PushUtils and, when parsing yields a message, hands it to
 * the shared click handler and then reports the click. Registration ID callbacks are only logged
 * here.
 */
package com.lanrito.card.push.vivo;

import android.content.Context;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.lanrito.card.push.results.BasePushMessage;
import com.lanrito.card.push.util.PushUtils;

/**
 * VIVO推送消息接收类，处理通知消息点击和注册ID回调。
 **/
public class VivoPushMessageReceiverImpl extends OpenClientPushMessageReceiver implements IKeepSource {

    private static final String TAG = VivoPushMessageReceiverImpl.class.getSimpleName();

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
        if (Log2.isEnabled())
            Log2.logWarning(TAG, message == null ? "" : message.toString());

        // 通知消息点击处理
        processVivoPushMessage(context, message);
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        if (Log2.isEnabled())
            Log2.logWarning(TAG, String.format("Vivo Push Register Success,RegId=%s", regId));
    }

    /**
     * 推送消息统一解析处理
     */
    private void processVivoPushMessage(Context context, UPSNotificationMessage message) {
        // A missing context or message, or a message without params, ends handling with no action.
        if (context == null || message == null) {
            return;
        }

        if (message.getParams() == null) {
            return;
        }
        // Any exception from reading, parsing or handling the payload is caught and logged at info
        // level, so it does not propagate out of the click callback.
        try {
            String messageJson = message.getParams().get("key_message");
            BasePushMessage pushMessage = PushUtils.parseMessage(messageJson);
            // A null parse result skips both click handling and click reporting.
            if (pushMessage != null) {
                PushUtils.handleMessageClick(context, pushMessage);
                VivoPushUtils.reportMessageClick(pushMessage);
            }
        } catch (Exception e) {
            if (Log2.isEnabled())
                Log2.logInfo(TAG, "Parse message content error:" + e.getMessage());
        }
    }
}
