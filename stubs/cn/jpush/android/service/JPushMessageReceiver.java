/*
 * Stand-in for the message receiver base of JPush (Jiguang push, cn.jpush.android), which no
 * registry serves. The real one turns Jiguang's broadcasts into callbacks; with no Jiguang
 * connection none come, so it does nothing with what it receives.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
