/*
 * Forwards both wake callbacks unchanged to the SDK's WakedResultReceiver and adds no behavior of
 * its own.
 */
package com.lanrito.card.push.jiguang;

import android.content.Context;

import cn.jpush.android.service.WakedResultReceiver;

/**
 * 极光应用的唤醒监听类.
 *
 */
public class JPushWakedReceiver extends WakedResultReceiver {

    @Override
    public void onWake(int i) {
        super.onWake(i);
    }

    @Override
    public void onWake(Context context, int i) {
        super.onWake(context, i);
    }
}
