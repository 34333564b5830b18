/*
 * Holds static switches for SDK logging; isEnabled decides whether the data layer prints caught
 * exceptions.
 */
package com.ex.sdk.android.zerologreport.logtext;

/**
 * SDK日志开关配置类
 *
 */
public class LogConfig {
    // 日志是否可调试输出
    private static boolean debuggable = true;
    /**
     * ZeroLogReport日志开关
     */
    private static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
