package com.ex.sdk.android.utils.process;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Tells which process of the app the code runs in.
 */
public class ProcessUtils {

    /**
     * The name of the process with that pid, or "" when it can't be found.
     */
    public static String getProcessName(Context context, int pid) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && pid == Process.myPid()) {
            String name = Application.getProcessName();
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        if (context != null) {
            try {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> infos = am == null ? null : am.getRunningAppProcesses();
                if (infos != null) {
                    for (ActivityManager.RunningAppProcessInfo info : infos) {
                        if (info.pid == pid) {
                            return info.processName;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + pid + "/cmdline")));
            String line = reader.readLine();
            return line == null ? "" : line.trim().replace("\u0000", "");
        } catch (Exception e) {
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * True in the app's main process (the one named after the package).
     */
    public static boolean isCurrentProcess(Context context) {
        if (context == null) {
            return false;
        }
        String name = getProcessName(context, Process.myPid());
        return TextUtils.isEmpty(name) || TextUtils.equals(name, context.getPackageName());
    }
}
