/*
 * Stand-in for the shuzilm device fingerprint SDK (cn.shuzilm.core), which no registry serves.
 * init starts the SDK's reporting to its own service, and getQueryID asks that service for the
 * device's query id. The service can't be reached here, so init only keeps the application
 * context and key, and no query id is given (null).
 */
package cn.shuzilm.core;

import android.content.Context;

public class Main {

    private static Context sContext;
    private static String sKey;

    public static void init(Context context, String key) {
        if (context != null) {
            sContext = context.getApplicationContext();
        }
        sKey = key;
    }

    public static String getQueryID(Context context, String channel, String message) {
        return null;
    }
}
