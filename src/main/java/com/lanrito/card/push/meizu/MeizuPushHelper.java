/*
 * Static entry points for Meizu push. Registration starts the singleton MeizuPushTask with a
 * context. Push IDs go to PushReportUtils tagged with type "7" and channel "meizu", and a
 * non-empty registration ID is logged and reported through PushReporter.
 */
package com.lanrito.card.push.meizu;

import android.content.Context;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.push.stat.PushReporter;
import com.lanrito.card.push.util.PushReportUtils;

/**
 * 魅族推送工具类
 *
 */
public class MeizuPushHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "com.lanrito.card.push.meizu.b";

    /**
     * 发起魅族推送的注册
     *
     * @param context 上下文
     */
    public static void registerMeizuPush(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 18988, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context != null) {
            // A null context skips registration entirely, because the task needs a context to call
            // PushManager.
            MeizuPushTask.getInstance().setContext(context).execute();
        }
    }

    public static void subscribeStoredAlias() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18989, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        recordPushId(pendingAlias);
    }

    private static String pendingAlias;

    public static void recordPushId(String pushId) {
        if (PatchProxy.proxy(new Object[]{pushId}, null, changeQuickRedirect, true, 18990, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The "7" and "meizu" values tag the report; reportPushIfNeeded decides whether it is
        // actually sent.
        PushReportUtils.reportPushIfNeeded(pushId, "7", "meizu"); // 服务器PushId上报
    }

    public static void logAndReportRegId(String regId) {
        if (PatchProxy.proxy(new Object[]{regId}, null, changeQuickRedirect, true, 18991, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Logging depends on Log2 being enabled, but reporting happens either way and is skipped
        // only for an empty ID.
        if (Log2.isEnabled()) {
            Log2.logWarning("魅族 Push", "RegId:=" + regId);
        }
        if (!StringUtils.isEmpty(regId)) {
            PushReporter.reportRegistration(regId, "meizu");
        }
    }
}
