/*
 * Stand-in for the client of Meizu's push SDK (com.meizu.cloud.pushsdk), which no registry serves.
 * The real client registers with the Meizu push service on Flyme phones; that service can't be
 * reached here, so registering gives no push id (getPushId answers null) and no alias is bound.
 */
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {

    public static void register(Context context, String appId, String appKey) {
    }

    public static String getPushId(Context context) {
        return null;
    }

    public static void subScribeAlias(Context context, String appId, String appKey, String pushId, String alias) {
    }
}
