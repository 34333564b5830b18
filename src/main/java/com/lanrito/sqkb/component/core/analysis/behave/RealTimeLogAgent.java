/*
 * Holds process-wide static settings for real-time behaviour logging: the application context and
 * the LogCallback passed to init. RealTimeLogReporter and DayControlStrategy read both through the
 * getters, and both getters return null until init runs.
 */
package com.lanrito.sqkb.component.core.analysis.behave;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanrito.sqkb.component.core.analysis.behave.bean.RealTimeLog;
import com.lanrito.sqkb.component.core.analysis.behave.report.RealTimeLogPayload;

/**
 * <p>
 * <p>
 * 对外功能入口。
 * <p>
 */
public class RealTimeLogAgent {
    private static Context appContext;
    private static LogCallback callback;

    public static void init(Context appContext, LogCallback callback) {
        if (appContext == null) {
            throw new IllegalStateException("RealTimeLogAgent Context 不能为空！！！");
        }
        // Keeps the application-wide context and not whatever context the caller passed in,
        // because the field is static.
        RealTimeLogAgent.appContext = appContext.getApplicationContext();
        // The callback is not checked for null, and RealTimeLogReporter skips posting when it is
        // null.
        RealTimeLogAgent.callback = callback;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static LogCallback getCallback() {
        return callback;
    }

    /**
     * 接收实时行为日志的回调接口。
     * <p>
     */
    public interface LogCallback {

        boolean isEnabled();

        RealTimeLog currentLog();

        void postLog(@NonNull RealTimeLogPayload payload);
    }
}
