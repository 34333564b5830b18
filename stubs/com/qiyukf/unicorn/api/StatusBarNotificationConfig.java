/*
 * Stand-in for the notification settings of Qiyu customer chat (NetEase Qiyu,
 * com.qiyukf.unicorn), which no registry serves: the title, the page a tap opens, and vibration.
 */
package com.qiyukf.unicorn.api;

import android.app.Activity;

public class StatusBarNotificationConfig {

    public String contentTitle;
    public Class<? extends Activity> notificationEntrance;
    public boolean vibrate = true;
}
