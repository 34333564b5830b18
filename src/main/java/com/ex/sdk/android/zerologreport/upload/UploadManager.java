/*
 * Connects a log store with two timer-driven upload workers, one for normal and one for realtime
 * uploads. Records enter through addLogRecord and are queued in the store. When the store reports
 * a stored record with priority 1, 2 or 3, this class asks both workers to upload. Each worker's
 * own timer tick asks that same worker to upload again. The constructor builds the store with this
 * object as its listener, so store callbacks arrive here.
 */
package com.ex.sdk.android.zerologreport.upload;

import android.content.Context;
import android.util.Log;

import com.ex.sdk.android.zerologreport.ZeroLogReportManager;
import com.ex.sdk.android.zerologreport.logtext.LogConfig;
import com.ex.sdk.android.zerologreport.logtext.LogTextable;

import java.util.List;

public class UploadManager implements LogStore.WorkerListener {
    private LogStore logStore;

    private TimerWorker normalWorker;
    private TimerWorker realtimeWorker;

    public UploadManager(Context context, ZeroLogReportManager reportManager) {
        // 日志仓库
        logStore = new LogStore(context, reportManager, this);

        // 普通优先级的上传定时器
        normalWorker = new TimerWorker(context, reportManager, new TimerWorker.TimerListener() {
            @Override
            public void onTimer() {
                onNormalUploadTimerLoop();
            }
        });

        // 实时优先级的上传定时器
        realtimeWorker = new TimerWorker(context, reportManager, new TimerWorker.TimerListener() {
            @Override
            public void onTimer() {
                onRealtimeUploadTimerLoop();
            }
        });
    }

    @Override
    public void onReady() {
        if(LogConfig.isEnabled()) {
            Log.d("ZeroLogReport", getLogTag() + " onStoreWorkerSubThreadPrepared");
        }
    }

    @Override
    public void onStored(int priority) {
        // Only priorities 1, 2 and 3 wake the workers; any other priority leaves the record stored
        // until a later timer tick.
        if ((priority == 1) || (priority == 2) || (priority == 3)) {
            // The realtime request is issued before the normal one, and each worker is
            // null-checked.
            if (realtimeWorker != null) {
                realtimeWorker.requestRealtimeUpload();
            }

            if (normalWorker != null) {
                normalWorker.requestUpload();
            }
        }
    }

    private void onNormalUploadTimerLoop() {
        if (LogConfig.isEnabled()) {
            Log.d("ZeroLogReport", getLogTag() + " onNormalUploadWorkerTimerLoopOnce");
        }

        if (normalWorker != null) {
            normalWorker.requestUpload();
        }
    }

    private void onRealtimeUploadTimerLoop() {
        if (LogConfig.isEnabled()) {
            Log.d("ZeroLogReport", getLogTag() + " onRealtimeUploadWorkerTimerLoopOnce");
        }

        if (realtimeWorker != null) {
            realtimeWorker.requestRealtimeUpload();
        }
    }

    public void addLogRecord(LogTextable record) {
        // The record is only queued here; uploading waits for onStored or a timer tick.
        logStore.enqueueLog(record);
    }

    private String getLogTag() {
        return getClass().getSimpleName();
    }

    /**
     * Contract that takes a batch of record strings to send to the server and answers with a
     * boolean.
     */
    public interface SyncCallback {
        boolean syncLogToServer(List<String> records);
    }
}
