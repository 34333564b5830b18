package com.ex.sdk.android.utils.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Tells whether other apps are installed, by package name.
 */
public class AppInstallUtils {
    public static final String PKG_TAOBAO = "com.taobao.taobao";
    public static final String PKG_TMALL = "com.tmall.wireless";
    public static final String PKG_JD = "com.jingdong.app.mall";
    public static final String PKG_PDD = "com.xunmeng.pinduoduo";
    public static final String PKG_KAOLA = "com.kaola";
    public static final String PKG_ALIPAY = "com.eg.android.AlipayGphone";
    public static final String PKG_WECHAT = "com.tencent.mm";

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /** The Taobao app. */
    public static boolean isBlankAppInstalled(Context context) {
        return isPackageInstalled(context, PKG_TAOBAO);
    }

    /** The Tmall app. */
    public static boolean isAliAppInstalled(Context context) {
        return isPackageInstalled(context, PKG_TMALL);
    }

    /** Taobao or Tmall, either of which opens Ali shopping links. */
    public static boolean isAppInstalled(Context context) {
        return isBlankAppInstalled(context) || isAliAppInstalled(context);
    }

    public static boolean isJdInstalled(Context context) {
        return isPackageInstalled(context, PKG_JD);
    }

    public static boolean isPddInstalled(Context context) {
        return isPackageInstalled(context, PKG_PDD);
    }

    public static boolean isKaolaInstalled(Context context) {
        return isPackageInstalled(context, PKG_KAOLA);
    }

    public static boolean isAlipayInstalled(Context context) {
        return isPackageInstalled(context, PKG_ALIPAY);
    }

    public static boolean isWeChatInstalled(Context context) {
        return isPackageInstalled(context, PKG_WECHAT);
    }

    /**
     * Opens the Taobao app at its start page; false when it is not installed or can't be started.
     */
    public static boolean isBlankPackageInstalled(Activity activity) {
        return launchApp(activity, PKG_TAOBAO);
    }

    public static boolean launchApp(Activity activity, String packageName) {
        if (activity == null || !isPackageInstalled(activity, packageName)) {
            return false;
        }
        try {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent == null) {
                return false;
            }
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
