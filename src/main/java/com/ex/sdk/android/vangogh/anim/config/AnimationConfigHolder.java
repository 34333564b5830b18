/*
 * Holds one process-wide AnimationConfig in a static field and answers debug and log-tag queries
 * from it, giving false and an empty tag while no config has been set.
 */
package com.ex.sdk.android.vangogh.anim.config;

/**
 * 动画配置管理类
 */
public class AnimationConfigHolder {
    private static AnimationConfig config;

    public static AnimationConfig getConfig() {
        return config;
    }

    public static void setConfig(AnimationConfig config) {
        AnimationConfigHolder.config = config;
    }

    /**
     * 判断是否开启调试
     *
     * @return true为是，进行调试，false为否，忽略调试
     */
    public static boolean isDebugEnabled() {
        return config == null ? false : config.isDebugEnabled();
    }

    /**
     * 获取调试tag
     *
     * @return tag
     */
    public static String getLogTag() {
        return config == null ? "" : config.getLogTag();
    }
}
