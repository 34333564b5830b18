/*
 * Stand-in for the client of Xiaomi's push SDK (com.xiaomi.mipush.sdk), which no registry serves.
 * The real client registers with Xiaomi's push service and tells the app's receiver the result;
 * that service can't be reached here, so registering ends in a failed "register" command result,
 * broadcast to the app's receiver as the SDK does, and there is never a registration id.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

public class MiPushClient {

    private static final String COMMAND_REGISTER = "register";
    private static final String COMMAND_SET_ALIAS = "set-alias";
    private static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";

    static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String EXTRA_COMMAND_MESSAGE = "mipush_command_message";

    private static final long ERROR_SERVICE_UNAVAILABLE = 70000001L;

    public static void registerPush(Context context, String appId, String appKey) {
        Logger.log("registerPush: push service not reachable");
        sendCommandResult(context, COMMAND_REGISTER, "push service not reachable");
    }

    public static void subscribe(Context context, String topic, String category) {
        sendCommandResult(context, COMMAND_SUBSCRIBE_TOPIC, "not registered");
    }

    public static void setAlias(Context context, String alias, String category) {
        sendCommandResult(context, COMMAND_SET_ALIAS, "not registered");
    }

    public static String getRegId(Context context) {
        return null;
    }

    private static void sendCommandResult(Context context, String command, String reason) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_COMMAND_MESSAGE, new MiPushCommandMessage(command, ERROR_SERVICE_UNAVAILABLE, reason));
        context.sendBroadcast(intent);
    }
}
