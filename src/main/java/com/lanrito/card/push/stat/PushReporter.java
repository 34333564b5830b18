/*
 * Turns push lifecycle moments into sent statistics events. The three message reports take the
 * push channel, plan id and message id from the message and build an event with PushEvents.
 * sendEvent then adds the caller's type, the message's extend string as url, and the utm query
 * value parsed from that string, and sends the event. Registration is sent directly, without those
 * extras.
 */
package com.lanrito.card.push.stat;

import android.net.Uri;

import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.push.results.BasePushMessage;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;

/**
 * 类描述：推送统计上报入口
 */

public class PushReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportRegistration(String regId,String pushChannel) {
        // When PatchProxy reports the call handled by a registered redirect, the method returns
        // early; every method here has this guard.
        if (PatchProxy.proxy(new Object[]{regId,pushChannel}, null, changeQuickRedirect, true, 19063, new Class[]{String.class,String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both the token and the channel must be non-empty, otherwise nothing is sent.
        if (!StringUtils.isEmpty(regId) && !StringUtils.isEmpty(pushChannel)) {
            PushEvents.createRegEvent(regId,pushChannel).send();
        }
    }

    public static void reportDelivery(BasePushMessage message,String type) {
        if (PatchProxy.proxy(new Object[]{message,type}, null, changeQuickRedirect, true, 19064, new Class[]{BasePushMessage.class,String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null message sends nothing; the show and click reports use the same check.
        if (message != null) {
            sendEvent(PushEvents.createDeliveryEvent(message.getPushChannel(), message.getPlanId(), message.getMessageId()),message.getExtend(),type);
        }
    }

    public static void reportShow(BasePushMessage message,String type) {
        if (PatchProxy.proxy(new Object[]{message,type}, null, changeQuickRedirect, true, 19065, new Class[]{BasePushMessage.class,String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (message != null) {
            sendEvent(PushEvents.createShowEvent(message.getPushChannel(), message.getPlanId(), message.getMessageId()),message.getExtend(),type);
        }
    }

    public static void reportClick(BasePushMessage message,String type) {
        if (PatchProxy.proxy(new Object[]{message,type}, null, changeQuickRedirect, true, 19066, new Class[]{BasePushMessage.class,String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (message != null) {
            sendEvent(PushEvents.createClickEvent(message.getPushChannel(), message.getPlanId(), message.getMessageId()),message.getExtend(),type);
        }
    }

    /**
     * 发送事件
     */
    private static void sendEvent(StatBuilder builder,String url,String type) {
        if (PatchProxy.proxy(new Object[]{builder,url,type}, null, changeQuickRedirect, true, 19067, new Class[]{StatBuilder.class,String.class,String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (builder != null) {
            // url is stored as given, even when null. extractUtm catches its own exceptions, so
            // send is reached whenever builder is non-null.
            builder.putExtend("type",type)
                    .putExtend("push_utm", extractUtm(url))
                    .putExtend("url", url)
                    .send();
        }
    }

    /**
     * 提取utm
     */
    private static String extractUtm(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 19068, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            // For example, "page?utm=spring" gives "spring", and a string without a utm parameter
            // gives null. A null string, or an opaque one such as "mailto:x" that Uri cannot
            // query, throws and yields the empty string.
            return Uri.parse(url).getQueryParameter("utm");
        } catch (Exception e) {
            return "";
        }
    }
}
