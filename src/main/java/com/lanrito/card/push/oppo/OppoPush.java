/*
 * Registers the app with a push service and reports the resulting id. register returns early
 * unless a_2.c(context) is true. Otherwise it passes the app credentials and an
 * OppoRegisterListener bound to a main-looper Handler. That listener leads into onRegisterResult,
 * which either stores the id in the shared static regId and reports it, or posts one further
 * request on failure. All state is static and shared across calls. Each method except
 * setLogEnabled first lets PatchProxy take over and returns early when the call reports
 * isSupported.
 */
package com.lanrito.card.push.oppo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.heytap.mcssdk.a_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.push.results.BasePushMessage;
import com.lanrito.card.push.stat.PushReporter;
import com.lanrito.card.push.util.PushReportUtils;

public class OppoPush {
    /**
     * Passed to every PatchProxy.proxy call below together with a distinct integer per method;
     * when the result reports isSupported, the method skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String logTag = "b";
    /**
     * Gates only this class's own Log2 calls and is false until setLogEnabled(true).
     */
    private static boolean logEnabled;
    /**
     * Last id accepted by onRegisterResult and read by sendRegIdStats; it stays null until a
     * successful result, so stats sent before then carry null.
     */
    private static String regId;
    /**
     * Set on the first failed result and not cleared anywhere in this class, so at most one retry
     * is posted for the life of this static state.
     */
    private static boolean registerRetried;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void register(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19039, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // isPushSupported returns this same check, so both agree on whether registration is
        // attempted.
        if (!a_2.c(context)) {
            return;
        }
        try {
            // The Handler is on the main looper, so the retry posted from onRegisterResult runs on
            // the main thread; an exception here is swallowed and logged only when logging is on.
            a_2.a().a(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", new OppoRegisterListener(context, new Handler(Looper.getMainLooper())));
        } catch (Exception ex) {
            if (logEnabled) Log2.logInfo(logTag, ex.getMessage());
        }
    }

    public static boolean isPushSupported(Context context) {
        // When a patch handles the call, its boxed result is returned in place of the check below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19041, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            // An exception from the check counts as not supported.
            return a_2.c(context);
        } catch (Exception ex) {
            return false;
        }
    }

    public static void onRegisterResult(Context context, Handler handler, int i, String s) {
        if (PatchProxy.proxy(new Object[]{context, handler, new Integer(i), s}, null, changeQuickRedirect, true, 19042, new Class[]{Context.class, Handler.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty regId is ignored when the code is 0, so regId only ever holds a non-empty
        // value.
        if (null != context && null != handler) {
            // Three outcomes: (0, "abc") stores and reports the id; any non-zero code, e.g. (-1,
            // null), logs and may retry; code 0 with null or empty text matches neither branch and
            // does nothing. A null context or handler drops the result entirely.
            if (i == 0 && !TextUtils.isEmpty(s)) {
                // Stored before the reports because sendRegIdStats reads this field rather than a
                // parameter.
                regId = s;
                //上传RegId
                uploadToken(s);
                sendRegIdStats(context);
                if (logEnabled) {
                    Log2.logInfo(logTag, "Register success: regId=" + s + ",code=" + i);
                }
            } else if (i != 0) {
                if (logEnabled) Log2.logInfo(logTag, "Register failed: regId=" + s + ",code=" + i);
                // Asked again once only, so a push service that keeps failing is not asked in an
                // endless loop on the main thread.
                if (registerRetried) {
                    return;
                }
                registerRetried = true;
                // Posted rather than called inline, so the request runs later on the handler's
                // thread, after this callback has returned.
                handler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19048,
                                new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        a_2.a().e();
                    }
                });
            }
        }
    }

    public static void reportRegId(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19043, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        sendRegIdStats(context);
    }

    public static void sendRegIdStats(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19044, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sends whatever regId holds when called, with the fixed values "2" and "oppo";
        // reportRegId reaches the same step.
        PushReportUtils.reportPushIfNeeded(regId, "2", "oppo");
    }

    public static void uploadToken(String regId) {
        // An id that StringUtils.isEmpty reports as empty is dropped, so reportRegistration only
        // sees ids that pass that check.
        if (PatchProxy.proxy(new Object[]{regId}, null, changeQuickRedirect, true, 19045, new Class[]{String.class}, Void.TYPE).isSupported || StringUtils.isEmpty(regId)) {
            return;
        }
        PushReporter.reportRegistration(regId, "oppo");
    }

    public static void reportPushMessage(BasePushMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 19046, new Class[]{BasePushMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null message is ignored; otherwise it goes to PushReporter.reportClick with the fixed
        // value "1".
        if (message != null) PushReporter.reportClick(message, "1");
    }
}
