package com.lanrito.card.mgr.nmc;

import android.content.Context;

import com.ex.sdk.android.utils.appinfo.AppInfoUtils;
import com.lanrito.card.acontext.CpApp;

/**
 * Answers whether the user lets the app notify: the system switch for the app's notifications
 * and the app's own push switch (push settings page).
 */
public class NotificationStatusManager {

    private static NotificationStatusManager instance;

    private final Context context;

    public static NotificationStatusManager getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationStatusManager(context);
        }
        return instance;
    }

    private NotificationStatusManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The system switch for this app's notifications. */
    public boolean isNotificationEnabled() {
        return AppInfoUtils.isNotificationEnabled(context);
    }

    /** The app's own push switch. */
    public boolean isPushEnabled() {
        return CpApp.getAppSettings().isPushEnabled();
    }

    /** Notifications reach the user: the system lets them and the app's push switch is on. */
    public boolean isNotifyEnabled() {
        return isNotificationEnabled() && isPushEnabled();
    }
}
