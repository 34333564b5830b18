/*
 * Decides whether a push message may appear inside the running app, and shows it as an in-app
 * popup. dispatchPush is the entry point: when the screen is locked it stores the message in
 * PushCache, and otherwise it posts showPushPopup to the main thread. showPushPopup draws the
 * popup through CpNmcPushPop and wires a click handler. Delivery, show and click are reported to
 * PushReporter only for messages whose push channel is not "local". The boolean checks treat
 * popups as unavailable while LifecycleDispatcher reports the app in the background or when
 * MainAct has no instance.
 */
package com.lanrito.card.push.util;

import android.content.Context;
import android.view.View;

import com.ex.sdk.android.utils.appinfo.AppInfoUtils;
import com.ex.sdk.android.utils.device.KeyguardUtils;
import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.dialog.push.CpPushNoticeTipsDialog;
import com.lanrito.card.mgr.lifecycle.LifecycleDispatcher;
import com.lanrito.card.mgr.nmc.CpNmcPushPop;
import com.lanrito.card.page.main.act.MainAct;
import com.lanrito.card.push.cache.PushCache;
import com.lanrito.card.push.results.BasePushMessage;
import com.lanrito.card.push.stat.PushReporter;

public class PushDisplayUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns true only when every condition holds: the app is in the foreground, MainAct exists,
     * the message has not expired, it is marked as a transmission message, and the user is logged
     * in. A null message gives false.
     */
    public static boolean shouldSkipTransmission(BasePushMessage message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 19144, new Class[]{BasePushMessage.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean canShow = false;
        if (message == null) {
            return false;
        }
        // getTranMsgExpireTimestamp() is used as a duration measured from the message timestamp.
        // Example: timestamp 1000, expire value 5000 and now 7000 give 6000 > 5000, so the message
        // has expired; at now 6000 the gap equals 5000 and it has not.
        boolean isExpired = System.currentTimeMillis() - message.getTimestamp() > message.getTranMsgExpireTimestamp();
        boolean isPushTransmission = message.isPushTransmission();
        boolean isLogined = CpApp.getAppSettings().isLoggedIn();
        // Only the expiry flag is logged, and only while Log2 logging is enabled.
        if (Log2.isEnabled()) {
            Log2.logWarning("PushTransmissionUtils", "" + isExpired);
        }
        if (!isPushDisabled() && MainAct.hasInstance() && !isExpired && isPushTransmission && isLogined) {
            canShow = true;
        }
        return canShow;
    }

    public static boolean canShowPushPopup() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19145, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The same foreground-and-MainAct test as shouldSkipTransmission, without any checks on a
        // message.
        return !isPushDisabled() && MainAct.hasInstance();
    }

    public static boolean isNotificationEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19146, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Delegates to AppInfoUtils with the application object from CardApp.getApp(), so no
        // caller context is needed.
        return AppInfoUtils.isNotificationEnabled(CardApp.getApp());
    }

    public static boolean isPushDisabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19147, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Push is treated as disabled exactly when LifecycleDispatcher reports the app in the
        // background.
        return LifecycleDispatcher.getInstance().isInBackground();
    }

    public static void showNoticeTips(Context context, BasePushMessage message) {
        if (PatchProxy.proxy(new Object[]{context, message}, null, changeQuickRedirect, true, 19148, new Class[]{Context.class, BasePushMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null context or message is ignored; otherwise CpPushNoticeTipsDialog.start opens the
        // tips dialog for this message.
        if (context != null && message != null) {
            CpPushNoticeTipsDialog.start(context, message);
        }
    }

    public static void dispatchPush(Context context, BasePushMessage message) {
        if (PatchProxy.proxy(new Object[]{context, message}, null, changeQuickRedirect, true, 19149, new Class[]{Context.class, BasePushMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null arguments are ignored silently, without caching or showing anything.
        if (context != null && message != null) {
            // 锁屏时先缓存，否则在主线程弹出推送
            if (KeyguardUtils.isKeyguardLocked(context)) {
                // A new PushCache is built on each call, and while the keyguard is locked the
                // message is stored there instead of being shown.
                new PushCache(context).save(message);
            } else {
                PushUtils.postToMain(() -> showPushPopup(context, message));
            }
        }
    }

    private static void showPushPopup(Context context, BasePushMessage message) {
        if (PatchProxy.proxy(new Object[]{context, message}, null, changeQuickRedirect, true, 19150, new Class[]{Context.class, BasePushMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        // The click listener captures the same context and message, so the click is handled and
        // reported for this exact push.
        CpNmcPushPop.showPush(context, message.getTitle(), message.getDescription(), message.getImageUrl(), message.getSoundType(), v -> onPushPopupClick(context, message, v));
        // Messages from the "local" channel are shown but never reported; all others report
        // delivery and then show, both with the flag "1".
        if (!"local".equals(message.getPushChannel())) {
            PushReporter.reportDelivery(message, "1");
            PushReporter.reportShow(message, "1");
        }
    }

    private static void onPushPopupClick(Context context, BasePushMessage message, View v) {
        if (PatchProxy.proxy(new Object[]{context, message, v}, null, changeQuickRedirect, true, 19151, new Class[]{Context.class, BasePushMessage.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The click action runs first and the click report follows, and the report is again
        // skipped for "local" messages.
        PushUtils.handleMessageClick(context, message);
        if (!"local".equals(message.getPushChannel())) {
            PushReporter.reportClick(message, "1");
        }
    }
}
