/*
 * Stand-in for the receiver base of Vivo's push SDK (com.vivo.push.sdk), which no registry serves.
 * The real one turns the Vivo push service's broadcasts into these callbacks; that service can't
 * be reached here, so none come and what it receives is left alone.
 */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
