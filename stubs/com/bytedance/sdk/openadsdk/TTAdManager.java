/*
 * Stand-in for the ad manager of Pangle's ad SDK (com.bytedance.sdk.openadsdk), which no registry
 * serves. Each loader it makes answers every request with Pangle's network error, since the ad
 * service can't be reached here.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdManager {

    static final int ERROR_NETWORK = -2;

    private Context appContext;
    private TTAdConfig config;

    void init(Context context, TTAdConfig config) {
        this.appContext = context == null ? null : context.getApplicationContext();
        this.config = config;
    }

    public TTAdNative createAdNative(Context context) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final boolean initialized = config != null;
        return new TTAdNative() {
            @Override
            public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
                if (listener == null) {
                    return;
                }
                final String message = initialized ? "网络错误，广告请求失败" : "广告SDK未初始化";
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(ERROR_NETWORK, message);
                    }
                });
            }
        };
    }
}
