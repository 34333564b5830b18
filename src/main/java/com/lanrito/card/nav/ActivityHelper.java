/*
 * Wraps two activity actions: closing an activity through ActivityUtils and opening notification
 * settings through NotificationUtils.
 */
package com.lanrito.card.nav;

import com.ex.sdk.android.utils.notification.NotificationUtils;
import android.app.Activity;

import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 关闭Activity
     */
    public static void closeActivity(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 21835,
                new Class[]{Activity.class}, void.class).isSupported) {
            return;
        }
        // A null activity returns early, so ActivityUtils.close is never handed null.
        if (null == activity) {
            return;
        }
        ActivityUtils.close(activity);
    }

    /** Opens the system page of this app's notification switches. */
    public static void startNotificationSetting(Activity activity) {
        // Unlike closeActivity, there is no PatchProxy step here; the activity goes straight to
        // NotificationUtils.
        NotificationUtils.openNotificationSettings(activity);
    }
}
