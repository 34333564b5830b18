package com.ex.sdk.android.utils.device;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's folders. init() picks the base folder: the app's folder on external storage when it is
 * mounted, else its internal files folder.
 */
public class DirUtils {
    private static Context appContext;
    private static File baseDir;

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        File dir = null;
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                dir = appContext.getExternalFilesDir(null);
            }
        } catch (Exception ignored) {
        }
        if (dir == null) {
            dir = appContext.getFilesDir();
        }
        baseDir = dir;
        mkdirs(baseDir);
    }

    /** The base folder; null before init. */
    public static File getBaseDir() {
        return baseDir;
    }

    /** The base folder (where the app keeps its files). */
    public static File getStorageDir() {
        return baseDir;
    }

    public static File getWorkDir() {
        return child("work");
    }

    public static File getDownloadDir() {
        return child("download");
    }

    public static File getImageDir() {
        return child("image");
    }

    public static String getImageDirPath() {
        File dir = getImageDir();
        return dir == null ? "" : dir.getAbsolutePath();
    }

    /** The cache folder: the external one when there is one, else the internal one. */
    public static File getCacheDir() {
        if (appContext == null) {
            return null;
        }
        File dir = null;
        try {
            dir = appContext.getExternalCacheDir();
        } catch (Exception ignored) {
        }
        return dir != null ? dir : appContext.getCacheDir();
    }

    /** A file of that name in the base folder. */
    public static File getFileByName(String fileName) {
        return baseDir == null || fileName == null ? null : new File(baseDir, fileName);
    }

    private static File child(String name) {
        if (baseDir == null) {
            return null;
        }
        File dir = new File(baseDir, name);
        mkdirs(dir);
        return dir;
    }

    private static void mkdirs(File dir) {
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }
}
