/*
 * Runs a worker thread that uploads stored logs in batches, driven by a one-minute timer and by
 * posted requests. The timer message, first posted once the looper is ready, calls the
 * TickListener and re-posts itself, so the owner decides what to upload each minute. Each upload
 * request goes to dispatchMessage. It sends up to three batches of thirty records, taking track
 * logs from the primary store and ad logs from the secondary store, and deletes a batch only after
 * the uploader reports success. An empty or failed batch ends the loop, and handleUploadResult
 * then calls cancel for the message kinds that should not run again yet.
 */
package com.ex.sdk.android.susliks.worker;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.ex.sdk.android.susliks.core.SusliksConfig;
import com.ex.sdk.android.susliks.upload.TrackUploader;
import com.ex.sdk.android.susliks.util.SusliksUtil;
import com.ex.sdk.util.ListUtils;

import java.util.List;

/**
 * 日志上推Worker
 */
public class UploadWorker extends WorkerThread2 {

    /**
     * Handler message codes; only TIMER is posted internally, the other four come from the public
     * send methods.
     */
    private static final int MESSAGE_WHAT_TIMER = 1;
    private static final int MESSAGE_WHAT_UPLOAD_TRACK_LOG = 2;
    private static final int MESSAGE_WHAT_UPLOAD_REALTIME_TRACK_LOG = 3;
    private static final int MESSAGE_WHAT_UPLOAD_AD_CLICK_LOG = 4;
    private static final int MESSAGE_WHAT_UPLOAD_AD_EXPOSURE_LOG = 5;

    /**
     * Batch sizes per round; with three rounds per message, one message moves at most 90 records,
     * e.g. 100 pending track logs go as 30, 30, 30 and leave 10 for the next request.
     */
    private static final int TRACK_DATA_MAX = 30;
    private static final int AD_DATA_MAX = 30;

    private static final long TIME_MINUTE = 60000L;

    /**
     * Results of one upload round; only FINISHED lets dispatchMessage run another round, and
     * UNKNOWN is what a code with no upload branch yields.
     */
    private static final int STATUS_UNKNOWN = 0;
    private static final int STATUS_UPLOAD_NETWORK_BROKEN = 1;
    private static final int STATUS_UPLOAD_NULL_DATA = 2;
    private static final int STATUS_UPLOAD_FINISHED = 3;
    private static final int STATUS_UPLOAD_RESPONSE_ERROR = 4;

    /**
     * Ad kinds passed to the secondary store query and turned into the uploader's click flag.
     */
    private static final int LOG_TYPE_CLICK = 1;
    private static final int LOG_TYPE_EXPOSURE = 2;

    private TickListener listener;

    public UploadWorker(Context context,
                        TickListener listener) {
        // start() comes after the listener is stored, so the first tick can already reach it.
        super(context, "SusliksUploadWorker");
        this.listener = listener;
        start();
    }

    @Override
    public void onLooperPrepared() {
        // The first tick comes one minute after the looper is ready, not at once.
        super.onLooperPrepared();
        // 首次延迟1分钟发送
        postDelayed(MESSAGE_WHAT_TIMER, TIME_MINUTE);
    }

    public void initHandler() {
        // Public entry points only post a message code; the upload itself happens later, when
        // handleMessage3 receives it.
        post(MESSAGE_WHAT_UPLOAD_TRACK_LOG);
    }

    public void sendRealtimeUpload() {
        post(MESSAGE_WHAT_UPLOAD_REALTIME_TRACK_LOG);
    }

    public void sendAdClickUpload() {
        post(MESSAGE_WHAT_UPLOAD_AD_CLICK_LOG);
    }

    public void sendAdExposureUpload() {
        post(MESSAGE_WHAT_UPLOAD_AD_EXPOSURE_LOG);
    }

    @Override
    public void handleMessage3(Message message) {
        if (message == null) {
            return;
        }

        if (SusliksConfig.isDebug()) {
            Log.d("susliks", describe() + " -------------------------------------- handleLooperMessage start what = " + describeMessage(message.what) + " --------------------------------------");
        }

        // Cases 2 to 5 fall through to default, so any non-timer code goes to dispatchMessage; an
        // unknown code yields UNKNOWN in the first round, handleUploadResult ignores it, and
        // nothing is uploaded.
        switch (message.what) {
            case MESSAGE_WHAT_TIMER:
                handleTimerMessage();
                break;
            case MESSAGE_WHAT_UPLOAD_TRACK_LOG:
            case MESSAGE_WHAT_UPLOAD_REALTIME_TRACK_LOG:
            case MESSAGE_WHAT_UPLOAD_AD_CLICK_LOG:
            case MESSAGE_WHAT_UPLOAD_AD_EXPOSURE_LOG:
            default:
                dispatchMessage(message);
                break;
        }

        if (SusliksConfig.isDebug()) {
            Log.d("susliks", describe() + " -------------------------------------- handleUploadMessage end what = " + describeMessage(message.what) + " --------------------------------------");
        }
    }

