/*
 * Turns Xiaomi push SDK callbacks into app behaviour and statistics reports. parseMessage decodes
 * a message's JSON content into an XMiPushMessage. handleMessage and handleTransmit then update
 * the launcher badge, send reports through PushReporter, and either show a tip, dispatch the push
 * or run the click handling. handleCommand saves and uploads the registration id after a register
 * result. Every method except setDebugEnabled first offers its call to PatchProxy and skips its
 * own body when the proxy reports isSupported. The static debugEnabled flag only gates logging in
 * handleCommand.
 */
package com.lanrito.card.push.mi;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.lanrito.card.bitmap.BadgeUtil;
import com.lanrito.card.push.results.BasePushMessage;
import com.lanrito.card.push.results.XMiPushMessage;
import com.lanrito.card.push.stat.PushReporter;
import com.lanrito.card.push.util.PushDisplayUtils;
import com.lanrito.card.push.util.PushReportUtils;
import com.lanrito.card.push.util.PushUtils;

public final class MiPushHelper {
    /**
     * Log2 tag for the handleCommand logs.
     */
    private static final String tag = "b";
    /**
     * Redirect that PatchProxy consults on each call; when it handles a call, the method body
     * below does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Off by default; only gates the info logs in handleCommand.
     */
    private static boolean debugEnabled = false;

    public static void setDebugEnabled(boolean enable) {
        debugEnabled = enable;
    }

