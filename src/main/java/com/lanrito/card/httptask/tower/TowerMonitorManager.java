/*
 * Connects HTTP monitor records to ZeroLogReportManager. init registers syncLogToServer as the
 * batch uploader and a fixed database name, and upload hands each record to the manager's report
 * on an io thread. The manager later passes stored text back to syncLogToServer, which joins it
 * with MonitorLogSender.buildJsonArray and sends it through MonitorLogSender. Both static fields
 * are set only by init, and only when online config enables network monitoring, so init must run
 * before upload.
 */
package com.lanrito.card.httptask.tower;

import io.reactivex.Observable;
import android.content.Context;

import com.ex.sdk.android.zerologreport.ZeroLogReportManager;
import com.ex.sdk.android.zerologreport.logtext.LogTextable;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.httptask.monitor.upload.MonitorLogRequests;
import com.lanrito.card.httptask.monitor.upload.MonitorLogSender;
import com.lanrito.card.onlineconfig.OnLineConfigManager;

import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 功能：塔上传
 */

public class TowerMonitorManager {
    /**
     * Null until init runs with monitoring enabled; getTowerMonitor returns it without any check.
     */
    private static ZeroLogReportManager towerMonitor;
    private static MonitorLogSender logUploader;

    /**
     * 初始化
     */
    public static void init(Context context) {
        // With monitoring off, both fields stay null, so a later upload reaches report on a null
        // manager, and the exception goes to logError.
        if (!isEnabled()) {
            return;
        }
        logUploader = MonitorLogSender.getInstance();
        towerMonitor = ZeroLogReportManager.getInstance();
        // The first lambda makes syncLogToServer the batch uploader, and the second supplies the
        // storage name from getDbName.
        towerMonitor.init(context,
                data -> syncLogToServer(data),
                () -> getDbName());
        if (Log2.isEnabled()) {
            Log2.logInfo("ZeroLogReportManager", "TowerMonitorManager init ----> towerMonitor : " + towerMonitor);
        }
    }

    /**
     * 上传入口
     */
    private static boolean syncLogToServer(List<String> data) {
        if (Log2.isEnabled()) {
            Log2.logInfo("TOWER_LOG", "TowerMonitorManager init syncLogToServer List<String> data : " + data);
        }
        // An empty batch, or a batch whose JSON body comes out empty, returns true without any
        // network call.
        if (ListUtils.isEmpty(data)) {
            return Boolean.TRUE;
        }
        String postBodyParams = MonitorLogSender.buildJsonArray(data);
        if (StringUtils.isEmpty(postBodyParams)) {
            return Boolean.TRUE;
        }
        // The upload result goes back to ZeroLogReportManager unchanged; the sender's isEnabled
        // flag is handed on to buildTowerUpload along with the body.
        return logUploader.upload(MonitorLogRequests.buildTowerUpload(postBodyParams, logUploader.isEnabled()));
    }

    /**
     * 获得实例对象
     */
    public static ZeroLogReportManager getTowerMonitor() {
        return towerMonitor;
    }

    /**
     * 说明：
     * 1>是否开启网络请求监控监控
     */
    public static boolean isEnabled() {
        return OnLineConfigManager.getInstance(CpApp.getAppContext()).isHttpNetworkMonitorEnabled();
    }

    /**
     * 上传
     */
    public static void upload(LogTextable logText) {
        if (logText == null) {
            return;
        }

        // subscribeOn and observeOn both use io, so the filter, report and error logging all run
        // off the caller's thread.
        Observable.just(logText)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                //仅在允许上报时继续
                .filter(new Predicate<LogTextable>() {
                    @Override
                    public boolean test(LogTextable logText) throws Exception {
                        // Read when the record is emitted and separate from the isEnabled check in
                        // init; when it is false, the record is dropped without reporting or
                        // logging.
                        return CpApp.getOnlineConfig().isTowerLogEnabled();
                    }
                })
                .subscribe(log -> {
                    postTowerLogUpload(log);
                }, error -> {
                    logError(error);
                });
    }

    /**
     * 发生上传
     */
    private static void postTowerLogUpload(LogTextable httpMonitorLog) throws Exception {
        if (Log2.isEnabled()) {
            Log2.logInfo("TOWER_LOG", "TowerMonitorManager postTowerLogUpload httpMonitorLog : " + httpMonitorLog);
        }
        TowerMonitorManager.getTowerMonitor().report(httpMonitorLog);
    }

    /**
     * 失败日志
     */
    private static void logError(Throwable error) throws Exception {
        if (Log2.isEnabled()) {
            Log2.logInfo("TOWER_LOG", "TowerMonitorManager postTowerLogUpload error : " + error);
        }
    }

    /**
     * 获得db名称
     */
    private static String getDbName() {
        return "tower_monitor.db";
    }
}
