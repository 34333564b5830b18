/*
 * Upload worker thread that moves stored logs from the TextLogRepository to the server. A timer
 * message (1) fires every 60 seconds and calls TimerListener.onTimer. requestUpload and
 * requestRealtimeUpload post messages 2 and 3, which read up to three batches of 30 rows from
 * channel 0 or 1, pass their texts to the reporter's listener through syncLogToServer and delete
 * the rows it accepted. The first batch that does not succeed decides whether queued upload
 * messages are removed.
 */
package com.ex.sdk.android.zerologreport.upload;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.ex.sdk.android.zerologreport.ZeroLogReportManager;
import com.ex.sdk.android.zerologreport.logtext.LogConfig;
import com.ex.sdk.android.zerologreport.textlog.TextLogRepository;
import com.ex.sdk.android.zerologreport.model.LogEntry;
import com.ex.sdk.android.zerologreport.util.LogUtils;
import com.ex.sdk.util.ListUtils;

import java.util.List;

/**
 * <h1>0日志上传 定时器工作线程</h1>
 *
 */

public class TimerWorker extends BaseWorker {

    /**
     * 定时器监听器
     */
    private TimerListener listener;

    /**
     * 构造函数
     * @param context 上下文
     * @param reporter 0日志上传者对象
     * @param listener 定时器监听器
     */
    public TimerWorker(Context context, ZeroLogReportManager reporter, TimerListener listener) {
        super(context, reporter, "UploadZeroLogReportWorker");
        this.listener = listener;
        start();
    }

    /**
     * 消息循环已准备好时调用
     */
    @Override
    public void onLooperPrepared() {
        // super must run first so the handler exists; otherwise the send below returns false and
        // the timer never starts. The first tick comes 60000 ms after the looper is ready.
        super.onLooperPrepared();

        // 延时后处理定时器消息
        sendMessageDelayed(1, 60000L);
    }

    /**
     * 普通通道上报日志
     */
    public void requestUpload() {
        // 处理日志上传消息
        sendMessage(2);
    }

    /**
     * 实时上报日志
     */
    public void requestRealtimeUpload() {
        // Like requestUpload, this ignores whether the send worked; before the handler exists the
        // request is dropped.
        sendMessage(3);
    }

    /**
     * 处理消息
     *
     * @param msg 消息实体对象
     */
    @Override
    public void handleMessage4(Message msg) {
        if (msg == null) {
            return;
        }

        if (LogConfig.isEnabled()) {
            Log.d("ZeroLogReport", getWorkerName() + " -------------------------------------- handleLooperMessage start what = "
                    + getMessageDesc(msg.what) + " --------------------------------------");
        }

        // Every kind other than 1 takes the upload path; an unknown kind yields result 0, which
        // ends the loop after one pass with no further action.
        if (msg.what == 1) {
            handleTimer();
        } else {
            handleLogUploadMessage(msg);
        }

        if (LogConfig.isEnabled()) {
            Log.d("ZeroLogReport", getWorkerName() + " -------------------------------------- handleUploadMessage end what = "
                    + getMessageDesc(msg.what) + " --------------------------------------");
        }
    }

    /**
     * 处理定时器
     */
    private void handleTimer() {
        if (LogConfig.isEnabled()) {
            Log.d("ZeroLogReport", getWorkerName() + " handleLooperMessage -> callbackTimerMessageListener");
        }

        if (listener != null) {
            listener.onTimer();
        }
        // Rescheduled only after onTimer returns, so ticks are 60 s apart plus the time onTimer
        // takes.
        sendMessageDelayed(1, 60000L);
    }

    /**
     * 最多上传三批日志，上传成功时继续下一批，否则处理结果并结束
     */
    private void handleLogUploadMessage(Message msg) {
        if (msg == null) {
            return;
        }

        // At most 3 batches of 30, i.e. 90 rows per message. E.g. 50 realtime rows: 30 uploaded
        // (3), 20 uploaded (3), then the third query is empty (2), which removes any queued
        // message 3. With 120 rows all three passes succeed and the loop ends without calling
        // handleUploadResult, leaving 30 rows for a later request.
        for (int i = 0; i < 3; i++) {
            int uploadResult;
            switch (msg.what) {
                case 2:
                    uploadResult = uploadLogs(false, 30);
                    break;
                case 3:
                    uploadResult = uploadLogs(true, 30);
                    break;
                default:
                    uploadResult = 0;
                    break;
            }

            if (LogConfig.isEnabled()) {
                Log.d("ZeroLogReport", getWorkerName() + " handleLooperMessage -> handleLogUploadMessage forloop i = " + i
                        + ", uploadResult = " + getUploadResultDesc(uploadResult));
            }

            // Only success continues the loop; any other code is handled once and stops it.
            if (uploadResult != 3) {
                handleUploadResult(msg, uploadResult);
                break;
            }
        }
    }

