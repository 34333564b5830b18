/*
 * Routes log calls from the SDK into a StoreWorker, and turns store and timer signals into upload
 * requests on two UploadWorker threads: one for normal track logs, and one for realtime track logs
 * and ad logs. The store reports each handled message code through onMessageHandled, which posts
 * the matching uploads. Each worker's one-minute tick calls back here to post that worker's own
 * batch of requests.
 */
package com.ex.sdk.android.susliks.worker;

import android.content.Context;
import android.util.Log;

import com.ex.sdk.android.susliks.core.LogEvent;
import com.ex.sdk.android.susliks.core.LogEventSink;
import com.ex.sdk.android.susliks.core.SusliksConfig;

/**
 * 上传器协调者：协调各类日志
 */
public class UploadCoordinator implements LogEventSink, StoreWorker.Listener2 {

    /**
     * Receives every sink call; it is built with this coordinator as its listener, so its
     * callbacks arrive in onFlushRequested and onMessageHandled.
     */
    private StoreWorker store;
    private UploadWorker normalWorker;
    private UploadWorker realtimeWorker;

    /**
     * Each UploadWorker starts its own thread in its constructor, so both one-minute timers are
     * armed as soon as this object exists.
     */
    public UploadCoordinator(Context context) {
        store = new StoreWorker(context, this);
        normalWorker = new UploadWorker(context, new UploadWorker.TickListener() {
            @Override
            public void onTick() {
                onNormalWorkerTimerTick();
            }
        });
        realtimeWorker = new UploadWorker(context, new UploadWorker.TickListener() {
            @Override
            public void onTick() {
                onRealtimeWorkerTimerTick();
            }
        });
    }

    @Override
    public void onFlushRequested() {
        if (SusliksConfig.isDebug()) {
            Log.d("susliks", getLogTag() + " onStoreWorkerSubThreadPrepared");
        }
    }

    @Override
    public void onMessageHandled(int messageWhat) {
        // Codes 1 to 3 trigger both a realtime and a normal track upload, 4 and 5 trigger only the
        // matching ad upload on the realtime worker, and any other code is ignored.
        switch (messageWhat) {
            case 1:
            case 2:
            case 3:
                if (realtimeWorker != null) {
                    realtimeWorker.sendRealtimeUpload();
                }
                if (normalWorker != null) {
                    normalWorker.initHandler();
                }
                break;
            case 4:
                if (realtimeWorker != null) {
                    realtimeWorker.sendAdClickUpload();
                }
                break;
            case 5:
                if (realtimeWorker != null) {
                    realtimeWorker.sendAdExposureUpload();
                }
                break;
        }
    }

    /**
     * 普通上传Worker的计时器回调：触发普通日志上传
     */
    private void onNormalWorkerTimerTick() {
        if (SusliksConfig.isDebug()) {
            Log.d("susliks", getLogTag() + " onNormalUploadWorkerTimerLoopOnce");
        }

        if (normalWorker != null) {
            normalWorker.initHandler();
        }
    }

    /**
     * 实时上传Worker的计时器回调：触发实时及广告日志上传
     */
    private void onRealtimeWorkerTimerTick() {
        // Only logs; no upload is posted from this tick path.
        if (SusliksConfig.isDebug()) {
            Log.d("susliks", getLogTag() + " onRealtimeUploadWorkerTimerLoopOnce");
        }

        // The realtime worker's tick covers three message kinds, so realtime track, ad click and
        // ad exposure uploads each get one post per minute even without store activity.
        if (realtimeWorker != null) {
            realtimeWorker.sendRealtimeUpload();
            realtimeWorker.sendAdClickUpload();
            realtimeWorker.sendAdExposureUpload();
        }
    }

    @Override
    public void insertLog(LogEvent event) {
        // Sink calls pass straight to the store with no buffering here; removeLog maps to
        // recordAdClick and discardLog to recordAdExposure.
        store.addEvent(event);
    }

    @Override
    public void removeLog(LogEvent event) {
        store.recordAdClick(event);
    }

    @Override
    public void flushLogs() {
        store.flush();
    }

    @Override
    public void recordLog(LogEvent log) {
        store.addEventRecord(log);
    }

    @Override
    public void discardLog(LogEvent log) {
        store.recordAdExposure(log);
    }

    private String getLogTag() {
        return this.getClass().getSimpleName();
    }

}
