/*
 * Handles a broadcast that carries a push message and a pingback page as serializable extras: it
 * reports the click, routes to the message target through PushUtils, then passes the message title
 * through a URI path helper. Each method first offers the call to PatchProxy and returns early
 * when a hot patch handles it, then stops on null input.
 */
package com.lanrito.card.push.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.push.results.BasePushMessage;
import com.lanrito.card.push.util.PushUtils;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 本地MiPush消息接收器
 *
 */
public class LocalMiPushReceiver extends BroadcastReceiver {

    /**
     * Handed to every PatchProxy.proxy call in this class so that a hot patch can take over the
     * method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 18963, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null || intent == null) {
            return;
        }
        // The message is read from the extra keyed "schemeUrl"; a missing extra gives null, and an
        // extra of another type makes the cast throw ClassCastException.
        BasePushMessage pushMessage = (BasePushMessage) intent.getSerializableExtra("schemeUrl");
        PingbackPage pingbackPage = (PingbackPage) intent.getSerializableExtra("pingbackPage");
        // The click is reported before routing, and the false flag is passed to
        // routeAfterPermission unchanged.
        PushUtils.reportMessageClick(pushMessage);
        PushUtils.routeAfterPermission(context, pushMessage, pingbackPage, false);
        reportPushTitle(context, pushMessage);
    }

    private void reportPushTitle(Context context, BasePushMessage message) {
        if (PatchProxy.proxy(new Object[]{context, message}, this, changeQuickRedirect, false, 18964, new Class[]{Context.class, BasePushMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        if (message == null || context == null) {
            return;
        }
        resolveUriTarget(message.getTitle());
    }

    private String resolveUriTarget(String targetUri) {
        // When a patch handles the call, its string replaces the whole computation.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{targetUri}, this, changeQuickRedirect, false, 18965, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            Uri targetUriObj = Uri.parse(targetUri);
            String path = targetUriObj.getPath();
            String lastSegment = targetUriObj.getLastPathSegment();
            return UrlRouter.stripLastSegment(path, lastSegment);
        } catch (Exception e) {
            return "";
        }
    }
}