    /**
     * A null context is ignored. Otherwise the context goes to the registrar singleton, which
     * registers with the SDK only when running in the main process.
     */
    public static void register(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19010, new Class[]{Context.class}, Void.TYPE).isSupported && context != null) {
            MiPushRegistrar.getInstance().setContext(context).execute();
        }
    }

    /**
     * Order per call: badge set to 1, delivery report always sent, show report only when
     * notifications are enabled. After that, a message that shouldSkipTransmission accepts gets a
     * notice tip; any other message is dispatched here only when notifications are disabled. With
     * notifications enabled and no skip, only the badge and reports happen.
     */
    public static void handleMessage(Context context, XMiPushMessage message) {
        if (!PatchProxy.proxy(new Object[]{context, message}, null, changeQuickRedirect, true, 19011, new Class[]{Context.class, XMiPushMessage.class}, Void.TYPE).isSupported && context != null && message != null) {
            reportMessage(context);
            // Read once so the show report and the dispatch choice below use the same value.
            boolean isNotificationEnable = PushDisplayUtils.isNotificationEnabled();
            reportClick(message);
            if (isNotificationEnable) {
                reportShow(message);
            }
            if (PushDisplayUtils.shouldSkipTransmission(message)) {
                PushDisplayUtils.showNoticeTips(context, message);
            } else if (!isNotificationEnable) {
                PushDisplayUtils.dispatchPush(context, message);
            }
        }
    }

    /**
     * Sets the badge to a fixed 1 rather than incrementing it.
     */
    private static void reportMessage(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19012, new Class[]{Context.class}, Void.TYPE).isSupported && context != null) {
            BadgeUtil.setBadgeCount(context, 1);
        }
    }

    /**
     * Runs for messages delivered through onReceiveMessage. It clears the badge, sends a click
     * report through reportArrive, then hands the message to the shared click handling. Context
     * and message are not null-checked here; only reportArrive drops a null message.
     */
    public static void handleTransmit(Context context, BasePushMessage message) {
        if (!PatchProxy.proxy(new Object[]{context, message}, null, changeQuickRedirect, true, 19013, new Class[]{Context.class, BasePushMessage.class}, Void.TYPE).isSupported) {
            BadgeUtil.clearBadge(context);
            reportArrive(message);
            PushUtils.handleMessageClick(context, message);
        }
    }

    /**
     * Only "register" results lead to any action; every other command, including the alias and
     * topic ones, ends with no effect.
     */
    public static void handleCommand(Context context, MiPushCommandMessage commandMessage) {
        if (PatchProxy.proxy(new Object[]{context, commandMessage}, null, changeQuickRedirect, true, 19014, new Class[]{Context.class, MiPushCommandMessage.class}, Void.TYPE).isSupported || context == null || commandMessage == null) {
            return;
        }
        if (debugEnabled) {
            Log2.logInfo(tag, "commandMessage is:" + commandMessage.toString() + ", result code = " + commandMessage.getResultCode() + ", mipush getreg id=" + MiPushClient.getRegId(context));
        }
        String command = commandMessage.getCommand();
        if ("register".equals(command)) {
            // Result code 0 marks a successful registration, and only then is the id reported as a
            // new registration.
            if (commandMessage.getResultCode() == 0) {
                saveRegId(MiPushClient.getRegId(context));
            }
            // Runs even when the result code is not 0, as long as the SDK still returns a
            // registration id, so an existing id is still uploaded.
            if (!StringUtils.isEmpty(MiPushClient.getRegId(context))) {
                refreshRegId(context);
            }
            if (debugEnabled) {
                Log2.logInfo(tag, "MI_regId=" + MiPushClient.getRegId(context));
            }
        } else if (!"set-alias".equals(command) && !"unset-alias".equals(command)
                && !"subscribe-topic".equals(command)) {
            // alias and topic command results need no handling
            "unsubscibe-topic".equals(command);
        }
    }

    /**
     * Currently just forwards to uploadRegId.
     */
    public static void refreshRegId(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19015, new Class[]{Context.class}, Void.TYPE).isSupported) {
            uploadRegId(context);
        }
    }

    /**
     * Sends the SDK's current registration id with the "1" and "xiaomi" values; PushReportUtils
     * decides whether the report is needed.
     */
    private static void uploadRegId(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19016, new Class[]{Context.class}, Void.TYPE).isSupported) {
            PushReportUtils.reportPushIfNeeded(MiPushClient.getRegId(context), "1", "xiaomi");
        }
    }

    /**
     * Ids that StringUtils.isEmpty rejects are dropped; others are reported as a "xiaomi"
     * registration.
     */
    public static void saveRegId(String regId) {
        if (!PatchProxy.proxy(new Object[]{regId}, null, changeQuickRedirect, true, 19017, new Class[]{String.class}, Void.TYPE).isSupported && !StringUtils.isEmpty(regId)) {
            PushReporter.reportRegistration(regId, "xiaomi");
        }
    }

    /**
     * A null message is dropped. Otherwise it is sent to PushReporter.reportDelivery with "1".
     */
    public static void reportClick(BasePushMessage message) {
        if (!PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 19018, new Class[]{BasePushMessage.class}, Void.TYPE).isSupported && message != null) {
            PushReporter.reportDelivery(message, "1");
        }
    }

    /**
     * A null message is dropped. Otherwise it is sent to PushReporter.reportShow with "1".
     */
    public static void reportShow(BasePushMessage message) {
        if (!PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 19019, new Class[]{BasePushMessage.class}, Void.TYPE).isSupported && message != null) {
            PushReporter.reportShow(message, "1");
        }
    }

    /**
     * A null message is dropped. Otherwise it is sent to PushReporter.reportClick with "1", so
     * arrival of a transmitted message is counted as a click.
     */
    public static void reportArrive(BasePushMessage message) {
        if (!PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 19020, new Class[]{BasePushMessage.class}, Void.TYPE).isSupported && message != null) {
            PushReporter.reportClick(message, "1");
        }
    }

    /**
     * Returns null for a null message, empty content or any parse failure, so callers must handle
     * null. On success the result keeps the original SDK message.
     */
    public static XMiPushMessage parseMessage(MiPushMessage message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 19021, new Class[]{MiPushMessage.class}, XMiPushMessage.class);
        if (result.isSupported) {
            return (XMiPushMessage) result.result;
        }
        if (message == null || TextUtils.isEmpty(message.getContent())) {
            return null;
        }
        try {
            XMiPushMessage xMiPushMessage = JSON.parseObject(message.getContent(), XMiPushMessage.class);
            if (xMiPushMessage != null) {
                // Keeps the raw SDK message on the parsed one for later use.
                xMiPushMessage.setOriginalMessage(message);
                // Fall back to the url when no schema is given
                if (StringUtils.isEmpty(xMiPushMessage.getSchema())) {
                    // Example: content whose JSON has a url but no schema gives a message whose
                    // schema equals that url.
                    xMiPushMessage.setSchema(xMiPushMessage.getUrl());
                }
            }
            return xMiPushMessage;
        } catch (Exception e) {
            // Malformed JSON is treated like empty content.
            return null;
        }
    }
}
