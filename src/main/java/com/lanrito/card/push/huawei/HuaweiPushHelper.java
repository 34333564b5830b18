/*
 * Keeps the Huawei push token in process memory and provides the entry points around it. register
 * starts the connection and token fetching, and the report methods pass the stored token to the
 * app's reporting code. HuaweiPushRevicer writes the token when it arrives.
 */
package com.lanrito.card.push.huawei;

import android.content.Context;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.push.stat.PushReporter;
import com.lanrito.card.push.util.PushReportUtils;

/**
 * 华为推送辅助类
 */
public class HuaweiPushHelper {

    /**
     * Static and held only in memory; it starts as null in every new process.
     */
    private static String regId;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 华为推送注册入口
     *
     * @param context 上下文
     */
    public static void register(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 18938, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context != null) {
            // Builds the chain in the order execute needs: init stores the context, then a new
            // HuaweiTokenFetcher is set, so a successful connection requests a token.
            HuaweiPushConnector.getInstance().init(context).setCallback(new HuaweiTokenFetcher()).execute();
        }
    }

    public static void reportToken() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18939, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        reportTokenToServer();
    }

    public static void reportTokenToServer() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18940, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passes the current token, possibly null, with the fixed arguments "6" and "huawei";
        // reportPushIfNeeded decides whether anything is sent.
        PushReportUtils.reportPushIfNeeded(getRegId(), "6", "huawei");
    }

    /**
     * 上报华为RegId
     */
    public static void uploadRegId() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18941, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final String token = getRegId();
        if (Log2.isEnabled()) {
            Log2.logWarning("Huawei Push", "RegId:=" + token);
        }

        // Registration is reported only when a non-empty token is present, so calls made before a
        // token arrives only log.
        if (StringUtils.isEmpty(token)) {
            return;
        }
        PushReporter.reportRegistration(token, "huawei");
    }

    public static void setRegId(String id) {
        HuaweiPushHelper.regId = id;
    }

    public static String getRegId() {
        return HuaweiPushHelper.regId;
    }
}
