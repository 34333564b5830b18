/*
 * Static helpers for the vivo channel. enablePush wires VivoPushManager with the context and a
 * VivoRegisterCallback and starts registration. The report and save methods read the current
 * registration ID from PushClient and pass it on to the shared reporting classes.
 */
package com.lanrito.card.push.vivo;

import android.content.Context;

import com.ex.sdk.common.util.log.Log2;
import com.vivo.push.PushClient;
import com.lanrito.card.push.results.BasePushMessage;
import com.lanrito.card.push.stat.PushReporter;
import com.lanrito.card.push.util.PushReportUtils;

public class VivoPushUtils {

    /**
     * 开启vivo推送通道
     */
    public static void enablePush(Context context) {
        if (context == null) {
            return;
        }
        // The context is set before execute because execute returns early without one.
        VivoPushManager.getInstance()
                .setContext(context)
                .setCallback(new VivoRegisterCallback())
                .execute();
    }

    /**
     * 上报注册信息
     */
    public static void reportRegistration(Context context) {
        String regId = getRegId2(context);
        PushReportUtils.reportPushIfNeeded(regId, "3", "vivo");
    }

    public static void saveRegId(Context context) {
        String regId = getRegId2(context);
        if (Log2.isEnabled())
            Log2.logWarning("Vivo Push", "RegId:=" + regId);
        PushReporter.reportRegistration(regId, "vivo");
    }

    public static void reportMessageClick(BasePushMessage pushMessage) {
        PushReporter.reportClick(pushMessage, "1");
    }

    public static String getRegId2(Context context) {
        // With a null context an empty ID is returned, which the report and save methods then pass
        // on unchanged.
        if (context == null) {
            return "";
        }
       return PushClient.getInstance(context).getRegId();
    }
}