    /**
     * 处理：计时器上推消息
     */
    private void handleTimerMessage() {
        if (SusliksConfig.isDebug()) {
            Log.d("susliks", describe() + " handleLooperMessage -> callbackTimerMessageListener");
        }

        // The next tick is scheduled only after the callback returns, so the period is one minute
        // plus the callback's run time.
        if (listener != null) {
            listener.onTick();
        }

        // 1分钟计时器loop
        postDelayed(MESSAGE_WHAT_TIMER, TIME_MINUTE);
    }

    /**
     * 处理：数据上推Message
     */
    private void dispatchMessage(Message message) {
        if (message == null) {
            return;
        }

        // Example with 40 pending normal logs: round one uploads 30, round two uploads 10 (both
        // FINISHED), and round three finds nothing, returns NULL_DATA and ends the loop.
        for (int i = 0; i < 3; i++) {
            int uploadResult = STATUS_UNKNOWN;
            switch (message.what) {
                case MESSAGE_WHAT_UPLOAD_TRACK_LOG:
                    uploadResult = uploadTrackLog(false, TRACK_DATA_MAX);
                    break;
                case MESSAGE_WHAT_UPLOAD_REALTIME_TRACK_LOG:
                    uploadResult = uploadTrackLog(true, TRACK_DATA_MAX);
                    break;
                case MESSAGE_WHAT_UPLOAD_AD_CLICK_LOG:
                    uploadResult = uploadAdLog(LOG_TYPE_CLICK, AD_DATA_MAX);
                    break;
                case MESSAGE_WHAT_UPLOAD_AD_EXPOSURE_LOG:
                    uploadResult = uploadAdLog(LOG_TYPE_EXPOSURE, AD_DATA_MAX);
                    break;
            }

            if (SusliksConfig.isDebug()) {
                Log.d("susliks", describe() + " handleLooperMessage -> handleLogUploadMessage forloop i = " + i + ", uploadResult = " + describeUploadResult(uploadResult));
            }

            // Any result other than FINISHED is handled once and stops further rounds for this
            // message.
            if (uploadResult != STATUS_UPLOAD_FINISHED) {
                handleUploadResult(message, uploadResult);
                break;
            }
        }

    }

    /**
     * 处理：上推埋点数据
     */
    private int uploadTrackLog(boolean realtimeChannel, int maxCount) {
        // 尝试上推日志：日志不为空->上传->清理上推过的埋点记录
        // 如果上传失败，则暂停循环上推
        // 该方法外层最多循环三次

        // 网络不可用
        if (shouldSkipUpload()) {
            // Checked before each query, so going offline between rounds stops the next round
            // without touching the stores.
            return STATUS_UPLOAD_NETWORK_BROKEN;
        }

        // 批量查询未上推过的埋点事件列表
        List trackLog = getPrimaryStore().queryLogs(realtimeChannel ? 1 : 0, SusliksConfig.isUploadNewestFirst(), maxCount);
        // 日志列表为空
        if (ListUtils.isEmpty(trackLog)) {
            return STATUS_UPLOAD_NULL_DATA;
        }

        // 上推日志
        boolean uploadSuccess = TrackUploader.getInstance().upload(realtimeChannel, SusliksUtil.collectNames(trackLog));
        // 清理上推过的日志
        boolean delSuccess = uploadSuccess ? getPrimaryStore().deleteLogs(trackLog) : false;
        int nextStatus = uploadSuccess ? STATUS_UPLOAD_FINISHED : STATUS_UPLOAD_RESPONSE_ERROR;

        if (SusliksConfig.isDebug()) {
            Log.d("susliks", describe() + " uploadTrackLogData, realtimeChannel = " + realtimeChannel + ", size = " + ListUtils.size(trackLog) + ", uploadSuccess = " + uploadSuccess + ", delSuccess = " + delSuccess);
        }

        return nextStatus;
    }

