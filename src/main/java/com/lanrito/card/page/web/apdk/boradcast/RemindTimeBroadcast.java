/*
 * Turns a scheduled-reminder broadcast into a displayed push message. onReceive reads the pushId
 * extra, loads the matching RemindTime from the DAO on a background thread, and passes it to
 * onMessage on the main thread. onMessage fills a local-channel BasePushMessage and takes one
 * display path: an in-app popup, the generic push dispatch when notifications are disabled, or
 * CustomNotificationService through showPushCustomNotificationMessage.
 */
package com.lanrito.card.page.web.apdk.boradcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.bu.remindtime.dao.RemindTimeDao;
import com.lanrito.card.bu.remindtime.bean.RemindTime;
import com.lanrito.card.push.custom.notification.CustomNotificationService;
import com.lanrito.card.push.results.BasePushMessage;
import com.lanrito.card.push.util.PushDisplayUtils;

/**
 * 接收定时提醒智能推送消息
 */
public class RemindTimeBroadcast extends BroadcastReceiver {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final int FOREGROUND_ID = 1000;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every method here first asks the patch proxy; if the proxy reports support, the original
        // body is skipped.
        if(PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 17997, new Class[]{Context.class,
                Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing pushId extra yields 0, which is still passed to queryById.
        final int pushId = intent.getIntExtra("pushId", 0);
        new AsyncTask<RemindTime, Object, Object>() {
            @Override
            public RemindTime doInBackground(RemindTime... params) {
                // Runs the database lookup off the main thread. The params argument is unused,
                // because execute() is called with no arguments.
                return RemindTimeDao.getInstance(context).queryById(pushId);
            }

            @Override
            public void onPostExecute(Object o) {
                // Runs on the main thread, so display work can happen here; onMessage ignores a
                // null result.
                onMessage(context, (RemindTime) o);
            }
        }.execute();
    }

    private void onMessage(Context context, RemindTime remindTime){
        if(PatchProxy.proxy(new Object[]{context, remindTime}, this, changeQuickRedirect, false, 17998, new Class[]{Context.class,
                RemindTime.class}, Void.TYPE).isSupported) {
            return;
        }
        if(remindTime==null)
            return;
        BasePushMessage pushMessage = new BasePushMessage();
        pushMessage.setSchema(remindTime.getSchemeUrl());
        pushMessage.setMessageId(remindTime.getRemindId());
        String title = remindTime.getPushTitle();
        // An empty title falls back to the default reminder title, while the description is passed
        // through as is.
        title = StringUtils.isEmpty(title) ? "优选提醒" : title;
        pushMessage.setPushChannel("local");
        pushMessage.setTitle(title);
        pushMessage.setDescription(remindTime.getPushDesc());
        // The popup takes priority. Only when it cannot show is the notification setting checked,
        // and the custom notification service runs only when notifications are enabled.
        if (PushDisplayUtils.canShowPushPopup()) {
            PushDisplayUtils.showNoticeTips(context, pushMessage);
        } else {
            if (!PushDisplayUtils.isNotificationEnabled()) {
                PushDisplayUtils.dispatchPush(context, pushMessage);
            } else {
                showPushCustomNotificationMessage(context, pushMessage);
            }
        }

    }

    private void showPushCustomNotificationMessage(Context context, BasePushMessage basePushMessage) {
        if(PatchProxy.proxy(new Object[]{context, basePushMessage}, this, changeQuickRedirect, false, 17999, new Class[]{Context.class,
                BasePushMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Intent serviceIntent = new Intent();
            serviceIntent.setClass(context, CustomNotificationService.class);
            // The message travels as an Intent extra under "customMsg", which the service side
            // must read with the same key.
            serviceIntent.putExtra("customMsg", basePushMessage);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //android 8.0 起后台启动服务需使用 startForegroundService
                context.startForegroundService(serviceIntent);
            } else {
                context.startService(serviceIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
