package com.ex.sdk.android.vangogh.anim.config;

/**
 * 动画配置
 */
public interface AnimationConfig {

    /**
     * 获取资源配置
     *
     * @return {@link ResourceSettings}
     */
    ResourceSettings getSettings();

    /**
     * 是否开启调试
     *
     * @return true 为开启调试
     */
    boolean isDebugEnabled();

    /**
     * 获取调试tag
     *
     * @return tag
     */
    String getLogTag();
}
