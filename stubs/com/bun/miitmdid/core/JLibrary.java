/*
 * Stand-in for the library entry of the MIIT mobile security alliance OAID SDK (com.bun.miitmdid),
 * which no registry serves. The real entry loads the SDK's native part; there is none here, so it
 * only keeps the application context.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    static Context context;

    public static void InitEntry(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext();
        }
    }
}
