/*
 * Forwards every broadcast it receives, with its context, to a listener given at construction. It
 * does no filtering of its own, so what it hears depends on how it is registered.
 */
package com.lanrito.card.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 视频网络状态检测广播
 */
public class VideoNetworkReceiver extends BroadcastReceiver {

    /**
     * 处理消息接口
     */
    public interface NetworkChangeListener {
        void onNetworkChanged(Context context, Intent intent);
    }

    private NetworkChangeListener listener;

    public VideoNetworkReceiver(NetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With a null listener, broadcasts are ignored.
        if (listener != null) {
            listener.onNetworkChanged(context, intent);
        }
    }

}
