/*
 * Reads facts about the running app from the package manager, always looking up the context's own
 * package name: package name, label, version code and name, first install time, and whether
 * notifications are enabled. The methods share no state and can be called in any order. Each one
 * returns a fallback value ("", 1, 0 or false) when the context is null or the lookup throws, and
 * logs the exception only when Log2 is enabled. A caller therefore cannot tell a failed lookup
 * from a real value that equals the fallback.
 */
package com.ex.sdk.android.utils.appinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.ex.sdk.android.utils.context.ContextHelper;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;

/**
 * ClassName: AppInfoUtils
 * Description: App信息工具类
 */
public class AppInfoUtils {

    /**
     * 获得应用包名
     *
     * @param context context
     * @return 获取包名成功返回包名，否则返回""
     */
    public static String getAppPackageName(Context context) {
        // Stays "" when the context is null or the lookup throws.
        String appPackageName = "";
        if (context != null) {
            try {
                PackageInfo packageInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);
                appPackageName = StringUtils.nullToEmpty(packageInfo.packageName);
            } catch (Exception e) {
                if (Log2.isEnabled()) {
                    Log2.logException(e);
                }
            }
        }
        return appPackageName;
    }

    /**
     * 获得应用名(Label)
     *
     * @param context context
     * @return 应用名，获取失败返回""
     */
    public static String getAppLabel(Context context) {
        String appLabelName = "";
        if (context != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                // getApplicationInfo throws NameNotFoundException for an unknown package. The
                // catch below handles that, leaving the label as "".
                CharSequence appLabel = packageManager
                        .getApplicationLabel(packageManager.getApplicationInfo(
                                context.getPackageName(), 0));
                if (appLabel != null) {
                    appLabelName = StringUtils.nullToEmpty(appLabel.toString());
                }
            } catch (Exception e) {
                if (Log2.isEnabled()) {
                    Log2.logException(e);
                }
            }
        }
        return appLabelName;
    }

    /**
     * 获得版本号(int)
     *
     * @param context context
     * @return 获取成功返回版本号，否则返回1
     */
    public static int getVersionCode(Context context) {
        // Starts at 1 rather than 0, so a null context or a failed lookup reads as version code 1.
        int versionCode = 1;
        if (context != null) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);
                // getLongVersionCode exists only from API 28 (P), so older devices must read the
                // int field. On newer devices the long value holds versionCodeMajor in its upper
                // 32 bits, and the int cast keeps only the lower 32. For example, major 1 and code
                // 5 give 4294967301, which casts to 5.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    // AndroidP以下的设备使用老方法
                    versionCode = packageInfo.versionCode;
                } else {
                    // AndroidP 及以上使用
                    versionCode = (int) packageInfo.getLongVersionCode();
                }
            } catch (Exception e) {
                if (Log2.isEnabled()) {
                    Log2.logException(e);
                }
            }

        }
        return versionCode;
    }

    /**
     * 获得版本名称(String)
     *
     * @param context context
     * @return 获取成功返回版本名，否则返回""
     */
    public static String getVersionName(Context context) {
        // Stays "" when the context is null or the lookup throws.
        String versionName = "";
        if (context != null) {
            try {
                PackageInfo packageInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);
                versionName = StringUtils.nullToEmpty(packageInfo.versionName);
            } catch (Exception e) {
                if (Log2.isEnabled()) {
                    Log2.logException(e);
                }
            }
        }
        return versionName;
    }

    /**
     * 获取首次安装时间
     *
     * @param context context
     * @return 获取失败返回0，否则返回安装时间
     */
    public static long getFirstInstallTime(Context context) {
        // The fallback of 0 is returned for a null context or a failed lookup. On success the
        // value is milliseconds since the epoch.
        long result = 0L;
        if (context != null) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);
                result = packageInfo.firstInstallTime;
            } catch (Exception e) {
                if (Log2.isEnabled()) {
                    Log2.logException(e);
                }
            }
        }
        return result;
    }

    /**
     * 判断通知是否开启
     *
     * @param context context
     * @return 通知开启返回true，否则或获取失败返回false
     */
    public static boolean isNotificationEnabled(Context context) {
        if (context != null) {
            try {
                // Catches Throwable rather than Exception, so even an Error raised here yields
                // false instead of propagating.
                NotificationManagerCompat manager = NotificationManagerCompat.from(ContextHelper.getAppContext(context));
                return manager.areNotificationsEnabled();
            } catch (Throwable tr) {
                if (Log2.isEnabled()) {
                    Log2.logException(tr);
                }
            }
        }
        return false;
    }
}
