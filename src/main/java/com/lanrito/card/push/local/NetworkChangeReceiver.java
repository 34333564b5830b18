/*
 * Reacts to a network-change broadcast. Once a network is reported available, it initializes the
 * push SDK and then calls PushUtils.releasePush, both with the received context.
 */
package com.lanrito.card.push.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ex.sdk.android.utils.device.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.push.util.PushUtils;

/**
 * 本地消息中心，网络变化的Receiver
 *
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 18967, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a connection nothing runs, so push setup waits for a later broadcast that finds
        // the network up.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        PushUtils.initPushSdk(context);
        PushUtils.releasePush(context);
    }
}