    /**
     * 日志上传
     * @param isRealtime true=实时通道 false=普通通道
     * @param uploadCount 上传条数
     * @return 1=无网络 2=数据为空 3=上传成功 4=上传失败 5=存储器为空
     */
    private int uploadLogs(boolean isRealtime, int uploadCount) {
        if (isNetworkUnavailable()) {
            return 1;
        }

        TextLogRepository storage = getStorage();
        if (storage == null) {
            return 5;
        }

        // Channel 1 is realtime and 0 is normal, matching the channels LogStore writes to.
        List<LogEntry> results = storage.query(isRealtime ? 1 : 0, uploadCount);
        if (ListUtils.isEmpty(results)) {
            return 2;
        }

        boolean uploadSuccess;
        // A missing reporter or listener throws after the rows were read; the exception goes to
        // safeHandleMessage in BaseWorker.
        if (reporter == null || reporter.getListener() == null) {
            throw new IllegalStateException("未初始化网络客户端！！！");
        } else {
            uploadSuccess = reporter.getListener().syncLogToServer(LogUtils.toTextList(results));
        }

        boolean delSuccess = false;
        // Rows are deleted only after the server accepted them; the delete result only feeds the
        // debug line and does not change the returned code.
        if (uploadSuccess) {
            delSuccess = storage.delete(results);
        }

        int uploadResult = uploadSuccess ? 3 : 4;

        if (LogConfig.isEnabled()) {
            Log.d("ZeroLogReport", getWorkerName() + " uploadZeroTraceLogData, realtimeChannel = " + isRealtime
                    + ", size = " + ListUtils.size(results)
                    + ", uploadSuccess = " + uploadSuccess + ", delSuccess = " + delSuccess);
        }
        return uploadResult;
    }

    /**
     * 处理上传结果
     * @param msg 上传结果消息对象
     * @param uploadResult 上传结果
     */
    private void handleUploadResult(Message msg, int uploadResult) {
        if (msg == null) {
            return;
        }

        // No network (1) or a server failure (4) removes queued upload messages of both kinds;
        // empty data (2) removes only queued messages of the same kind; a missing storage (5) or
        // unknown kind (0) changes nothing.
        switch (uploadResult) {
            case 1:
                clearPendingMessages();
                break;
            case 4:
                if (isUploadMessage(msg)) {
                    clearPendingMessages();
                }
                break;
            case 2:
                removeMessages(msg.what);
                break;
            default:
                break;
        }
    }

    /**
     * 判断是否为消息上传消息
     * @param msg 消息对象
     * @return true=上传消息 false=非上传消息
     */
    private boolean isUploadMessage(Message msg) {
        if (msg == null) {
            return false;
        }
        // Result 4 only comes from uploadLogs, which runs only for kinds 2 and 3, so this check
        // passes whenever handleUploadResult sees result 4.
        return msg.what == 2
                || msg.what == 3;
    }

    /**
     * 清空待处理队列
     */
    private void clearPendingMessages() {
        removeMessages(2);
        removeMessages(3);
    }

    /**
     * 判断网络是否不可用
     * @return true=网络不可用 false=网络正常
     */
    public boolean isNetworkUnavailable() {
        // Delegates to LogUtils, which reports the network as available when the check itself
        // fails.
        return LogUtils.isNetworkUnavailable(getContext());
    }

    private String getMessageDesc(int what) {
        switch (what) {
            case 2:
                return "追踪(普通)日志上传消息";
            case 3:
                return "追踪(实时)日志上传消息";
            case 1:
                return "计时器消息";
        }
        return "未知上传消息";
    }

    /**
     * Result 5 (no storage) and 0 (unknown kind) have no label here and print as unknown.
     */
    private String getUploadResultDesc(int uploadResult) {
        switch (uploadResult) {
            case 3:
                return "上传成功";
            case 2:
                return "上传失败-数据为空";
            case 1:
                return "上传失败-无网络";
            case 4:
                return "上传失败-服务端连接失败";
        }
        return "上传结果未知";
    }

    interface TimerListener {

        /**
         * 计时器处理函数
         */
        void onTimer();
    }
}
