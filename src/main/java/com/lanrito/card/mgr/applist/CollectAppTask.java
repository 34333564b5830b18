package com.lanrito.card.mgr.applist;

import com.lanrito.card.httptask.commonparams.CommonParamsManager;

/**
 * Runs once the user has accepted the privacy agreement: the install state of the shopping apps
 * the requests report (CommonParamsManager's install params) is read again, off the main thread,
 * now that the app may look at other packages.
 */
public class CollectAppTask {

    public static void startCollectTask() {
        final CommonParamsManager manager = CommonParamsManager.getInstance();
        manager.resetInstallCheck();
        new Thread(manager::getAppInstallParams, "collect-app").start();
    }
}
