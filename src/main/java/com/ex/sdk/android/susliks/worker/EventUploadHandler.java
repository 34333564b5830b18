/*
 * Queues log events onto a Handler's looper thread, stores them in a text-log store or an
 * ad-record store, and then drains stored rows to TrackUploader on two single-threaded executors.
 * The public methods only post messages, and handleMessage routes them on the looper thread, so
 * the store inserts and the pending-task counters are handled on that one thread. Each insert, and
 * a 60-second timer that reschedules itself, calls performUploads. That submits a realtime task
 * and a normal task unless taskCount tasks of that kind are already pending. Each task uploads
 * batches of up to 30 rows, deletes them once the upload succeeds, and reports back with a
 * front-of-queue message that frees its slot.
 */
package com.ex.sdk.android.susliks.worker;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ex.sdk.android.susliks.core.LogEvent;
import com.ex.sdk.android.susliks.core.SusliksConfig;
import com.ex.sdk.android.susliks.upload.TrackUploader;
import com.ex.sdk.android.susliks.advert.AdvertManager;
import com.ex.sdk.android.susliks.textlog.TextLogManager;
import com.ex.sdk.android.susliks.util.SusliksUtil;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@Deprecated
public class EventUploadHandler extends Handler {

    /**
     * Passed to every PatchProxy.proxy call in this class. When that call reports isSupported, the
     * method returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //configs
    private final int UPLOAD_BATCH_SIZE = 30;

    //message
    private final int MSG_REALTIME_EVENT = 1;
    /**
     * Codes 1 to 5 are posted by the public methods. MSG_UPLOAD_TIMER and the two DONE codes are
     * posted from inside this class, and every code is routed by handleMessage.
     */
    private final int MSG_REALTIME_BATCH = 2;
    private final int MSG_SAVE_BATCH = 3;
    private final int MSG_AD_SAVE = 4;
    private final int MSG_AD_DELETE = 5;
    private final int MSG_UPLOAD_TIMER = 101;
    private final int MSG_NORMAL_DONE = 102;
    private final int MSG_REALTIME_DONE = 103;
    private final int MSG_RELEASE = 1000;

    /**
     * Given to both stores and used by SusliksUtil.isOffline before each upload attempt, so an
     * offline device reads no rows.
     */
    private Context context;

    private TrackUploader trackUploader;

    private TextLogManager eventStore;

    private AdvertManager adEventStore;

    /**
     * Runs the tasks that drain channel 0 (saved events). realtimeExecutor does the same for
     * channel 1 and both ad channels.
     */
    private ExecutorService normalExecutor;

    private ExecutorService realtimeExecutor;

    //task controller
    private int taskCount;

    /**
     * Counts realtime tasks that have been submitted but not yet reported done. It is raised in
     * performRealtimeUpload and lowered in onRealtimeTaskDone, both on the looper thread, so no
     * locking is needed.
     */
    private int realtimeTaskCount;

    private int normalTaskCount;

    /**
     * Upper bound on the batches one task uploads per channel. With the defaults, one task moves
     * at most 3 × 30 = 90 rows per channel.
     */
    private int uploadCount;


