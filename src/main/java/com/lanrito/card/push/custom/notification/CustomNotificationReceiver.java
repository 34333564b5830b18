/*
 * Handles the broadcasts fired by the PendingIntents that CustomNotificationService attaches to
 * its notifications. onReceive reads the serialized message under "customMsg" and the int
 * "action". Only action 10 reaches handleClick, which passes the message to
 * PushUtils.handleMessageClick and then reports a click with type "1". The delete intent's action
 * 11 falls through and does nothing.
 */
package com.lanrito.card.push.custom.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.push.results.BasePushMessage;
import com.lanrito.card.push.stat.PushReporter;
import com.lanrito.card.push.util.PushUtils;

public class CustomNotificationReceiver extends BroadcastReceiver {

    private static final String TAG = "com.lanrito.card.push.custom.notification.CustomNotificationReceiver";
    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public void onReceive(Context context, Intent intent) {
        // When PatchProxy reports the call as handled by a registered Robust redirect, the body is
        // skipped; every method in this class opens with the same guard.
        if (PatchProxy.proxy(new Object[]{context,intent}, this, changeQuickRedirect, false, 18898, new Class[]{Context.class,Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // A value of another type under "customMsg" throws ClassCastException, which the catch
            // below swallows, so no click is handled or reported.
            BasePushMessage msg = (BasePushMessage) intent.getSerializableExtra("customMsg");

            // A missing extra yields -1, so an intent without an action is ignored.
            int action = intent.getIntExtra("action", -1);

            // 10 表示点击通知
            if (action == 10) {
                handleClick(context, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void handleClick(Context context, BasePushMessage msg) {
        if (PatchProxy.proxy(new Object[]{context,msg}, this, changeQuickRedirect, false, 18899, new Class[]{Context.class,BasePushMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null message, whether from a missing extra or a null intent value, makes the click a
        // no-op and nothing is reported.
        if (context == null || msg == null) {
            return;
        }

        // Runs before the report, and handleClick has no catch of its own: an exception here
        // reaches onReceive's catch and the click report is skipped.
        PushUtils.handleMessageClick(context,msg);

        //推送点击上报
        PushReporter.reportClick(msg,"1");
    }


}
