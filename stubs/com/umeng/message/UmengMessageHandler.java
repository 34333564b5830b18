/*
 * Stand-in for the message handler of Umeng push (com.umeng.message), which no registry serves.
 * With no Umeng connection no message reaches it; getNotification answers null, which tells the
 * SDK to use its own notification. The icons are the SDK's: the app's
 * umeng_push_notification_default_small_icon / _large_icon drawables when it has them, else the
 * app icon.
 */
package com.umeng.message;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithNotificationMessage(Context context, UMessage message) {
    }

    public void dealWithCustomMessage(Context context, UMessage message) {
    }

    public Notification getNotification(Context context, UMessage message) {
        return null;
    }

    public int getSmallIconId(Context context, UMessage message) {
        int id = drawableId(context, "umeng_push_notification_default_small_icon");
        return id != 0 ? id : context.getApplicationInfo().icon;
    }

    public Bitmap getLargeIcon(Context context, UMessage message) {
        int id = drawableId(context, "umeng_push_notification_default_large_icon");
        if (id == 0) {
            id = context.getApplicationInfo().icon;
        }
        return id == 0 ? null : BitmapFactory.decodeResource(context.getResources(), id);
    }

    private static int drawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
