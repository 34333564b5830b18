/*
 * Stand-in for the shuzilm device fingerprint SDK (cn.shuzilm.core), which no registry serves.
 * init starts the SDK's reporting to its own service; with no service here it only keeps the
 * application context and the key it was given.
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
}
