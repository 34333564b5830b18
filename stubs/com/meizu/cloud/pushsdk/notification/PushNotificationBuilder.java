/*
 * Stand-in for the notification settings of Meizu's push SDK (com.meizu.cloud.pushsdk), which no
 * registry serves: the status bar icon the SDK's notifications use.
 */
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {

    private int statusbarIcon;

    public void setmStatusbarIcon(int statusbarIcon) {
        this.statusbarIcon = statusbarIcon;
    }
}
