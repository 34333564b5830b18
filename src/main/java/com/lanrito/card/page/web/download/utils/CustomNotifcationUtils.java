/*
 * Shows a push message as a local system notification whose sound, vibration and channel depend on
 * the message's sound mode. sendLocalCustomNotification reports delivery and display and builds
 * the notification. On Android 8.0 and later it creates a matching channel if none with that id
 * exists, then attaches click and dismiss broadcasts and posts the notification. The channel id
 * and name live in two static fields that sendLocalCustomNotification rebuilds on each call and
 * setupNotificationChannel reads, so the channel setup is only valid after those fields are built.
 */
package com.lanrito.card.page.web.download.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.push.stat.PushReporter;
import com.lanrito.card.push.custom.notification.CustomNotificationReceiver;
import com.lanrito.card.push.results.BasePushMessage;
import com.lanrito.card.push.util.PushDisplayUtils;

import java.util.List;
import java.util.Random;

public class CustomNotifcationUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by sendLocalCustomNotification and setupNotificationChannel; empty until the first
     * send fills them.
     */
    private static String NOTIFICATION_CHANNEL = "";
    private static String NOTIFICATION_CHANNEL_NAME = "";

    public static void sendLocalCustomNotification(Context context, BasePushMessage customMsg) {
        if (PatchProxy.proxy(new Object[]{context, customMsg}, null, changeQuickRedirect, true, 18506, new Class[]{Context.class, BasePushMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null context or message sends nothing and reports nothing.
        if (context != null && customMsg != null) {
            // Reset to the base id on each call so the mode suffix appended below does not pile up
            // across sends.
            NOTIFICATION_CHANNEL = "com.lanrito.card";
            NOTIFICATION_CHANNEL_NAME = "示例应用";
            try {
                // Delivery is reported before anything else can fail, so it is counted even when
                // posting later throws.
                PushReporter.reportDelivery(customMsg, "1");
                if (PushDisplayUtils.isNotificationEnabled()) {
                    PushReporter.reportShow(customMsg, "1");
                }
                // A fresh random id per message means a new notification is added instead of
                // replacing an earlier one, barring a rare id clash.
                int randomNumber = new Random(System.nanoTime()).nextInt();
                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                String voiceString = "";
                String channelNameAdditional = "";
                // The modes are tested in the same order here, in the builder and in the channel
                // setup. A message flagged with several modes therefore always gets the first
                // match: no voice, then system, then custom.
                if (customMsg.isNoVoice()) {
                    voiceString = "NoVoice";
                    channelNameAdditional = "无声音";
                } else if (customMsg.isSystemVoice()) {
                    voiceString = "SystemVioce";
                    channelNameAdditional = "系统声音";
                } else if (customMsg.isCustomVoice()) {
                    voiceString = "CustomVioce";
                    channelNameAdditional = "红包提示通知";
                }

                // One channel per sound mode, e.g. "com.lanrito.card_NoVoice"; channel sound settings
                // cannot be changed after creation, so modes need separate channels.
                NOTIFICATION_CHANNEL = String.format("%s_%s", NOTIFICATION_CHANNEL, voiceString);
                // For example, a system-voice message gets channel id com.lanrito.card_SystemVioce
                // and name 示例应用_系统声音, while a message with no mode gets com.lanrito.card_ and
                // 示例应用_.
                NOTIFICATION_CHANNEL_NAME = String.format("%s_%s", NOTIFICATION_CHANNEL_NAME, channelNameAdditional);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL);
                // Maximum priority decides how intrusive the notification is before Android 8.0;
                // from 8.0 on, the channel importance decides instead.
                builder.setPriority(NotificationCompat.PRIORITY_MAX)
                        .setContentTitle(customMsg.getTitle())
                        .setContentText(customMsg.getDescription())
                        .setTicker(customMsg.getDescription())
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setOngoing(false)
                        .setSmallIcon(R.drawable.umeng_push_notification_default_small_icon);

                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
                // These builder settings act on devices below Android 8.0; from 8.0 on, the
                // channel's sound and vibration apply.
                if (customMsg.isNoVoice()) {
                    builder.setSound(null);
                    builder.setVibrate(new long[]{0});
                    builder.setOnlyAlertOnce(true);
                } else if (customMsg.isSystemVoice()) {
                    Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    builder.setSound(soundUri);
                    // new long[2] is the pattern {0, 0}: a zero delay followed by a zero-length
                    // vibration.
                    builder.setVibrate(new long[2]);
                } else if (customMsg.isCustomVoice()) {
                    // Points at the bundled raw sound through an android.resource URI built from
                    // the package name and the resource id.
                    Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.hongbao_notification_voice);
                    builder.setSound(soundUri);
                    builder.setVibrate(new long[2]);
                } else {
                    // Enables every default: sound, vibration and lights.
                    builder.setDefaults(NotificationCompat.DEFAULT_ALL);
                }

                Notification notification = builder.build();
                // On Android 8.0 and later the notification carries the channel id passed to the
                // Builder constructor, and that channel must exist before notify for the
                // notification to be shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    setupNotificationChannel(context, customMsg);
                    builder.setChannelId(NOTIFICATION_CHANNEL);
                }

                // Taps and swipes both go to CustomNotificationReceiver as broadcasts, told apart
                // by the action extra.
                PendingIntent contentIntent = getClickPendingIntent(context, customMsg);
                PendingIntent deleteIntent = getDismissPendingIntent(context, customMsg);
                notification.deleteIntent = deleteIntent;
                notification.contentIntent = contentIntent;

                mNotificationManager.notify(randomNumber, notification);
            } catch (Throwable e) {
                // Any failure, from reporting to posting, is only printed; the caller gets no
                // signal.
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the tap action: a broadcast that carries the message with action 10.
     */
    public static PendingIntent getClickPendingIntent(Context context, BasePushMessage customMsg) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, customMsg}, null, changeQuickRedirect, true, 18507, new Class[]{Context.class, BasePushMessage.class}, PendingIntent.class);
        if (patchProxyResult.isSupported) {
            return (PendingIntent) patchProxyResult.result;
        }
        Intent intent = new Intent();
        intent.setClass(context, CustomNotificationReceiver.class);
        intent.putExtra("customMsg", customMsg);
        intent.putExtra("action", 10);
        // Intent matching ignores extras, so the request code is what keeps this PendingIntent
        // apart from the dismiss one. FLAG_CANCEL_CURRENT replaces any earlier match instead of
        // reusing its extras.
        PendingIntent clickIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return clickIntent;
    }

    /**
     * Builds the swipe-away action, the same as the tap action but with action 11.
     */
    public static PendingIntent getDismissPendingIntent(Context context, BasePushMessage customMsg) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, customMsg}, null, changeQuickRedirect, true, 18508, new Class[]{Context.class, BasePushMessage.class}, PendingIntent.class);
        if (patchProxyResult.isSupported) {
            return (PendingIntent) patchProxyResult.result;
        }
        Intent intent = new Intent();
        intent.setClass(context, CustomNotificationReceiver.class);
        intent.putExtra("customMsg", customMsg);
        intent.putExtra("action", 11);
        // The +1 gives a request code one above the click intent's code when both are made in the
        // same millisecond, for example 1000 and 1001, so neither cancels the other.
        PendingIntent deleteIntent = PendingIntent.getBroadcast(context, (int) (System.currentTimeMillis() + 1), intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return deleteIntent;
    }

    @SuppressLint({"WrongConstant"})
    @TargetApi(Build.VERSION_CODES.O)
    private static void setupNotificationChannel(Context context, BasePushMessage customMsg) {
        if (PatchProxy.proxy(new Object[]{context, customMsg}, null, changeQuickRedirect, true, 18509, new Class[]{Context.class, BasePushMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context != null && customMsg != null) {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_MAX);
            if (customMsg != null) {
                // A message with no mode set leaves the channel's default sound and vibration in
                // place.
                if (customMsg.isNoVoice()) {
                    channel.setSound(null, null);
                    channel.enableVibration(false);
                    channel.setVibrationPattern(new long[]{0});
                    channel.enableLights(false);
                } else if (customMsg.isSystemVoice()) {
                    Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    channel.setSound(defaultUri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                    channel.enableVibration(true);
                    // The pattern is in milliseconds: wait 100, vibrate 200, wait 300.
                    channel.setVibrationPattern(new long[]{100, 200, 300});
                    channel.enableLights(false);
                } else if (customMsg.isCustomVoice()) {
                    Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.hongbao_notification_voice);
                    channel.setSound(soundUri, null);
                    channel.enableVibration(true);
                    channel.setVibrationPattern(new long[]{100, 200, 300});
                    channel.enableLights(false);
                }
            }

            // Skipped when the id already exists, so a device that already has the channel keeps
            // that channel's old settings even if this code changes.
            if (isCreateNotificationChannel(mNotificationManager, NOTIFICATION_CHANNEL)) {
                mNotificationManager.createNotificationChannel(channel);
            }
        }

    }

    @RequiresApi(api = 26)
    private static boolean isCreateNotificationChannel(NotificationManager mNotificationManager, String channelId) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{mNotificationManager, channelId}, null, changeQuickRedirect, true, 18510, new Class[]{NotificationManager.class, String.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        } else {
            List<NotificationChannel> channelList = mNotificationManager.getNotificationChannels();
            // With no channels yet there is nothing to clash with, so creation goes ahead.
            if (CollectionUtils.isEmpty(channelList)) {
                return true;
            } else {
                // a channel without id or with the same id blocks creation
                for (NotificationChannel channel : channelList) {
                    if (channel.getId() == null || channel.getId().equals(channelId)) {
                        return false;
                    }
                }

                return true;
            }
        }
    }
}
