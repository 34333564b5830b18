/*
 * Provides the single shared ResourceRequestManager for Lottie compositions, which views use for
 * cached lookups, blocking loads and asynchronous tasks. Local files are parsed by a
 * LottieResourceLoader.
 */
package com.ex.sdk.android.vangogh.anim.delegate.lottie;

import com.airbnb.lottie.LottieComposition;
import com.ex.sdk.android.vangogh.anim.config.AnimationConfig;
import com.ex.sdk.android.vangogh.anim.config.AnimationConfigHolder;
import com.ex.sdk.android.vangogh.anim.config.ResourceSettings;
import com.ex.sdk.android.vangogh.common.resource.ResourceConfig;
import com.ex.sdk.android.vangogh.common.resource.ResourceRequestManager;

/**
 * Lottie动画
 */
public class LottieResourceWorker
        extends ResourceRequestManager<LottieComposition> {

    /**
     * Created eagerly when the class loads, so the settings are read only once, at that moment; a
     * config set in AnimationConfigHolder later is not applied.
     */
    private static LottieResourceWorker instance = new LottieResourceWorker();

    private LottieResourceWorker() {
        super(createConfig());
        this.setLocalLoader(new LottieResourceLoader());
    }

    /**
     * 获取实例
     *
     * @return {@link LottieResourceWorker}
     */
    public static LottieResourceWorker getInstance() {
        return instance;
    }

    /**
     * 创建配置
     *
     * @return {@link ResourceConfig}
     */
    private static ResourceConfig createConfig() {
        AnimationConfig config = AnimationConfigHolder.getConfig();
        ResourceSettings settings = config == null ? null : config.getSettings();

        ResourceConfig result = new ResourceConfig();
        // With no config or no settings, the ResourceConfig keeps its own defaults.
        if (settings != null) {
            result.setDir(settings.getDir());
            result.setDebug(settings.isDebug());
            result.setTag(settings.getTag());
            result.setCacheSize(settings.getCacheSize());
        }
        return result;
    }
}
