/*
 * Receives the click and dismiss broadcasts built by PushCustomNotificationService, reading the
 * serialized message from "MSG" and an action code from "ACTION". Code 10 sets UTrack to clear the
 * previous message and then handles the click. Code 11 only sets that flag. Any other code,
 * including the -1 default for a missing extra, does nothing.
 */
package com.lanrito.card.push.umeng;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.umeng.message.UTrack;
import com.lanrito.card.push.results.BasePushMessage;
import com.lanrito.card.push.stat.PushReporter;
import com.lanrito.card.push.util.PushUtils;

/**
 * 自定义消息接收
 */
public class UmengPushNotificationBroadcast extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String logTag = UmengPushNotificationBroadcast.class.getName();

    //消息点击或者忽略消息
    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 19105, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A failed cast, a null intent or any other exception is printed, and the broadcast ends
        // without handling.
        try {
            BasePushMessage message = (BasePushMessage) intent.getSerializableExtra("MSG");
            int action = intent.getIntExtra("ACTION", -1);
            switch(action) {
                case 10:
                    UTrack.getInstance(context).setClearPrevMessage(true);
                    processMessage(context,message);
                    break;
                // A dismissal only sets the clear flag; no click handling or click report happens
                // for it.
                case 11:
                    UTrack.getInstance(context).setClearPrevMessage(true);
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns early for a null context or message. handleMessageClick runs before reportClick, so
     * a click whose handling throws is not reported and is only logged at info level.
     */
    private void processMessage(Context context, BasePushMessage message) {
        if (PatchProxy.proxy(new Object[]{context, message}, this, changeQuickRedirect, false, 19106, new Class[]{Context.class, BasePushMessage.class}, Void.TYPE).isSupported || context == null || message == null || message == null) {
            return;
        }
        try {
            PushUtils.handleMessageClick(context,message);
            PushReporter.reportClick(message,"1");
        } catch (Exception e) {
            if (Log2.isEnabled()) {
                Log2.logInfo(logTag, "Parse message content error:" + e.getMessage());
            }
        }
    }
}
