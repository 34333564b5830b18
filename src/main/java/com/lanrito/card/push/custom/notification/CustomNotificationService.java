/*
 * Posts push messages as system notifications. onStartCommand reads the serialized message, picks
 * a sound kind (system, custom, type 3 or none, checked in that order), stores a matching channel
 * id and name in fields, and on API 26+ creates that channel and enters the foreground.
 * fetchImageAndNotify downloads the optional image on a new thread, postNotification hops back to
 * the main looper, and showNotification reports delivery and display, builds the notification with
 * the same sound choice and attaches click and delete broadcasts for CustomNotificationReceiver.
 * The sound checks in onStartCommand, showNotification and configureChannel use the same order, so
 * a channel id and its sound agree.
 */
package com.lanrito.card.push.custom.notification;

import android.annotation.SuppressLint;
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

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.ex.sdk.text.StringUtils;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.push.custom.image.ImageDownloader;
import com.lanrito.card.push.results.BasePushMessage;
import com.lanrito.card.push.stat.PushReporter;
import com.lanrito.card.push.util.PushDisplayUtils;

import java.util.List;
import java.util.Random;

public class CustomNotificationService extends Service {

    private static final String TAG = "com.lanrito.card.push.custom.notification.CustomNotificationService";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Written by each onStartCommand and read later on the main thread by showNotification and
     * configureChannel, so a pending notification uses whatever the most recent start left here.
     */
    private String channelId = "";
    private String channelName = "";

    @Override
    public void onCreate() {
        // When PatchProxy reports the call handled by a registered Robust redirect, the method
        // returns early, or returns the redirect's result where it has a return value; every
        // method here has this guard.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18900, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent,flags,startId}, this, changeQuickRedirect, false, 18901, new Class[]{Intent.class,Integer.TYPE,Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A null intent skips all work and only returns the default start mode.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        try {
            BasePushMessage msg = (BasePushMessage) intent.getSerializableExtra("customMsg");

            channelId = channelName = "";
            String voiceName = "无声音";
            String voiceInfo = "NoVoice";
            // A null message keeps the no-sound names. When several flags are true, isSystemVoice
            // wins over isCustomVoice, which wins over isCustiomVoiceType3.
            if (msg != null) {
                if (msg.isSystemVoice()) {
                    voiceName = "系统声音";
                    voiceInfo = "SystemVioce";
                } else if (msg.isCustomVoice()) {
                    voiceName = "红包提示通知";
                    voiceInfo = "CustomVioce";
                } else if (msg.isCustiomVoiceType3()) {
                    voiceName = "自定义声音提示通知";
                    voiceInfo = "CustomDefaultVioce";
                }
            }
            // One channel per sound kind, e.g. "com.lanrito.card_NoVoice". A channel's sound is fixed
            // once created, so each sound setting needs its own id.
            channelId = String.format("%s_%s","com.lanrito.card",voiceInfo);
            channelName = String.format("%s_%s","南极卡",voiceName);

            // On API 26+ the channel is registered with default importance and no explicit sound.
            // The service is then put in the foreground with a blank notification under id 1
            // before the download thread starts.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationChannel mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);

                NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(mChannel);

                Notification notification = new NotificationCompat.Builder(this, channelId)
                        .setContentTitle("")
                        .setContentText("")
                        .build();
                startForeground(1, notification);
            }

