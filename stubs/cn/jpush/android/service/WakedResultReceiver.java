/*
 * Stand-in for the wake-up receiver of JPush (Jiguang push, cn.jpush.android), which no registry
 * serves. The real SDK calls onWake when another app's JPush woke this one; with no Jiguang SDK
 * here nothing wakes it, so what it receives is left alone.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WakedResultReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onWake(int wakeType) {
    }

    public void onWake(Context context, int wakeType) {
    }
}
