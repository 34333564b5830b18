package com.lanrito.card.stat.launch;

import android.content.Context;
import android.text.TextUtils;

import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.analysis.timing.PageTimer;

/**
 * Launch time: the app's init timer (started in CpApp.attachBaseContext) ends when the main page
 * is created; the page timings of the launch are sent once per process.
 */
public class LaunchStat {

    public static final String APP_INIT_TIME = "app_init_time";
    public static final String LAUNCH_TOTAL = "launch_total";

    private static boolean reported;

    public static void onMainCreated(Context context) {
        if (reported) {
            return;
        }
        reported = true;
        PageTimer.endPage(APP_INIT_TIME);
        String times = PageTimer.report(LAUNCH_TOTAL);
        if (!TextUtils.isEmpty(times)) {
            StatBuilder.monitor().eventName("app_launch_time").putExtend("times", times).send();
        }
    }
}