            // Runs on every API level. The thread it starts outlives this call, so onStartCommand
            // returns before the notification appears.
            fetchImageAndNotify(msg);

        } catch (Exception e) {
            // Any exception, such as a ClassCastException from the extra or a failure creating the
            // channel, is printed, and the default start mode is still returned.
            e.printStackTrace();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 下载图片并发送通知
     */
    private void fetchImageAndNotify(final BasePushMessage msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 18902, new Class[]{BasePushMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null message starts no thread and posts nothing.
        if (msg == null) {
            return;
        }
        //异步下载
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18913, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Bitmap bitmap = null;
                // An empty image URL skips the download. A null bitmap from either path makes
                // showNotification fall back to the launcher icon.
                if (!StringUtils.isEmpty(msg.getImageUrl())) {
                    bitmap = ImageDownloader.downloadBitmap(msg.getImageUrl());
                }
                //返回主线程发通知
                postNotification(msg, bitmap);
            }
        }).start();
    }

    /**
     * 返回主线程发通知
     */
    private void postNotification(final BasePushMessage msg, final Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{msg,bitmap}, this, changeQuickRedirect, false, 18903, new Class[]{BasePushMessage.class,Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // The Handler is bound to the main looper, so showNotification runs on the main thread
        // whichever thread calls this.
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18914, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                showNotification(msg, bitmap);
            }
        });
    }

    // 显示通知栏消息
    private void showNotification(BasePushMessage msg, Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{msg,bitmap}, this, changeQuickRedirect, false, 18904, new Class[]{BasePushMessage.class,Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (msg == null) {
            return;
        }

        try {
            //推送消息到达上报
            PushReporter.reportDelivery(msg,"1");

            // Delivery is reported for every message. Show is reported only when PushDisplayUtils
            // says notifications are enabled, but the notification is posted either way.
            if (PushDisplayUtils.isNotificationEnabled()) {
                //推送消息展示上报
                PushReporter.reportShow(msg,"1");
            }

            // The default id is random, so each message gets its own entry rather than replacing
            // an earlier one.
            int id = new Random(System.nanoTime()).nextInt();

            String msgId = msg.getMessageId();
            // Seckill messages use the numeric prefix as the id. For example, "123_seckill" splits
            // to ["123"] and gives id 123, so a later message with the same prefix replaces the
            // earlier notification. The prefix must parse as an int; otherwise the
            // NumberFormatException lands in the catch below and nothing is posted.
            if (!StringUtils.isEmpty(msgId) && msgId.contains("_seckill")) {
                String[] msgidAry = msg.getMessageId().split("_seckill");
                if (msgidAry != null && msgidAry.length > 0) {
                    id = Integer.valueOf(msgidAry[0]);
                }
            }
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId);
            builder.setPriority(Notification.PRIORITY_MAX)
                    .setContentTitle(msg.getTitle())
                    .setContentText(msg.getDescription())
                    .setTicker(msg.getDescription())
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setSmallIcon(R.drawable.umeng_push_notification_default_small_icon);

            Bitmap deafaultBmp = BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher);
            builder.setLargeIcon(bitmap == null ? deafaultBmp : bitmap);

            // These per-notification sound and vibration settings take effect below API 26; from
            // API 26 on, Android uses the channel's settings instead.
            if (msg.isSystemVoice()) {
                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                builder.setSound(soundUri);
                long[] pattern = new long[2];
                builder.setVibrate(pattern);
            } else if (msg.isCustomVoice()) {
                Uri soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.my_push_voice_v2);
                builder.setSound(soundUri);
                long[] pattern = new long[2];
                builder.setVibrate(pattern);
            } else if (msg.isCustiomVoiceType3()) {
                Uri soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.my_push_voice_v3);
                builder.setSound(soundUri);
                long[] pattern = new long[2];
                builder.setVibrate(pattern);
            } else {
                builder.setSound(null);
                builder.setVibrate(new long[]{0});
                builder.setDefaults(8);
            }

            // The channel id was already passed to the builder's constructor, so the built
            // notification carries channelId from there.
            Notification notification = builder.build();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // configureChannel registers a fully configured channel only if no channel with
                // this id is found.
                configureChannel(msg);
                builder.setChannelId(channelId);
            }

            PendingIntent contentIntent = createClickIntent(this, msg);
            PendingIntent pendingDeleteIntent = createDeleteIntent(this, msg);
            notification.deleteIntent = pendingDeleteIntent;
            notification.contentIntent = contentIntent;
            nm.notify(id, notification);


        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 获取点击的Pending Intent
     *
     * @param context
     * @param msg
     * @return
     */
    public PendingIntent createClickIntent(Context context, BasePushMessage msg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context,msg}, this, changeQuickRedirect, false, 18905, new Class[]{Context.class,BasePushMessage.class}, PendingIntent.class);
        if (result.isSupported) {
            return (PendingIntent) result.result;
        }
        // The low 32 bits of the current time become the request code. A different code per
        // message keeps FLAG_CANCEL_CURRENT from cancelling an earlier notification's
        // PendingIntent, whose extras hold a different message.
        int requestId = (int) System.currentTimeMillis();
        Intent clickIntent = new Intent();
        clickIntent.setClass(context, CustomNotificationReceiver.class);
        clickIntent.putExtra("customMsg", msg);
        // 10 is the only action value CustomNotificationReceiver acts on.
        clickIntent.putExtra("action", 10);
        return PendingIntent.getBroadcast(context, requestId,
                clickIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * 获取删除的Pending Intent
     *
     * @param context
     * @param msg
     * @return
     */
    public PendingIntent createDeleteIntent(Context context, BasePushMessage msg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context,msg}, this, changeQuickRedirect, false, 18906, new Class[]{Context.class,BasePushMessage.class}, PendingIntent.class);
        if (result.isSupported) {
            return (PendingIntent) result.result;
        }
        // The current time is read again and 1 is added, so the code stays distinct from the click
        // code even when both calls read the same millisecond. For example, 1000 ms gives click
        // 1000 and delete 1001.
        int requestId = (int) (System.currentTimeMillis() + 1);
        Intent deleteIntent = new Intent();
        deleteIntent.setClass(context, CustomNotificationReceiver.class);
        deleteIntent.putExtra("customMsg", msg);
        // Action 11 marks a dismissal; the receiver ignores it.
        deleteIntent.putExtra("action", 11);
        return PendingIntent.getBroadcast(context, requestId,
                deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.O)
    private void configureChannel(BasePushMessage msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 18907, new Class[]{BasePushMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        // create android channel
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The new channel gets maximum importance plus the sound and vibration that match the
        // message. A null message leaves the constructor's defaults.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_MAX);

        if (msg != null) {
            if (msg.isSystemVoice()) {
                channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), Notification.AUDIO_ATTRIBUTES_DEFAULT);
                channel.enableVibration(true);
                // The pattern alternates off and on: wait 100 ms, vibrate 200 ms, then wait 300
                // ms.
                channel.setVibrationPattern(new long[]{100L, 200L, 300L});
                channel.enableLights(false);
            } else if (msg.isCustomVoice()) {
                channel.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.my_push_voice_v2), null);
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{100L, 200L, 300L});
                channel.enableLights(false);
            } else if (msg.isCustiomVoiceType3()) {
                channel.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.my_push_voice_v3), null);
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{100L, 200L, 300L});
                channel.enableLights(false);
            } else {
                // The no-voice channel gets no sound, no vibration and no lights.
                channel.setSound(null, null);
                channel.enableVibration(false);
                channel.setVibrationPattern(new long[]{0L});
                channel.enableLights(false);
            }
        }


        // Calling createNotificationChannel on an existing id would not change its sound or
        // vibration, so a channel registered earlier keeps its first settings.
        if (isChannelMissing(notificationManager, channelId)) {
            notificationManager.createNotificationChannel(channel);
        }
    }

    @RequiresApi(api = 26)
    private static boolean isChannelMissing(NotificationManager manager,
                                            String channelId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{manager,channelId}, null, changeQuickRedirect, true, 18908, new Class[]{NotificationManager.class,String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Returns true for a null or empty list; otherwise it scans for a channel with this id. A
        // channel with a null id also counts as a match and returns false.
        List<NotificationChannel> channels = manager.getNotificationChannels();
        if (CollectionUtils.isEmpty(channels)) {
            return true;
        }

        for (NotificationChannel channel : channels) {
            if (null == channel.getId() || channel.getId().equals(channelId)) {
                return false;
            }
        }
        return true;
    }
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only works through start commands.
        return null;
    }
}
