package com.rentalor.context;

import android.app.Application;
import android.content.Context;

import java.io.File;

/**
 * Holds the application context statically for code that has no Context of its own.
 */
public class ExApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static void setContext(Context cxt) {
        context = cxt;
    }

    /**
     * This returns null until onCreate or setContext has run.
     */
    public static Context getContext() {
        return context;
    }

    public static File getCacheRoot() {
        return getContext().getCacheDir();
    }

    public static File getCacheSubDir(String name) {
        File dir = new File(getCacheRoot(), name);
        // The result of mkdirs is ignored, so the returned directory may not exist.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
