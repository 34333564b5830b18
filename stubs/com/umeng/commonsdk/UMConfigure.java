/*
 * Stand-in for Umeng's common SDK start-up (com.umeng.commonsdk), which no registry serves. It
 * keeps the app key and channel the app starts Umeng with; nothing is sent, since Umeng's service
 * can't be reached here.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static volatile String appKey;
    private static volatile String channel;
    private static volatile boolean logEnabled;

    public static void init(Context context, String appkey, String channelName, int deviceType, String pushSecret) {
        appKey = appkey;
        channel = channelName;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
