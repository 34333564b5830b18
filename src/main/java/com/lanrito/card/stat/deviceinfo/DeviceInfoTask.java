package com.lanrito.card.stat.deviceinfo;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Collects the device's hardware and system facts once per process, off the main thread, and
 * sends them as one stat event.
 */
public class DeviceInfoTask {

    private static final AtomicBoolean started = new AtomicBoolean();

    public static void startCollection(Context context) {
        if (context == null || !started.compareAndSet(false, true)) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        new Thread(() -> collect(appContext), "device-info").start();
    }

    private static void collect(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        long totalMem = 0;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            totalMem = info.totalMem;
        }
        StatBuilder.monitor().eventName("device_info")
                .putExtend("brand", Build.BRAND)
                .putExtend("model", Build.MODEL)
                .putExtend("manufacturer", Build.MANUFACTURER)
                .putExtend("os_version", Build.VERSION.RELEASE)
                .putExtend("sdk_int", Build.VERSION.SDK_INT)
                .putExtend("abi", Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "")
                .putExtend("screen", metrics.widthPixels + "x" + metrics.heightPixels)
                .putExtend("density", metrics.density)
                .putExtend("total_mem", totalMem)
                .putExtend("cpu_count", Runtime.getRuntime().availableProcessors())
                .send();
    }
}
