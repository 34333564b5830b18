/*
 * Stand-in for the log helper of JD's Kepler SDK (com.kepler.sdk, a decompiled name that the app
 * calls as it is), which no registry serves: a(e, msg) logs an exception.
 */
package com.kepler.sdk;

import android.util.Log;

public class o {

    public static void a(Throwable e, String msg) {
        Log.w("Kepler", msg == null ? "" : msg, e);
    }
}
