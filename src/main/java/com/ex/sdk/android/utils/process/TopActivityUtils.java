package com.ex.sdk.android.utils.process;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * The activity on top of this app's task.
 */
public class TopActivityUtils {

    /**
     * The top activity of the app's first task, or null when the app has no task.
     */
    public static ComponentName getTopActivity(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.AppTask> tasks = am == null ? null : am.getAppTasks();
            if (tasks == null || tasks.isEmpty()) {
                return null;
            }
            return tasks.get(0).getTaskInfo().topActivity;
        } catch (Exception e) {
            return null;
        }
    }
}
