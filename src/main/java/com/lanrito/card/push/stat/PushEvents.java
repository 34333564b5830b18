/*
 * Static factories for push statistics events. Each one starts from StatBuilder.basic(), sets an
 * event name, attaches identifying fields as object info and returns the builder without sending
 * it, so PushReporter can add extend fields and then call send. Registration carries the device
 * token and push source. The show, delivery and click events share the fields push_channel,
 * plan_id and message_id and differ only in event name.
 */
package com.lanrito.card.push.stat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;

/**
 * 类描述：用于构建推送统计事件
 */

public class PushEvents {
    /**
     * Holds the Robust redirect; when PatchProxy reports a method handled, that method returns the
     * redirect's builder instead of building its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 推送token注册事件
     * @param regId 设备的token
     * @param pushChannel 设备的推送来源
     */
    public static StatBuilder createRegEvent(String regId, String pushChannel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{regId,pushChannel}, null, changeQuickRedirect, true, 19058, new Class[]{String.class,String.class}, StatBuilder.class);
        if (result.isSupported) {
            return (StatBuilder) result.result;
        }
        // Values go in as given, null or empty included; PushReporter.reportRegistration filters
        // out empty ones before calling this.
        return StatBuilder.basic().eventName("push_reg")
                .putObjectInfo("reg_id", regId)
                .putObjectInfo("push_channel", pushChannel);
    }

    /**
     * 推送展示事件
     */
    public static StatBuilder createShowEvent(String pushChannel, String planId, String messageId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pushChannel,planId,messageId}, null, changeQuickRedirect, true, 19059, new Class[]{String.class,String.class,String.class}, StatBuilder.class);
        if (result.isSupported) {
            return (StatBuilder) result.result;
        }
        // Nothing is sent here: the caller must call send on the returned builder, or the event is
        // never reported.
        return StatBuilder.basic().eventName("push_show")
                .putObjectInfo("push_channel", pushChannel)
                .putObjectInfo("plan_id", planId)
                .putObjectInfo("message_id", messageId);
    }

    /**
     * 推送达到事件
     */
    public static StatBuilder createDeliveryEvent(String pushChannel, String planId, String messageId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pushChannel,planId,messageId}, null, changeQuickRedirect, true, 19060, new Class[]{String.class,String.class,String.class}, StatBuilder.class);
        if (result.isSupported) {
            return (StatBuilder) result.result;
        }
        // Carries the same fields as the show event; only the event name push_delivery tells them
        // apart in the statistics.
        return StatBuilder.basic().eventName("push_delivery")
                .putObjectInfo("push_channel", pushChannel)
                .putObjectInfo("plan_id", planId)
                .putObjectInfo("message_id", messageId);
    }

    /**
     * 推送点击事件
     */
    public static StatBuilder createClickEvent(String pushChannel, String planId, String messageId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pushChannel,planId,messageId}, null, changeQuickRedirect, true, 19061, new Class[]{String.class,String.class,String.class}, StatBuilder.class);
        if (result.isSupported) {
            return (StatBuilder) result.result;
        }
        // Built the same way; PushReporter.reportClick sends it after CustomNotificationReceiver
        // handles a click.
        return StatBuilder.basic().eventName("push_click")
                .putObjectInfo("push_channel", pushChannel)
                .putObjectInfo("plan_id", planId)
                .putObjectInfo("message_id", messageId);
    }
}
