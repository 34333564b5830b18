package com.lanrito.card.mgr.privacy;

import android.content.Context;

import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.mgr.applist.CollectAppTask;
import com.lanrito.card.stat.deviceinfo.DeviceInfoTask;
import com.lanrito.card.stat.deviceinfo.QueryIdManager;

/**
 * Runs the work that waits for the user's consent to the privacy agreement: the install state of
 * the shopping apps, the device facts and the device's query id. Each part runs once.
 */
public class PrivacyGrantedTask {

    public static void run() {
        Context context = CpApp.getAppContext();
        if (context == null) {
            return;
        }
        CollectAppTask.startCollectTask();
        DeviceInfoTask.startCollection(context);
        QueryIdManager.ensureQueryId(context);
    }
}
