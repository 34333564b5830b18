package com.ex.android.wxalipayclient.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用包相关工具
 */
public class PackageUtils {

    /**
     * 指定包名的应用是否已安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || packageName == null || packageName.length() == 0) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
