/*
 * Short-lived activity that reads a push message from the Intent that launched it, acts on it,
 * reports it and closes itself. onCreate and onNewIntent both run handleSchemaIntent and then call
 * finish. handleSchemaIntent reads the "key_message" extra and parses it with
 * PushUtils.parseMessage. On a non-null result it calls PushUtils.handleMessageClick and then
 * OppoPush.reportPushMessage.
 */
package com.lanrito.card.push.oppo;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.push.results.BasePushMessage;
import com.lanrito.card.push.util.PushUtils;

public class OppoSchemaActivity extends AppCompatActivity {
    private final static String logTag = OppoSchemaActivity.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19049, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        handleSchemaIntent();
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 19050, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        // Without setIntent, getIntent() in handleSchemaIntent would still return the Intent that
        // first created the activity.
        setIntent(intent);
        handleSchemaIntent();
        finish();
    }

    private void handleSchemaIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19051, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent == null) {
            Log2.logInfo(logTag, "Oppo push message intent is null.");
            return;
        }
        // Any exception from reading, parsing, handling or reporting is caught and logged, so the
        // caller still reaches finish afterward.
        try {
            String msg = intent.getStringExtra("key_message");
            BasePushMessage basePushMessage = PushUtils.parseMessage(msg);
            // A message that parses to null is skipped silently, with neither handling nor report.
            if (basePushMessage != null) {
                // Uses the application context, which outlives this activity once finish is
                // called.
                PushUtils.handleMessageClick(this.getApplicationContext(), basePushMessage);
                //上传推送点击统计信息
                OppoPush.reportPushMessage(basePushMessage);
            }

        } catch (Exception e) {
            Log2.logInfo(logTag, "Parse message content error:" + e.getMessage());
        }
    }
}
