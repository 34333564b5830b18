/*
 * Static entry points for the Umeng push channel. register builds the manager, attaches
 * PushRegisterListener and starts registration, while the reporting methods read the registration
 * id cached in the manager singleton. parseMessage turns an incoming message into a
 * BasePushMessage by handing the key_message entry of its extra map to PushUtils.
 */
package com.lanrito.card.push.umeng;

import android.content.Context;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.umeng.message.entity.UMessage;
import com.lanrito.card.push.results.BasePushMessage;
import com.lanrito.card.push.stat.PushReporter;
import com.lanrito.card.push.util.PushReportUtils;
import com.lanrito.card.push.util.PushUtils;

import java.util.Map;

/**
 * 友盟推送帮助类
 */

public class UmengPushHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void register(Context context) {
        // Robust hook, as at the start of every method here: when a patch for this method is
        // loaded it runs instead and the method returns early.
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19110, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        if (context == null) {
            return;
        }

        // init must run before execute, because execute does nothing while the agent that init
        // creates is missing; any exception during setup is swallowed, so a failed registration
        // stays silent.
        try {
            UmengPushManager.getInstance()
                    .init(context)
                    .setCallback(new PushRegisterListener())
                    .execute();
        } catch (Exception ignore) {
        }
    }

    public static void reportPushInfo() {
        if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 19111, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // Only device info is reported here; unlike the registration success path, the
        // registration id is not uploaded.
        reportDeviceInfo();
    }

    /**
     * 上报推送设备信息
     */
    public static void reportDeviceInfo() {
        if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 19112, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // Passes the current id with two fixed tag values; PushReportUtils decides whether a
        // report is actually sent.
        PushReportUtils.reportPushIfNeeded(currentRegId(), "5", "umeng");
    }

    public static void uploadRegId() {
        if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 19113, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        String regId = currentRegId();

        if (Log2.isEnabled()) {
            Log2.logWarning("Umeng Push", "RegId:=" + regId);
        }

        // An empty id produces no registration report.
        if (StringUtils.isEmpty(regId)) {
            return;
        }

        PushReporter.reportRegistration(regId, "umeng");
    }

    public static String currentRegId() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 19114, new Class[]{}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }

        // This is the id cached by the manager, which only a successful register callback updates.
        return UmengPushManager.getInstance().getRegId();
    }

    public static BasePushMessage parseMessage(UMessage msg) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 19115, new Class[]{UMessage.class}, BasePushMessage.class);
        if (patchProxyResult.isSupported) {
            return (BasePushMessage) patchProxyResult.result;
        }

        if (!isValidMessage(msg)) {
            return null;
        }

        // isValidMessage has already ensured that extra is non-null; a missing key_message entry
        // passes null on to PushUtils.
        Map<String, String> extraMap = msg.extra;
        String messageObj = extraMap.get("key_message");
        return PushUtils.parseMessage(messageObj);
    }

    private static boolean isValidMessage(UMessage msg) {
        return msg != null && msg.extra != null;
    }
}
