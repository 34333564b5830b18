/*
 * Schedules and cancels wake-up alarms that deliver a broadcast to RemindTimeBroadcast, one alarm
 * per integer pushId. startAlarmClock wraps the broadcast in a PendingIntent whose request code is
 * the pushId. cancelAlarmClock rebuilds a matching PendingIntent to remove that alarm.
 */
package com.lanrito.card.page.web.apdk.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lanrito.card.page.web.apdk.boradcast.RemindTimeBroadcast;

public class RemindTimeUtils {

    /**
     * 根据时间戳开启闹钟
     *
     * @param context      上下文
     * @param pushId       闹钟id
     * @param timeInMillis 根据时间戳开启
     * @param pattern      提醒方式
     */
    public static void startAlarmClock(Context context, int pushId, long timeInMillis, RemindPattern pattern) {
        Intent intent = new Intent(context, RemindTimeBroadcast.class);
        intent.putExtra("pushId", pushId);
        // FLAG_UPDATE_CURRENT makes a repeat call with the same pushId reuse the existing
        // PendingIntent with fresh extras, and AlarmManager replaces the earlier alarm set for it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, pushId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // android SDK version 4.4.2+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat on, plain set() may be deferred, so one-shot reminders use setExact; a
            // null pattern matches neither branch and schedules nothing.
            if (pattern == RemindPattern.REMIND_ONE) {
                am.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent);
            } else if (pattern == RemindPattern.REMIND_EVERY) {
                // Daily repeats are inexact here, so each firing may drift within the day's
                // window.
                am.setInexactRepeating(AlarmManager.RTC_WAKEUP, timeInMillis, AlarmManager.INTERVAL_DAY, pendingIntent);
            }
        } else {
            if (pattern == RemindPattern.REMIND_ONE) {
                am.set(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent);
            } else if (pattern == RemindPattern.REMIND_EVERY) {
                am.setRepeating(AlarmManager.RTC_WAKEUP, timeInMillis, AlarmManager.INTERVAL_DAY, pendingIntent);
            }
        }
    }

    /**
     * 根据pushId取消闹钟
     *
     * @param context 上下文
     * @param pushId  闹钟id
     */
    public static void cancelAlarmClock(Context context, int pushId) {
        Intent intent = new Intent(context, RemindTimeBroadcast.class);
        // Extras are ignored when PendingIntents are matched, so the same component and request
        // code find the alarm even without the pushId extra.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, pushId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent);
    }
}
