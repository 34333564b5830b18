/*
 * Stand-in for the notification click handler of Umeng push (com.umeng.message), which no
 * registry serves. As the SDK's does, it opens the app, the message's URL or the message's
 * activity.
 */
package com.umeng.message;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void launchApp(Context context, UMessage message) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        start(context, intent);
    }

    public void openUrl(Context context, UMessage message) {
        if (message == null || TextUtils.isEmpty(message.url)) {
            return;
        }
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(message.url)));
    }

    public void openActivity(Context context, UMessage message) {
        if (message == null || TextUtils.isEmpty(message.activity)) {
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(), message.activity));
        start(context, intent);
    }

    public void dealWithCustomAction(Context context, UMessage message) {
    }

    private static void start(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException ignored) {
        }
    }
}
