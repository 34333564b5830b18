/*
 * Stand-in for the entry of Pangle's ad SDK (com.bytedance.sdk.openadsdk), which no registry
 * serves. init keeps the config; the manager's loaders can't reach Pangle's ad service here, so
 * no ad is ever loaded (see TTAdManager).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager init(Context context, TTAdConfig config) {
        MANAGER.init(context, config);
        return MANAGER;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
