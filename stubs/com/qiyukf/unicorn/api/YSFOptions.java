/*
 * Stand-in for the settings of Qiyu customer chat (NetEase Qiyu, com.qiyukf.unicorn), which no
 * registry serves.
 */
package com.qiyukf.unicorn.api;

import com.qiyukf.unicorn.api.event.SDKEvents;

public class YSFOptions {

    public StatusBarNotificationConfig statusBarNotificationConfig;
    public boolean isDefaultLoadMsg = true;
    public boolean autoTrackUser = true;
    public UICustomization uiCustomization;
    public OnBotEventListener onBotEventListener;
    public SDKEvents sdkEvents;
    public int categoryDialogStyle;
}
