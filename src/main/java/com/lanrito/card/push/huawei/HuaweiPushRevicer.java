/*
 * Receives HMS push callbacks as a PushReceiver subclass. The token callback with extras feeds the
 * rest of the package: it stores the token in HuaweiPushHelper and triggers both reports.
 * Notification open and button events cancel the matching notification before the base class
 * handles them. Pass-through messages are only decoded for logging. The remaining callbacks call
 * the base implementation and log.
 */
package com.lanrito.card.push.huawei;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.ex.sdk.common.util.log.Log2;
import com.huawei.hms.support.api.push.PushReceiver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 华为推送广播接收器
 */
public class HuaweiPushRevicer extends PushReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String logTag = HuaweiPushRevicer.class.getName();

    @Override
    public void onToken(Context context, String token) {
        if (PatchProxy.proxy(new Object[]{context, token}, this, changeQuickRedirect, false, 18932, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // This overload without extras only logs; the token is stored only by the overload below.
        super.onToken(context, token);
        if (Log2.isEnabled()) {
            Log2.logWarning(logTag, "onToken token=" + token);
        }
    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        if (PatchProxy.proxy(new Object[]{context, token, extras}, this, changeQuickRedirect, false, 18933, new Class[]{Context.class, String.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onToken(context, token, extras);
        if (Log2.isEnabled()) {
            Log2.logWarning(logTag, "onToken token=" + token);
        }
        // The token must be stored first, because both report methods read it back through
        // getRegId rather than taking it as an argument.
        HuaweiPushHelper.setRegId(token);
        HuaweiPushHelper.reportTokenToServer();
        HuaweiPushHelper.uploadRegId();
    }

    @Override
    public void onPushMsg(Context context, byte[] msg, String token) {
        if (PatchProxy.proxy(new Object[]{context, msg, token}, this, changeQuickRedirect, false, 18934, new Class[]{Context.class, byte[].class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPushMsg(context, msg, token);
        if (Log2.isEnabled()) {
            Log2.logWarning(logTag, "onPushMsg token=" + token);
        }
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msgBytes, Bundle bundle) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, msgBytes, bundle}, this, changeQuickRedirect, false, 18935, new Class[]{Context.class, byte[].class, Bundle.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        try {
            // The payload is decoded as UTF-8 only for the log line; nothing else reads it, and a
            // decoding failure is printed and ignored.
            String content = new String(msgBytes, "UTF-8");
            if (Log2.isEnabled()) {
                Log2.logWarning(logTag, "收到PUSH透传消息,消息内容为:" + content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Log2.isEnabled()) {
            Log2.logWarning(logTag, "onPushMsg content=" + context);
        }
        // Returns false for every pass-through message, including when decoding fails.
        return false;
    }

    @Override
    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
        if (PatchProxy.proxy(new Object[]{context, event, extras}, this, changeQuickRedirect, false, 18936, new Class[]{Context.class, PushReceiver.Event.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only these two events lead to a cancel; every event, matched or not, is still passed to
        // the base class afterwards.
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // Extras without a "pushNotifyId" entry yield 0, which is treated as no notification
            // to cancel.
            int notifyId = extras.getInt("pushNotifyId", 0);
            if (0 != notifyId) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
        }
        super.onEvent(context, event, extras);
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(pushState ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18937, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onPushState(context, pushState);
        if (Log2.isEnabled()) {
            Log2.logWarning(logTag, "onPushState pushState=" + pushState);
        }
    }
}
