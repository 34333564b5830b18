package com.ex.sdk.android.utils.context;

import android.content.Context;

/**
 * The application context of any context, so that holders don't keep an activity alive.
 */
public class ContextHelper {

    public static Context getAppContext(Context context) {
        if (context == null) {
            return null;
        }
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }
}