    /**
     * 处理：上推广告数据
     */
    private int uploadAdLog(int adLogType, int maxCount) {
        if (shouldSkipUpload()) {
            return STATUS_UPLOAD_NETWORK_BROKEN;
        }

        // 批量查询未上推过的广告事件列表
        List adLog = getSecondaryStore().queryRecords(adLogType, maxCount);
        // 日志列表为空
        if (ListUtils.isEmpty(adLog)) {
            return STATUS_UPLOAD_NULL_DATA;
        }

        // 上推日志
        boolean uploadSuccess = TrackUploader.getInstance().uploadAdLog(adLogType == LOG_TYPE_CLICK, SusliksUtil.collectValues(adLog));
        // 清理上推过的日志
        boolean delSuccess = uploadSuccess ? getSecondaryStore().deleteRecords(adLog) : false;
        int nextStatus = uploadSuccess ? STATUS_UPLOAD_FINISHED : STATUS_UPLOAD_RESPONSE_ERROR;

        if (SusliksConfig.isDebug()) {
            Log.d("susliks", describe() + " uploadAdLogData, adLogEventType = " + adLogType + ", size = " + ListUtils.size(adLog) + ", uploadSuccess = " + uploadSuccess + ", delSuccess = " + delSuccess);
        }

        return nextStatus;
    }

    /**
     * 处理：日志上推请求后的处理结果
     */
    private void handleUploadResult(Message msg, int uploadResult) {
        if (msg == null) {
            return;
        }

        // Offline cancels all four upload codes, since no batch can go out; a server error cancels
        // only the failed category; empty data cancels only the same code. The timer code is never
        // cancelled here, so later ticks post new requests again.
        switch (uploadResult) {
            case STATUS_UPLOAD_NULL_DATA:
                cancel(msg.what);
                break;
            case STATUS_UPLOAD_NETWORK_BROKEN:
                clearTrackLogs();
                clearAdLogs();
                break;
            case STATUS_UPLOAD_RESPONSE_ERROR:
                // Both track codes share one category, as do both ad codes, so one failed track
                // upload also drops a queued request on the other track channel.
                if (isTrackMessage(msg)) {
                    // 上传失败，清理该类别未执行的队列
                    clearTrackLogs();
                } else if (isAdMessage(msg)) {
                    // 与上同理
                    clearAdLogs();
                }
                break;
            case STATUS_UPLOAD_FINISHED:
            default:
                break;
        }
    }

    private boolean isTrackMessage(Message msg) {
        if (msg == null) {
            return false;
        }
        return msg.what == MESSAGE_WHAT_UPLOAD_TRACK_LOG || msg.what == MESSAGE_WHAT_UPLOAD_REALTIME_TRACK_LOG;
    }

    private void clearTrackLogs() {
        cancel(MESSAGE_WHAT_UPLOAD_TRACK_LOG);
        cancel(MESSAGE_WHAT_UPLOAD_REALTIME_TRACK_LOG);
    }

    private boolean isAdMessage(Message msg) {
        if (msg == null) {
            return false;
        }
        return msg.what == MESSAGE_WHAT_UPLOAD_AD_CLICK_LOG || msg.what == MESSAGE_WHAT_UPLOAD_AD_EXPOSURE_LOG;
    }

    private void clearAdLogs() {
        cancel(MESSAGE_WHAT_UPLOAD_AD_CLICK_LOG);
        cancel(MESSAGE_WHAT_UPLOAD_AD_EXPOSURE_LOG);
    }

    public boolean shouldSkipUpload() {
        return SusliksUtil.isOffline(getContext());
    }

    /**
     * Labels only for debug logs; they do not affect handling.
     */
    private String describeMessage(int messageWhat) {
        switch (messageWhat) {
            case MESSAGE_WHAT_UPLOAD_TRACK_LOG:
                return "追踪(普通)日志上传消息";
            case MESSAGE_WHAT_UPLOAD_REALTIME_TRACK_LOG:
                return "追踪(实时)日志上传消息";
            case MESSAGE_WHAT_UPLOAD_AD_CLICK_LOG:
                return "广告点击日志上传消息";
            case MESSAGE_WHAT_UPLOAD_AD_EXPOSURE_LOG:
                return "广告曝光日志上传消息";
            case MESSAGE_WHAT_TIMER:
                return "计时器消息";
        }
        return "未知上传消息";
    }

    private String describeUploadResult(int uploadResult) {
        switch (uploadResult) {
            case STATUS_UPLOAD_NULL_DATA:
                return "上传失败-数据为空";
            case STATUS_UPLOAD_NETWORK_BROKEN:
                return "上传失败-无网络";
            case STATUS_UPLOAD_RESPONSE_ERROR:
                return "上传失败-服务端连接失败";
            case STATUS_UPLOAD_FINISHED:
                return "上传成功";
        }
        return "上传结果未知";
    }


    /**
     * Called from timer handling on this worker once a minute; the coordinator uses it to post its
     * upload requests.
     */
    public interface TickListener {

        void onTick();

    }

}
