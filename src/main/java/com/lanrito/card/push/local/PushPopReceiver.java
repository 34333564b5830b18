/*
 * On screen unlock, shows a cached push message as an in-app pop through CpNmcPushPop. This
 * happens only when system notifications are reported disabled and the cache entry is under 12
 * hours old. The title and description come from the cache; image, sound and target come from
 * parsing the cached content. A shown pop reports delivery and show at once, reports the click
 * later, and then empties the cache so the same message is not shown again.
 */
package com.lanrito.card.push.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.mgr.nmc.CpNmcPushPop;
import com.lanrito.card.push.cache.PushCache;
import com.lanrito.card.push.results.BasePushMessage;
import com.lanrito.card.push.stat.PushReporter;
import com.lanrito.card.push.util.PushDisplayUtils;
import com.lanrito.card.push.util.PushUtils;

public class PushPopReceiver extends BroadcastReceiver {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 18968, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null || intent == null) {
            return;
        }
        // Only ACTION_USER_PRESENT, sent after the user unlocks the device, triggers the check;
        // other actions are ignored.
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            showPendingPush(context);
        }
    }

    private void showPendingPush(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 18969, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returns when notifications are enabled and leaves the cache untouched.
        if (PushDisplayUtils.isNotificationEnabled()) {
            return;
        }
        PushCache pushCache = new PushCache(context);
        // A stored time of 0 is treated as no pending message.
        if (pushCache.getLocalMillis() == 0) {
            return;
        }
        // 12 * 60 * 60 * 1000 = 43,200,000 ms, which is 12 hours. A message cached 13 hours ago is
        // dropped here without clearing the cache.
        if (System.currentTimeMillis() - pushCache.getLocalMillis() > 12 * 60 * 60 * 1000) {
            return;
        }
        BasePushMessage message = PushUtils.parseMessage(pushCache.getContent());
        if (message == null || StringUtils.isEmpty(message.getSchema())) {
            // 消息为空或跳转地址为空时不处理
            return;
        }
        CpNmcPushPop.showPush(context, pushCache.getTitle(),
                pushCache.getDesc(), message.getImageUrl(), message.getSoundType(), new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18970, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        PushUtils.handleMessageClick(context, message);
                        PushReporter.reportClick(message, "1");
                    }
                });
        PushReporter.reportDelivery(message, "1");
        PushReporter.reportShow(message, "1");
        // The cache is cleared only after showing, so a message rejected by an earlier check stays
        // cached for the next unlock.
        pushCache.clear();
    }
}
