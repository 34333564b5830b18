/*
 * Helpers for downloaded files: one picks a cache directory, and the other opens up an APK file's
 * permissions so other processes can read it.
 */
package com.lanrito.card.page.web.download.utils;

import android.content.Context;
import android.os.Environment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.IOException;

public class DownloadUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getCachePath(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 18511, new Class[]{Context.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // The internal cache is used when external storage is unmounted and removable, or when
        // getExternalCacheDir returns null. Otherwise the external cache path is returned; for
        // example, mounted storage with a cache dir gives the external path.
        return (!"mounted".equals(Environment.getExternalStorageState())
                && Environment.isExternalStorageRemovable())
                || context.getExternalCacheDir() == null
                ? context.getCacheDir().getPath() : context.getExternalCacheDir().getPath();
    }

    public static void changeApkFileMode(File file) {
        if (PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 18512, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // 755 lets other processes enter the parent directory and 644 lets them read the file.
            // exec starts each chmod without waiting for it to finish.
            String command1 = "chmod 755 " + file.getParent();
            Runtime.getRuntime().exec(command1);
            String command2 = "chmod 644 " + file.getAbsolutePath();
            Runtime.getRuntime().exec(command2);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
