/*
 * Handles a tap on a Huawei push notification. The activity is launched with an intent that
 * carries the push message, and it pulls the message text out of the intent's URI form. It then
 * parses the message, runs the app's click handling and reports the click. It closes itself in
 * onResume, so it never stays on screen. Each method first asks PatchProxy whether a Robust patch
 * handles the call, and if one does, the method returns without running its own body.
 */
package com.lanrito.card.push.huawei;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.push.results.BasePushMessage;
import com.lanrito.card.push.stat.PushReporter;
import com.lanrito.card.push.util.PushUtils;

/**
 * 华为推送通知栏点击处理Activity
 */
public class HuaweiNotificationClickAct extends Activity {
    /**
     * Stays null unless a Robust patch is loaded; when one is loaded, PatchProxy routes calls to
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String logTag = HuaweiNotificationClickAct.class.getName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18922, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The click is handled once per launch, here in onCreate; onResume only finishes the
        // activity, so a resume never handles the same click again.
        parseClickIntent();
        super.onCreate(savedInstanceState);
        if (Log2.isEnabled()) {
            Log2.logWarning(logTag, "onCreate");
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18923, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Finishing on the first resume closes the activity right after onCreate has dispatched
        // the click.
        finish();
    }

    private void parseClickIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18924, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            Intent intent = getIntent();
            if (intent == null) {
                return;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // className holds the whole intent serialised as an intent: URI, extras included, and
            // the message is searched for in that string.
            String className = intent.toUri(Intent.URI_INTENT_SCHEME);
            if (StringUtils.isEmpty(className)) {
                return;
            }
            // Takes the text after the first "key_message=" up to the last "#": for
            // "a;key_message=abc#b" it yields "abc". If there is no "#", or the last "#" comes
            // before the marker, substring throws and the catch below drops the click without
            // handling it.
            className = className.substring(className.indexOf("key_message=") + "key_message=".length(),
                    className.lastIndexOf("#"));
            processPushMessage(this, className);
            if (Log2.isEnabled()) {
                Log2.logWarning(logTag, "onResume message=" + className);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void processPushMessage(Context context, String pushMsg) {
        if (PatchProxy.proxy(new Object[]{context, pushMsg}, this, changeQuickRedirect, false, 18925, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null context or an empty message ends here, with no click handling and no report.
        if (context == null || StringUtils.isEmpty(pushMsg)) {
            return;
        }

        try {
            if (Log2.isEnabled()) {
                Log.i(logTag, "processHuaweiPushMessage pushMsg:" + pushMsg);
            }
            // Handling and reporting run only when parseMessage returns a message. Any exception
            // from parsing, handling or reporting is caught and only logged, so it does not escape
            // the launch.
            BasePushMessage pushMessage = PushUtils.parseMessage(pushMsg);
            if (pushMessage != null) {
                PushUtils.handleMessageClick(context, pushMessage);
                // The report is sent after handling, so a throw in handleMessageClick skips it.
                PushReporter.reportClick(pushMessage, "1");
            }
        } catch (Exception e) {
            if (Log2.isEnabled()) {
                Log2.logInfo(logTag, "Parse message content error:" + e.getMessage());
            }
        }
    }
}
