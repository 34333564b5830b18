package com.ex.sdk.android.utils.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.ex.sdk.common.util.log.Log2;

/**
 * ClassName: ActivityUtils
 * Description: Activity工具类
 */
public class ActivityUtils {

    /**
     * 判断activity是否为null或者是否正在结束
     *
     * @param activity activity
     * @return 如果activity为null,或者activity正在结束，那么返回true，其它情况返回false
     */
    public static boolean isNullOrFinishing(final Activity activity) {
        // A destroyed activity that never called finish() still returns false here; only null and
        // finishing are checked.
        return activity == null || activity.isFinishing();
    }

    /**
     * 将context强制装换为Activity类型:如果context为activity类型返回对应的activity，其它情况返回空
     *
     * @param context context
     * @return 如果context是activity类型，返回对应的activity，其它返回空
     */
    public static Activity asActivity(Context context) {
        if (context instanceof Activity)
            return (Activity) context;
        else
            return null;
    }

    /**
     * 获得decorView
     *
     * @param activity activity
     * @return activity为空或正在结束返回null , 否则返回 decorView
     */
    public static View getDecorView(Activity activity) {
        // A finishing activity yields null even though its window may still exist, so callers
        // never touch a closing window's views.
        if (isNullOrFinishing(activity)) {
            return null;
        }
        Window win = activity.getWindow();
        if (win != null) {
            return win.getDecorView();
        } else {
            return null;
        }
    }

    /**
     * 根据包名启动应用
     *
     * @param context     context
     * @param packageName packageName
     * @return 启动成功返回true，其他false
     */
    public static boolean startAppByPackage(Context context, String packageName) {
        // Stays false when the context is null (the NPE is caught), the package has no launcher
        // activity (null intent), or the start throws.
        boolean result = false;
        try {
            result = ActivityUtils.startActivitySafely(context, context.getPackageManager().getLaunchIntentForPackage(packageName));
        } catch (Exception e) {
            if (Log2.isEnabled()) {
                Log2.logException(e);
            }
        }
        return result;
    }


    /**
     * 安全的启动context
     *
     * @param context context
     * @param it      it
     * @return 启动成功返回true，其他false
     */
    public static boolean startActivitySafely(Context context, Intent it) {
        // A null intent covers getLaunchIntentForPackage finding no launchable entry for the
        // package.
        if (context == null || it == null) {
            return false;
        }
        try {
            // Any exception from the start, such as a missing activity or a non-activity context
            // without a new-task flag, is logged and reported as false rather than thrown.
            context.startActivity(it);
            return true;
        } catch (Exception e) {
            if (Log2.isEnabled()) {
                Log2.logException(e);
            }
            return false;
        }
    }
    /**
     * Finishes the activity unless it is null or already finishing.
     */
    public static void close(Activity activity) {
        if (!isNullOrFinishing(activity)) {
            activity.finish();
        }
    }
}