    /**
     * The implicit Handler() super constructor binds to the calling thread's Looper, so this must
     * be constructed on a thread that has one. Every message below is handled there.
     */
    public EventUploadHandler(Context context, int taskCount, int uploadCount) {
        this.context = context;
        trackUploader = TrackUploader.getInstance();
        eventStore = new TextLogManager(context);
        adEventStore = new AdvertManager(context);
        // A single worker with an unbounded LinkedBlockingQueue, so upload tasks run one at a time
        // in the order they were submitted.
        normalExecutor = new ThreadPoolExecutor(1,
                1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
        realtimeExecutor = new ThreadPoolExecutor(1,
                1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());

        this.taskCount = taskCount;
        // Non-positive arguments fall back to defaults. For example, taskCount 0 becomes 5 and
        // uploadCount -1 becomes 3.
        if (this.taskCount <= 0) {
            this.taskCount = 5;
        }
        this.uploadCount = uploadCount;
        if (this.uploadCount <= 0) {
            this.uploadCount = 3;
        }
        // Arms the first timer tick. Every later tick is re-armed by handleUploadTimer.
        scheduleUploadTimer();
    }

    /**
     * send event immediately
     */
    public boolean sendRealtimeEvent(LogEvent logEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{logEvent}, this, changeQuickRedirect, false, 2288, new Class[]{LogEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // obtainMessage takes a pooled Message already targeted at this handler. The result of
        // sendMessage is false if the looper has quit.
        Message msg = obtainMessage();
        msg.what = MSG_REALTIME_EVENT;
        msg.obj = logEvent;
        return sendMessage(msg);
    }

    /**
     * send events immediately
     */
    public boolean sendRealtimeEvents(List<LogEvent> events) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{events}, this, changeQuickRedirect, false, 2289, new Class[]{List.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Message msg = obtainMessage();
        msg.what = MSG_REALTIME_BATCH;
        msg.obj = events;
        return sendMessage(msg);
    }

    /**
     * save the events to local storage, and will be uploaded asynchronously
     */
    public void saveEvents(List<LogEvent> logEvents) {
        // Saved events go to channel 0 via handleSaveEvents, unlike the realtime methods, which
        // use channel 1.
        if (PatchProxy.proxy(new Object[]{logEvents}, this, changeQuickRedirect, false, 2290, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        Message msg = obtainMessage();
        msg.what = MSG_SAVE_BATCH;
        msg.obj = logEvents;
        sendMessage(msg);
    }

    /**
     * save advert log, to upload
     */
    public void saveAdEvent(LogEvent log) {
        if (PatchProxy.proxy(new Object[]{log}, this, changeQuickRedirect, false, 2291, new Class[]{LogEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        Message msg = obtainMessage();
        msg.what = MSG_AD_SAVE;
        msg.obj = log;
        sendMessage(msg);
    }

    /**
     * delete advert log
     */
    public void deleteAdEvent(LogEvent log) {
        if (PatchProxy.proxy(new Object[]{log}, this, changeQuickRedirect, false, 2292, new Class[]{LogEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        Message msg = obtainMessage();
        msg.what = MSG_AD_DELETE;
        msg.obj = log;
        sendMessage(msg);
    }

    /**
     * Fires MSG_UPLOAD_TIMER 60000 ms later.
     */
    private void scheduleUploadTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2293, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Message msg = obtainMessage();
        msg.what = MSG_UPLOAD_TIMER;
        sendMessageDelayed(msg, 60000L);
    }

    private void postRealtimeTaskDone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2294, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Message msg = obtainMessage();
        msg.what = MSG_REALTIME_DONE;
        // Placed ahead of queued work, so the slot is freed before the next queued insert checks
        // the cap in performRealtimeUpload.
        sendMessageAtFrontOfQueue(msg);
    }

    private void postNormalTaskDone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2295, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Message msg = obtainMessage();
        msg.what = MSG_NORMAL_DONE;
        sendMessageAtFrontOfQueue(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 2296, new Class[]{Message.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (msg.what) {
            case MSG_REALTIME_EVENT:
                handleRealtimeEvent((LogEvent) msg.obj);
                return;
            case MSG_REALTIME_BATCH:
                handleRealtimeEvents((List<LogEvent>) msg.obj);
                return;
            case MSG_SAVE_BATCH:
                handleSaveEvents((List<LogEvent>) msg.obj);
                return;
            case MSG_AD_SAVE:
            // Both ad codes share one handler, which branches again on what.
            case MSG_AD_DELETE:
                handleAdEvent(msg.what, (LogEvent) msg.obj);
                return;
            case MSG_UPLOAD_TIMER:
                handleUploadTimer();
                return;
            case MSG_RELEASE:
                handleRelease();
                return;
            case MSG_NORMAL_DONE:
                onNormalTaskDone();
                return;
            case MSG_REALTIME_DONE:
                onRealtimeTaskDone();
                return;
            default:
                return;
        }
    }

    private void handleRealtimeEvent(LogEvent logEvent) {
        if (PatchProxy.proxy(new Object[]{logEvent}, this, changeQuickRedirect, false, 2297, new Class[]{LogEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (SusliksConfig.isDebug()) {
            Log.d("susliks", logTag() + " handleRealtimeEventObjMsg event obj");
        }
        // Realtime rows are stored on channel 1, the channel uploadEvents(true, ...) reads. The
        // monitor gets 1 when the insert succeeds and 0 when it fails.
        boolean result = eventStore.insertItem(1, logEvent);
        if (SusliksConfig.getUploadMonitor() != null) {
            if (result) {
                SusliksConfig.getUploadMonitor().onEventError(1, logEvent);
            } else {
                SusliksConfig.getUploadMonitor().onEventError(0, logEvent);
            }
        }
        performUploads();
    }

    private void handleRealtimeEvents(List<LogEvent> logEvents) {
        if (PatchProxy.proxy(new Object[]{logEvents}, this, changeQuickRedirect, false, 2298, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (SusliksConfig.isDebug()) {
            Log.d("susliks", logTag() + " handleRealtimeEventObjMsg batch event obj");
        }
        // Same flow as handleRealtimeEvent, with the whole list inserted and reported as one
        // batch.
        boolean result = eventStore.insertItems(1, logEvents);
        if (SusliksConfig.getUploadMonitor() != null) {
            if (result) {
                SusliksConfig.getUploadMonitor().onBatchError(1, logEvents);
            } else {
                SusliksConfig.getUploadMonitor().onBatchError(0, logEvents);
            }
        }
        performUploads();
    }

    private void handleSaveEvents(List<LogEvent> logEvents) {
        if (PatchProxy.proxy(new Object[]{logEvents}, this, changeQuickRedirect, false, 2299, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (SusliksConfig.isDebug()) {
            Log.d("susliks", logTag() + " handleEventObjMsg save eventObjList size = " + CollectionUtils.size(logEvents));
        }
        // The insert result is not checked or reported here. Rows are picked up by a later normal
        // task.
        eventStore.insertItems(0, logEvents);
        performUploads();
    }

    private void handleAdEvent(int what, LogEvent ad) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(what), ad}, this, changeQuickRedirect, false, 2300, new Class[]{Integer.TYPE, LogEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (SusliksConfig.isDebug()) {
            Log.d("susliks", logTag() + " ad handleAdEventObjMsg what = " + what);
        }
        switch (what) {
            case MSG_AD_SAVE:
                // Save goes to recordLog and delete goes to recordEvent. Any other code skips both
                // and still triggers uploads.
                adEventStore.recordLog(ad);
                break;
            case MSG_AD_DELETE:
                adEventStore.recordEvent(ad);
                break;
        }
        performUploads();
    }

    private void handleUploadTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2301, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (SusliksConfig.isDebug()) {
            Log.d("susliks", logTag() + " handleUploadTimerMsg");
        }
        performUploads();
        // Re-armed only after performUploads returns, so ticks are about 60 s apart measured from
        // when each one ran.
        scheduleUploadTimer();
    }

    private void handleRelease() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2302, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (SusliksConfig.isDebug()) {
            Log.d("susliks", logTag() + " handleReleaseMsg");
        }
        // Clears the pending timer tick so it cannot fire against shut-down executors.
        removeMessages(MSG_UPLOAD_TIMER);
        removeMessages(MSG_RELEASE);
        // shutdown lets already queued upload tasks finish but refuses new ones.
        normalExecutor.shutdown();
        realtimeExecutor.shutdown();
        // After the looper quits, no further messages, including the DONE messages those tasks
        // post, are delivered.
        getLooper().quit();
    }

    private void onRealtimeTaskDone() {
        // Clamped so the counter never goes below zero.
        realtimeTaskCount--;
        if (realtimeTaskCount < 0) {
            realtimeTaskCount = 0;
        }
    }

    private void onNormalTaskDone() {
        normalTaskCount--;
        if (normalTaskCount < 0) {
            normalTaskCount = 0;
        }
    }

    private void performUploads() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2303, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Realtime is submitted first. Each call can add at most one task per executor.
        performRealtimeUpload();
        performNormalUpload();
    }

    private void performRealtimeUpload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2304, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (SusliksConfig.isDebug()) {
            Log.d("susliks", logTag() + " performRealtimeUpload task count = " + taskCount + ", task upload count = " + uploadCount);
        }
        // Caps pending realtime tasks at taskCount. Further triggers are dropped until a DONE
        // message lowers the count.
        if (realtimeTaskCount >= taskCount) {
            return;
        }
        if (SusliksConfig.getUploadMonitor() != null) {
            SusliksConfig.getUploadMonitor().onError(0, "performRealtimeUpload entrance");
        }
        realtimeExecutor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2314, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // uploadCount is read when the task runs, not when it is submitted.
                int i = uploadCount;
                boolean first = true;
                for (int item = 0; item < i; item++) {
                    if (SusliksConfig.isDebug()) {
                        Log.d("susliks", logTag() + " addd performRealtimeUpload forloop item = " + item + ", realtime task count = " + realtimeTaskCount);
                    }
                    boolean eventResult = uploadEvents(true, UPLOAD_BATCH_SIZE);
                    // The monitor is told the result of only the first channel-1 batch in each
                    // task.
                    if (first) {
                        if (SusliksConfig.getUploadMonitor() != null) {
                            SusliksConfig.getUploadMonitor().onError(4, "performRealtimeUpload uploadEventObjList result = " + eventResult);
                        }
                        first = false;
                    }
                    // stop once nothing was left to upload in any channel
                    if (!uploadAdEvents(2, UPLOAD_BATCH_SIZE) & !uploadAdEvents(1, UPLOAD_BATCH_SIZE) & !eventResult) {
                        break;
                    }
                }
                // Reached both after a break and after uploadCount passes, so a finished task
                // always releases its slot.
                postRealtimeTaskDone();
            }
        });
        // Incremented after execute, on the looper thread. The task's DONE message is handled on
        // that same thread, so the decrement cannot come first.
        realtimeTaskCount++;
    }

    private void performNormalUpload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2305, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (SusliksConfig.isDebug()) {
            Log.d("susliks", logTag() + " performNormalUpload task count = " + taskCount + ", task upload count = " + uploadCount);
        }
        if (normalTaskCount >= taskCount) {
            return;
        }
        normalExecutor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2315, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                int i = uploadCount;
                // The loop stops at the first pass that finds no rows or no network. Otherwise it
                // runs uploadCount passes.
                for (int item = 0; item < i && uploadEvents(false, UPLOAD_BATCH_SIZE); item++) {
                }
                postNormalTaskDone();
            }
        });
        normalTaskCount++;
    }

    private boolean uploadEvents(boolean realtimeChannel, int count) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(realtimeChannel ? (byte) 1 : (byte) 0), Integer.valueOf(count)}, this, changeQuickRedirect, false, 2306, new Class[]{Boolean.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean uploadResult;
        // Returning false here ends the calling loop right away when offline.
        if (SusliksUtil.isOffline(context)) {
            //network not valid
            return false;
        }
        boolean isMetered = SusliksConfig.isUploadNewestFirst();
        // Channel 1 for realtime, 0 otherwise, matching the insert channels. At most count rows
        // are read.
        List eventObjList = eventStore.queryLogs(realtimeChannel ? 1 : 0, isMetered, count);
        if (SusliksConfig.isDebug()) {
            Log.d("susliks", logTag() + " uploadEventObjList upload size = " + CollectionUtils.size(eventObjList) + ", realtimeChannel = " + realtimeChannel);
        }
        if (CollectionUtils.isEmpty(eventObjList)) {
            //event empty to upload
            if (realtimeChannel && SusliksConfig.getUploadMonitor() != null) {
                SusliksConfig.getUploadMonitor().onError(2, "uploadEventObjList get top " + count + " size is 0");
            }
            return false;
        }

        // Only the values from SusliksUtil.collectNames are uploaded. The row objects are kept in
        // eventObjList for deletion.
        uploadResult = trackUploader.upload(realtimeChannel, SusliksUtil.collectNames(eventObjList));
        if (realtimeChannel && SusliksConfig.getUploadMonitor() != null) {
            SusliksConfig.getUploadMonitor().onError(3, "uploadEventObjList uploadTrackLog result = " + uploadResult);
        }
        // Rows are deleted only after a successful upload. A failed upload leaves them stored for
        // a later pass.
        if (uploadResult) {
            //upload result is success, delete the log
            uploadResult = eventStore.deleteLogs(eventObjList);
        }
        if (SusliksConfig.isDebug()) {
            Log.d("susliks", logTag() + " uploadEventObjList delete result = " + uploadResult + ", realtimeChannel = " + realtimeChannel);
        }
        // Returns true whenever a non-empty batch was read, whatever the upload or delete outcome.
        // For example, if the upload keeps failing and rows remain, a normal task still makes
        // uploadCount attempts.
        return true;
    }

    private boolean uploadAdEvents(int channel, int maxUpload) {
        boolean uploadResult;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(channel), Integer.valueOf(maxUpload)}, this, changeQuickRedirect, false, 2307, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (SusliksUtil.isOffline(context)) {
            //network not valid
            return false;
        }
        // Reads at most maxUpload ad records from the given channel (1 or 2 here).
        List values = adEventStore.queryRecords(channel, maxUpload);
        if (SusliksConfig.isDebug()) {
            Log.d("susliks", logTag() + " addd upload ad event size = " + CollectionUtils.size(values));
        }
        if (CollectionUtils.isEmpty(values)) {
            return false;
        }
        // Channel 1 maps to true, and channel 2 to false.
        uploadResult = trackUploader.uploadAdLog(channel == 1, SusliksUtil.collectValues(values));
        if (uploadResult) {
            uploadResult = adEventStore.deleteRecords(values);
        }
        if (SusliksConfig.isDebug()) {
            Log.d("susliks", logTag() + " addd upload ad event delete result = " + uploadResult);
        }
        // As in uploadEvents, true means only that records were found, not that they were uploaded
        // or deleted.
        return true;
    }

    private String logTag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2308, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Used as the prefix of every debug log line. A subclass would log its own simple name.
        return getClass().getSimpleName();
    }

}
