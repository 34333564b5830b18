/*
 * Registers one notification channel group and one high-importance channel inside it, and only
 * does so when a context is given and BrandUtils.isOppo() is true. createNotificationChannels is
 * the single public entry. It creates the group first and then the channel, and the channel names
 * that group by the same id so it can be attached to a group that already exists. Both helpers act
 * only on API 26 and above and swallow any exception, so a failure leaves the app without these
 * channels instead of crashing.
 */
package com.lanrito.card.push.util;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.ex.sdk.android.utils.device.BrandUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 通知栏相关处理工具类
 */
public class NotificationChannelUtils {
    /**
     * When a Robust patch is loaded into this field, PatchProxy.proxy can route each call to it,
     * and the method then returns early without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 创建推送的通知渠道组，渠道
     */
    public static void createNotificationChannels(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19139, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null context, or a device for which isOppo() is false, gets neither the group nor the
        // channel.
        if (context != null && BrandUtils.isOppo()) {
            createOfficialChannelGroup(context);
            // The last argument must equal the group id created just above, or setGroup would
            // point at a group that was never created.
            createNotificationChannel(context, "110110", "常规推送", "运营推送", NotificationManager.IMPORTANCE_HIGH, "100010");
        }
    }

    private static void createOfficialChannelGroup(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19140, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Channel groups exist only from API 26 (O), so on older versions this method does
            // nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ((NotificationManager) context.getSystemService("notification")).createNotificationChannelGroup(new NotificationChannelGroup("100010", "官方推送"));
            }
        } catch (Exception e) {
        }
    }


    /**
     * Builds a channel with red lights and vibration, puts it in the given group and registers it
     * with the system NotificationManager.
     */
    private static void createNotificationChannel(Context context, String id, String name, String description, int importance, String channelGroupId) {
        if (PatchProxy.proxy(new Object[]{context, id, name, description, new Integer(importance), channelGroupId}, null, changeQuickRedirect, true, 19141, new Class[]{Context.class, String.class, String.class, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is created below API 26, with an empty id or group id, or with a null context;
        // any exception while building or registering the channel is swallowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !StringUtils.isEmpty((CharSequence) id) && context != null && !StringUtils.isEmpty((CharSequence) channelGroupId)) {
            try {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                NotificationChannel mChannel = new NotificationChannel(id, name, importance);
                mChannel.setDescription(description);
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.RED);
                mChannel.enableVibration(true);
                // Android reads the pattern as alternating off and on times in milliseconds: wait
                // 100, vibrate 200, wait 100, vibrate 200.
                mChannel.setVibrationPattern(new long[]{100, 200, 100, 200});
                mChannel.setGroup(channelGroupId);
                // Registering a channel id that already exists does not add a second channel, so
                // this can run on every start.
                notificationManager.createNotificationChannel(mChannel);
            } catch (Exception e) {
            }
        }
    }
}
