/*
 * Stand-in for JPush (Jiguang push, cn.jpush.android), which no registry serves. The real SDK
 * registers the device with Jiguang's service and broadcasts the registration id it gets; that
 * service can't be reached here, so no registration id is ever given (getRegistrationID answers
 * "") and no message arrives. The action and extra names are the SDK's.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static volatile boolean pushStopped;
    private static volatile String channel;
    private static volatile boolean debugMode;

    public static void init(Context context) {
    }

    public static void setChannel(Context context, String channelName) {
        channel = channelName;
    }

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static boolean isPushStopped(Context context) {
        return pushStopped;
    }

    public static void resumePush(Context context) {
        pushStopped = false;
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
