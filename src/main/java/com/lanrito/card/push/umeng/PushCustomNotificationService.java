/*
 * Turns a Umeng message, handed in as JSON text, into a custom status-bar notification.
 * onStartCommand parses the "UmengMsg" extra into a BasePushMessage, and loadImageAndNotify
 * downloads the optional image on a new thread. postNotification then hops back to the main
 * looper, where showNotification builds and posts the notification. The message's sound option
 * picks one of several channel ids, and both the builder and createNotificationChannel get it from
 * channelIdFor so they agree. Click and dismiss are sent to UmengPushNotificationBroadcast as
 * PendingIntents that carry the message and the action code 10 or 11.
 */
package com.lanrito.card.push.umeng;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;
import com.lanrito.card.R;
import com.lanrito.card.push.custom.image.ImageDownloader;
import com.lanrito.card.push.results.BasePushMessage;
import com.lanrito.card.push.stat.PushReporter;
import com.lanrito.card.push.util.PushDisplayUtils;

import java.util.Collection;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

/**
 * 自定义通知栏提示
 */
public class PushCustomNotificationService extends Service {
    /**
     * Patch hook shared by every method here and by the two inner runnables' own fields; when
     * PatchProxy reports isSupported, the method returns the patched result instead of running its
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String logTag = PushCustomNotificationService.class.getName();
    /**
     * Base channel id; channelIdFor appends "_silent", "_system" or "_custom" to it for each sound
     * option.
     */
    private static String channelId = "com.lanrito.card";
    /**
     * Display name given to every channel this service creates, whatever its sound option.
     */
    private static String channelName = "示例通知";

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused by returning null, so the service works through start commands.
        return null;
    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19069, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, false, 19070, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        String message;
        // A null intent leaves message as "", and new JSONObject("") throws a JSONException that
        // the catch below swallows, so nothing is shown.
        if (intent != null) {
            message = intent.getStringExtra("UmengMsg");
        } else {
            message = "";
        }
        try {
            UMessage msg = new UMessage(new JSONObject(message));
            // The clear-previous flag is set and the message is tracked as dismissed before
            // parsing, so these run even when parseMessage returns null.
            UTrack.getInstance(getApplicationContext()).setClearPrevMessage(true);
            UTrack.getInstance(getApplicationContext()).trackMsgDismissed(msg);
            // A null result is passed on as is; loadImageAndNotify returns early on null.
            BasePushMessage basePushMessage = UmengPushHelper.parseMessage(msg);
            loadImageAndNotify(basePushMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Log2.isEnabled()) {
            Log2.logWarning(logTag, "onStartCommand " + message);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Onboard work is moved to a new thread per message because onStartCommand runs on the main
     * thread and ImageDownloader.download returns the bitmap synchronously.
     */
    private void loadImageAndNotify(final BasePushMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 19071, new Class[]{BasePushMessage.class}, Void.TYPE).isSupported) {
            return;
        } else if (message== null) {
            return;
        }
        final Runnable downloadRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                Bitmap bitmap = null;
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19081, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // With no image URL, bitmap stays null and showNotification falls back to the
                // launcher icon.
                if (!StringUtils.isEmpty((CharSequence) message.getImageUrl())) {
                    bitmap = ImageDownloader.download(message.getImageUrl());
                }
                // Called even when the download yields null, so a message whose image cannot be
                // fetched still gets a notification.
                PushCustomNotificationService.this.postNotification(message, bitmap);
            }
        };
        new Thread(downloadRunnable).start();
    }

    private void postNotification(final BasePushMessage message, final Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{message, bitmap}, this, changeQuickRedirect, false, 19072, new Class[]{BasePushMessage.class, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // The show step is moved back to the main looper, so building and posting happen away from
        // the download thread.
        Handler mainHandler = new Handler(getMainLooper());
        final Runnable showRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19082, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                PushCustomNotificationService.this.showNotification(message, bitmap);
            }
        };
        // post only queues the show step, so this method returns at once and the download thread
        // can end.
        mainHandler.post(showRunnable);
    }

    /**
     * Reports delivery, reports show only when notifications are enabled, then builds and posts
     * one notification. Any exception inside is printed and that notification is dropped.
     */
    private void showNotification(BasePushMessage message, Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{message, bitmap}, this, changeQuickRedirect, false, 19073, new Class[]{BasePushMessage.class, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        } else if (message == null) {
            return;
        }
        try {
            // Delivery is reported first, so it is counted even if building the notification fails
            // later.
            PushReporter.reportDelivery(message,"1");

            if (PushDisplayUtils.isNotificationEnabled()) {
                PushReporter.reportShow(message,"1");
            }
            // A random id for each notification, so a new message adds an entry rather than
            // replacing an earlier one; two messages would replace each other only if nextInt
            // repeated a value.
            int i = new Random(System.nanoTime()).nextInt();
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The builder gets the same per-sound channel id that createNotificationChannel
            // registers for this message.
            NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(getApplicationContext(), channelIdFor(message));
            notifyBuilder.setContentTitle(message.getTitle())
                    .setContentText(message.getDescription())
                    .setTicker(message.getDescription())
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setSmallIcon(R.drawable.umeng_push_notification_default_small_icon);
            // The launcher icon is decoded every time but used only when no image was downloaded.
            Bitmap defaultIcon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
            if (bitmap == null) {
                bitmap = defaultIcon;
            }
            notifyBuilder.setLargeIcon(bitmap);
            // Sound options are checked in the same order as in channelIdFor (silent, then system,
            // then custom); with none set, the builder keeps its default sound and vibration.
            if (message.isNoVoice()) {
                notifyBuilder.setSound(null);
                notifyBuilder.setVibrate(new long[]{0});
                notifyBuilder.setDefaults(8);
            }else if (message.isSystemVoice()) {
                notifyBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                notifyBuilder.setVibrate(new long[2]);
            }else if (message.isCustomVoice()) {
                // The custom sound URI is built from the package name and a fixed numeric id, the
                // same URI that createNotificationChannel gives the custom channel.
                Uri uri = Uri.parse("android.resource://" + this.getPackageName() + "/2131689474");
                notifyBuilder.setSound(uri);
                notifyBuilder.setVibrate(new long[2]);
            }
            // The notification is built before setChannelId is called, so the id used is the one
            // passed to the Builder constructor, which is the same per-sound channel id.
            Notification notification = notifyBuilder.build();
            // Channels exist only from Android O on; the channel is created before notify, so the
            // id that the notification carries is registered when it is posted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel(message);
                notifyBuilder.setChannelId(channelIdFor(message));
            }
            // Click and dismiss intents are set on the built Notification object, so they take
            // effect even though the builder has already run.
            PendingIntent clickIntent = createClickIntent(this, message);
            notification.deleteIntent = this.createDeleteIntent(this, message);
            notification.contentIntent = clickIntent;
            // The notification is posted under the random id i and shows in the channel named in
            // the builder constructor.
            manager.notify(i, notification);

        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Builds the broadcast that UmengPushNotificationBroadcast treats as a click: action 10, with
     * the message serialized under "MSG". FLAG_CANCEL_CURRENT cancels any matching PendingIntent,
     * so the one returned carries this message's extras.
     */
    public PendingIntent createClickIntent(Context context, BasePushMessage message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, message}, this, changeQuickRedirect, false, 19074, new Class[]{Context.class, BasePushMessage.class}, PendingIntent.class);
        if (result.isSupported) {
            return (PendingIntent) result.result;
        }

        Intent intent = new Intent();
        intent.setClass(context, UmengPushNotificationBroadcast.class);
        intent.putExtra("MSG", message);
        intent.putExtra("ACTION", 10);
        // Casting the millisecond clock to int keeps its low 32 bits; the result may be negative,
        // which a request code allows, and it differs from call to call, so separate notifications
        // get separate PendingIntents.
        PendingIntent clickPendingIntent = PendingIntent.getBroadcast(context, (int)System.currentTimeMillis(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return clickPendingIntent;
    }

    /**
     * Dismiss counterpart of createClickIntent: same receiver and "MSG" extra, but action 11.
     */
    public PendingIntent createDeleteIntent(Context context, BasePushMessage message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, message}, this, changeQuickRedirect, false, 19075, new Class[]{Context.class, BasePushMessage.class}, PendingIntent.class);
        if (result.isSupported) {
            return (PendingIntent) result.result;
        }

        Intent intent = new Intent();
        intent.setClass(context, UmengPushNotificationBroadcast.class);
        intent.putExtra("MSG", message);
        intent.putExtra("ACTION", 11);
        // Adding 1 keeps this request code apart from the click intent's when both are made in the
        // same millisecond; the two intents differ only in extras, which PendingIntent matching
        // ignores, so with one shared code the second would cancel the first.
        PendingIntent deletePendingIntent = PendingIntent.getBroadcast(context, (int)(System.currentTimeMillis() + 1L), intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return deletePendingIntent;
    }


    /**
     * Registers the channel for this message's sound option at high importance, after pruning idle
     * channels; a null message gets the base channel with default sound settings.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(BasePushMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 19076, new Class[]{BasePushMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        int importance = NotificationManager.IMPORTANCE_HIGH;
        String currentChannelId = channelIdFor(message);
        // Cleanup runs before creation and skips currentChannelId, so the channel about to be used
        // is never the one deleted here.
        cleanupOldChannels(manager, currentChannelId);
        NotificationChannel notificationChannel = new NotificationChannel(currentChannelId, channelName, importance);
        if (message != null) {
            if (message.isNoVoice()) {
                // Silent channel: no sound, and vibration disabled.
                notificationChannel.setSound(null, null);
                notificationChannel.enableVibration(false);
                notificationChannel.setVibrationPattern(new long[]{0});
            }else if (message.isSystemVoice()) {
                Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                // The default notification sound with default attributes; vibration is also
                // turned on.
                notificationChannel.setSound(uri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                notificationChannel.enableVibration(true);
                // The pattern waits 100 ms, vibrates for 200 ms, then waits 300 ms.
                long[] vibrationPattern = {100, 200, 300};
                notificationChannel.setVibrationPattern(vibrationPattern);
            }else if (message.isCustomVoice()) {
                Uri uri = Uri.parse("android.resource://" + this.getPackageName() + "/2131689474");
                // Custom channel sound with null audio attributes, so the platform applies its
                // default attributes.
                notificationChannel.setSound(uri, null);
                notificationChannel.enableVibration(true);
                long[] vibrationPattern = {100, 200, 300};
                notificationChannel.setVibrationPattern(vibrationPattern);
            }
        }
        // Once a channel exists, Android ignores later changes to its sound and vibration, so each
        // sound option uses its own channel id.
        manager.createNotificationChannel(notificationChannel);
    }

    /**
     * Maps a message to a channel id, checking its options in the order silent, system, custom; a
     * message flagged both no-voice and system-voice gets "_silent". With the base id
     * "com.lanrito.card", a system-sound message gives "com.lanrito.card_system", and a null
     * message or one with no option set gives the base id.
     */
    private static String channelIdFor(BasePushMessage message) {
        if (message == null) {
            return channelId;
        } else if (message.isNoVoice()) {
            return channelId + "_silent";
        } else if (message.isSystemVoice()) {
            return channelId + "_system";
        } else if (message.isCustomVoice()) {
            return channelId + "_custom";
        }
        return channelId;
    }


    /**
     * Deletes other channels that have no active notifications, but only once five or more
     * channels exist. For example, with the base channel, "_silent", "_system", "_custom" and one
     * more, and current "_system", each of the other four is deleted when countActiveNotifications
     * returns 0 for it.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void cleanupOldChannels(NotificationManager manager, String curChannelId) {
        if (PatchProxy.proxy(new Object[]{manager, curChannelId}, null, changeQuickRedirect, true, 19077, new Class[]{NotificationManager.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        List<NotificationChannel> channels = manager.getNotificationChannels();
        // A null or empty list, or fewer than five channels, leaves every channel in place.
        if (!CollectionUtils.isEmpty((Collection) channels) && channels.size() >= 5) {
            for (NotificationChannel c: channels) {
                // The current channel is skipped because createNotificationChannel creates it
                // right after this returns.
                if (c.getId() != null && !c.getId().equals(curChannelId)) {
                    int notificationNumbers = countActiveNotifications(manager, c.getId());
                    if(Log2.isEnabled()) {
                        Log2.logWarning(logTag,"notificationNumbers: " + notificationNumbers + " channelId:" + c.getId());
                    }
                    // Only an exact 0 deletes a channel; the -1 that countActiveNotifications
                    // returns for bad input keeps it.
                    if(notificationNumbers == 0){
                        manager.deleteNotificationChannel(c.getId());
                    }
                }
            }
        }
    }

    /**
     * Counts this app's active status-bar notifications whose channel id equals channelId, and
     * returns -1 for a null manager or an empty id.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static int countActiveNotifications(NotificationManager manager, String channelId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{manager, channelId}, null, changeQuickRedirect, true, 19078, new Class[]{NotificationManager.class, String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (manager == null || TextUtils.isEmpty(channelId)) {
            return -1;
        } else {
            int count = 0;
            for (StatusBarNotification sbm : manager.getActiveNotifications()) {
                Notification notif = sbm.getNotification();
                // A notification with no channel id gives null here, which never equals the
                // non-empty channelId.
                if (notif != null && channelId.equals(notif.getChannelId())) {
                    count++;
                }
            }
            return count;
        }
    }


}
