/*
 * Sets or clears the app's launcher badge number, choosing one delivery route from the BrandUtils
 * checks. setBadgeCount is the entry point and tries the checks in a fixed order. When isOppo
 * holds it sends a broadcast, but only if some receiver matches. When isVivo holds it sends a
 * launcher broadcast that names the launch activity. When isBlankBrand holds it attaches the count
 * to a posted notification through reflection, and when isHonor holds it calls a launcher badge
 * content provider. Failures inside a route are caught and printed rather than passed to the
 * caller.
 */
package com.lanrito.card.bitmap;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.ex.sdk.android.utils.device.BrandUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 角标设置工具
 */
public class BadgeUtil {
    /**
     * Static hook handed to each PatchProxy.proxy call in this class; when the returned result
     * reports isSupported, the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public BadgeUtil() {
    }

    public static void setBadgeCount(Context context, int count) {
        if (!PatchProxy.proxy(new Object[]{context, new Integer(count)}, (Object)null, changeQuickRedirect, true, 22074, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            try {
                // Only the first matching check acts; a device matching none of the four gets no
                // badge update.
                if (BrandUtils.isOppo()) {
                    sendOppoBadge(context, count);
                } else if (BrandUtils.isVivo()) {
                    sendLauncherBadge(context, count);
                } else if (BrandUtils.isBlankBrand()) {
                    sendExtraNotificationBadge(context, count);
                } else if (BrandUtils.isHonor()) {
                    sendHuaweiBadge(context, count);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    public static void clearBadge(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 22075, new Class[]{Context.class}, Void.TYPE).isSupported) {
            // The isOppo route clears with -1 and every other route with 0; on a device where
            // isVivo holds, for example, the broadcast carries notificationNum 0.
            setBadgeCount(context, BrandUtils.isOppo() ? -1 : 0);
        }
    }

    private static void sendOppoBadge(Context context, int count) {
        if (!PatchProxy.proxy(new Object[]{context, new Integer(count)}, (Object)null, changeQuickRedirect, true, 22076, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            Intent intent = new Intent("com.oppo.unsettledevent");
            intent.putExtra("pakeageName", context.getPackageName());
            intent.putExtra("number", count);
            intent.putExtra("upgradeNumber", count);
            // Receivers are queried first, so without a matching receiver nothing is broadcast;
            // the count goes under both number and upgradeNumber.
            List<ResolveInfo> resolveInfos = context.getPackageManager().queryBroadcastReceivers(intent, 0);
            if (resolveInfos != null) {
                try {
                    if (resolveInfos.size() > 0) {
                        context.sendBroadcast(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    private static void sendLauncherBadge(Context context, int count) {
        if (!PatchProxy.proxy(new Object[]{context, new Integer(count)}, (Object)null, changeQuickRedirect, true, 22077, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            try {
                PackageManager packageManager = context.getPackageManager();
                // If the package has no launch intent, getComponent below fails; the catch only
                // prints the error and no broadcast is sent.
                Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
                Intent badgeIntent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
                badgeIntent.putExtra("packageName", context.getPackageName());
                badgeIntent.putExtra("className", intent.getComponent().getClassName());
                badgeIntent.putExtra("notificationNum", count);
                context.sendBroadcast(badgeIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private static void sendExtraNotificationBadge(Context context, int count) throws NoSuchFieldException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (!PatchProxy.proxy(new Object[]{context, new Integer(count)}, (Object)null, changeQuickRedirect, true, 22078, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Below API 19 this route does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Notification notification = (new Notification.Builder(context)).setContentTitle("").setContentText("").build();
                // Reads the extraNotification field and calls its setMessageCount(int)
                // reflectively; if either is missing, the exception propagates to setBadgeCount.
                Field field = notification.getClass().getDeclaredField("extraNotification");
                Object extraNotification = field.get(notification);
                Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", Integer.TYPE);
                // The count reaches the launcher only once the notification is posted with id 0,
                // which replaces any earlier untagged notification this app posted with id 0.
                method.invoke(extraNotification, count);
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(0, notification);
            }

        }
    }

    private static void sendHuaweiBadge(Context context, int count) {
        if (!PatchProxy.proxy(new Object[]{context, new Integer(count)}, (Object)null, changeQuickRedirect, true, 22079, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // The provider needs the launch activity's class name as well as the package; this
            // route has no local catch.
            String launcherClassName = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName();
            Bundle extra = new Bundle();
            extra.putString("package", context.getPackageName());
            extra.putString("class", launcherClassName);
            extra.putInt("badgenumber", count);
            // Passes package, class and badgenumber in a Bundle to the change_badge method of the
            // provider at this URI.
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", (String)null, extra);
        }
    }
}
