/*
 * Collects log events on a background looper thread and hands them to an EventUploadHandler in two
 * streams. Realtime events are sent one at a time and kept in a retry cache when sending fails,
 * while ordinary events gather in a bucket that is saved in batches. The constructor starts the
 * thread; once its looper is ready the handler is created, and a flush of both stores is posted to
 * the main thread so that events buffered before that point are retried. Adds, sends and clears on
 * each list happen while holding that list's own monitor.
 */
package com.ex.sdk.android.susliks.worker;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.android.susliks.core.ErrorListener;
import com.ex.sdk.android.susliks.core.LogEvent;
import com.ex.sdk.android.susliks.core.LogEventSink;
import com.ex.sdk.android.susliks.core.SusliksConfig;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SusliksWorkThread extends HandlerThread implements LogEventSink {
    /**
     * Hook consulted at the top of most methods; when the proxy call reports isSupported, the
     * method returns at once, with the proxy's result where it returns a value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final int bucketLimit = 20;//存储达到20条，则flush缓存的日志数据

    /**
     * Ordinary events awaiting a batch save; cleared only after sendAndClear returns true, so they
     * stay here while workHandler is still null.
     */
    private List<LogEvent> eventBucket;

    /**
     * Realtime events whose direct send failed; resent as one list and cleared only when that
     * whole list send succeeds.
     */
    private List<LogEvent> realtimeCache;

    /**
     * Bound to the main looper; used to run the first flush once workHandler exists.
     */
    private Handler mainHandler;

    private int maxRetry;

    private int retryDelay;

    /**
     * Null until onLooperPrepared runs; each send path checks it and sends nothing while it is
     * null.
     */
    private EventUploadHandler workHandler;

    /**
     * Guards the creation of workHandler together with initialized.
     */
    private Object lock = new Object();

    private Context context;

    private boolean initialized;

    public SusliksWorkThread(Context context, int maxRetry, int retryDelay) {
        super("SusliksWorkThread");
        this.context = context;
        mainHandler = new Handler(Looper.getMainLooper());

        eventBucket = new ArrayList<>();
        realtimeCache = new ArrayList<>();

        this.maxRetry = maxRetry;
        this.retryDelay = retryDelay;

        // Must stay last: the new thread reads context, maxRetry, retryDelay and mainHandler in
        // onLooperPrepared, so they have to be assigned first.
        start();
    }

    /**
     * Runs on this thread once its looper exists; builds workHandler with the retry settings, then
     * posts flushPending to the main thread so events buffered before this point get sent.
     */
    @Override
    public void onLooperPrepared() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2265, new Class[0], void.class).isSupported) {
            return;
        }
        if (SusliksConfig.isDebug()) {
            Log2.logInfo(getTag(), "sub loop onLooperPrepared");
        }
        synchronized (lock) {
            if (!initialized) {
                workHandler = new EventUploadHandler(context, maxRetry, retryDelay);
                if (SusliksConfig.isDebug()) {
                    Log2.logInfo(getTag(), "sub loop mWorkHandler instance");
                }
                mainHandler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2287, new Class[0], void.class).isSupported) {
                            return;
                        }
                        if (SusliksConfig.isDebug()) {
                            Log2.logInfo(getTag(), "sub loop main completed");
                        }
                        flushPending();
                    }
                });
            }
        }
    }

    /**
     * super.run() returns only after the looper quits, so the debug line marks the end of the
     * thread.
     */
    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2266, new Class[0], void.class).isSupported) {
            return;
        }
        super.run();
        if (SusliksConfig.isDebug()) {
            Log2.logInfo("susliks", getTag() + " run() end~~~");
        }
    }

    /**
     * Realtime cache first, then the bucket; neither sends anything while workHandler is null.
     */
    private void flushPending() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2267, new Class[0], void.class).isSupported) {
            return;
        }
        flushRealtimeCache();
        flushBucket();
    }

    /**
     * Tries a direct send first; on failure the event joins realtimeCache, and the cache flush
     * runs either way, so each call also retries earlier failures. Example: with workHandler still
     * null the send returns false, type 10 is reported, the event is cached, and the flush reports
     * 20 and keeps the cache.
     */
    public void postRealtime(LogEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 2268, new Class[]{LogEvent.class}, void.class).isSupported) {
            return;
        }
        if (SusliksConfig.isDebug()) {
            Log2.logInfo(getTag(), "realtimemsgg postRealtime event obj = " + (event == null ? "null" : "is not null"));
        }
        if (event != null) {
            boolean result = sendEventObjRealtime(event);
            int reportType;
            // 11 marks a successful direct send and 10 a failed one; both go to the error
            // listener.
            if (result) {
                reportType = 11;
            } else {
                reportType = 10;
            }
            reportError(reportType, event, "postRealtime_sendEventObjRealtimeMsg", null);
            if (Log2.isEnabled()) {
                Log2.logInfo(getTag(), "realtimemsgg postRealtime sendEventObjRealtimeMsg result = " + result);
                Log2.logInfo(getTag(), "realtimemsgg <><><><><><><><><><><><><><>");
            }
            if (!result) {
                addToRealtimeCache(event);
            }
            flushRealtimeCache();
        }
    }

    /**
     * Sends a copy of the cache while holding its lock, so events added by other threads wait and
     * are not cleared unsent. A successful send reports 21 and empties the cache, a failed one
     * reports 20 and keeps it, and an exception reports 25.
     */
    private void flushRealtimeCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2269, new Class[0], void.class).isSupported) {
            return;
        }
        if (SusliksConfig.isDebug()) {
            Log2.logInfo(getTag(), "realtimemsgg postRealtimeCacheIfNeed cache size = " + CollectionUtils.size(realtimeCache));
        }
        if (CollectionUtils.isEmpty(realtimeCache)) {
            return;
        }
        try {
            synchronized (realtimeCache) {
                boolean result = sendList(snapshotOf(realtimeCache));
                reportError(20 + (result ? 1 : 0), null, "postRealtimeCacheIfNeed_sendEventObjRealtimeMsg", null);
                if (SusliksConfig.isDebug()) {
                    Log2.logInfo(getTag(), "realtimemsgg postRealTimeCacheIfNeed result = " + result);
                    Log2.logInfo(getTag(), "realtimemsgg《》《》《》《》《》《》《》《》《》《》");
                }
                if (result) {
                    realtimeCache.clear();
                }
            }
        } catch (Exception e) {
            reportError(25, null, "postRealTimeCacheIfNeed", e);
        }
    }

    /**
     * Null events are ignored. Otherwise the event joins the bucket, which is saved right away
     * when upload-immediately is configured, or else only once it reaches the batch size.
     */
    public void postEvent(LogEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 2270, new Class[]{LogEvent.class}, void.class).isSupported) {
            return;
        }
        if (SusliksConfig.isDebug()) {
            Log2.logInfo("susliks", getTag() + " post event obj bucket size = " + CollectionUtils.size(eventBucket) + ", eventObj = " + event);
        }
        if (event != null) {
            addToBucket(event);
            if (SusliksConfig.isUploadImmediately()) {
                flushBucket();
            } else {
                flushIfBucketFull();
            }
        }
    }

    private void flushIfBucketFull() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2272, new Class[0], void.class).isSupported) {
            return;
        }
        // Example: nineteen events are buffered, the twentieth brings the size to 20, and
        // flushBucket saves a copy of all twenty and clears the bucket, provided workHandler
        // exists.
        if (CollectionUtils.size(eventBucket) >= 20) {
            flushBucket();
        }
    }

    /**
     * Copies the bucket under its lock and clears it only when sendAndClear returns true; an
     * exception ends the call without clearing.
     */
    public void flushBucket() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2273, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            synchronized (eventBucket) {
                if (sendAndClear(snapshotOf(eventBucket))) {
                    eventBucket.clear();
                }
            }
        } catch (Exception e) {
        }
    }

    public void sendRealtime(LogEvent logObject) {
        if (PatchProxy.proxy(new Object[]{logObject}, this, changeQuickRedirect, false, 2274, new Class[]{LogEvent.class}, void.class).isSupported) {
            return;
        }
        // Reads workHandler once into a local so the null check and the call use the same
        // reference; the event is dropped before the handler exists.
        EventUploadHandler handler = workHandler;
        if (handler != null) {
            handler.saveAdEvent(logObject);
        }
    }

    /**
     * Hands the event to deleteAdEvent directly, bypassing both buffers; this has no effect while
     * workHandler is null.
     */
    public void sendEvent(LogEvent logObject) {
        if (PatchProxy.proxy(new Object[]{logObject}, this, changeQuickRedirect, false, 2275, new Class[]{LogEvent.class}, void.class).isSupported) {
            return;
        }
        EventUploadHandler handler = workHandler;
        if (handler != null) {
            handler.deleteAdEvent(logObject);
        }
    }

    private void addToBucket(LogEvent element) {
        if (PatchProxy.proxy(new Object[]{element}, this, changeQuickRedirect, false, 2276, new Class[]{LogEvent.class}, void.class).isSupported) {
            return;
        }
        if (element != null) {
            try {
                synchronized (eventBucket) {
                    eventBucket.add(element);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * A failure while caching is reported with type 15 together with the event.
     */
    private void addToRealtimeCache(LogEvent datum) {
        if (PatchProxy.proxy(new Object[]{datum}, this, changeQuickRedirect, false, 2278, new Class[]{LogEvent.class}, void.class).isSupported) {
            return;
        }
        try {
            if (!(datum == null || realtimeCache == null)) {
                synchronized (realtimeCache) {
                    realtimeCache.add(datum);
                }
            }
        } catch (Exception ex) {
            reportError(15, datum, "addRealtimeLogObjectToCache", ex);
        }
    }

    /**
     * True only when workHandler exists, the event is non-null, and the handler's
     * sendRealtimeEvent returns true.
     */
    private boolean sendEventObjRealtime(LogEvent logEvent) {
        boolean canSend = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{logEvent}, this, changeQuickRedirect, false, 2279, new Class[]{LogEvent.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (workHandler != null && logEvent != null) {
            canSend = true;
        }
        if (canSend) {
            canSend = workHandler.sendRealtimeEvent(logEvent);
            if (Log2.isEnabled()) {
                Log2.logInfo(getTag(), "sendEventObjRealtimeMsg send result = " + canSend);
            }
        }
        return canSend;
    }

    /**
     * True only when workHandler exists, the list is non-empty, and sendRealtimeEvents returns
     * true for the whole list.
     */
    private boolean sendList(List<LogEvent> elements) {
        boolean canSend = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{elements}, this, changeQuickRedirect, false, 2280, new Class[]{List.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (workHandler != null && !CollectionUtils.isEmpty(elements)) {
            canSend = true;
        }
        if (canSend) {
            canSend = workHandler.sendRealtimeEvents(elements);
            if (Log2.isEnabled()) {
                Log2.logInfo(getTag(), "sendEventObjRealtimeMsg list send result = " + canSend);
            }
        }
        return canSend;
    }

    /**
     * The result does not come from the handler: it is true whenever workHandler exists and the
     * list is non-empty, after saveEvents has been called, so flushBucket clears on that basis
     * alone.
     */
    private boolean sendAndClear(List<LogEvent> elements) {
        boolean canSend = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{elements}, this, changeQuickRedirect, false, 2281, new Class[]{List.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (workHandler != null && !CollectionUtils.isEmpty(elements)) {
            canSend = true;
        }
        if (canSend) {
            workHandler.saveEvents(elements);
        }
        return canSend;
    }

    /**
     * Copies the list so the handler works on a fixed set of events; an empty source yields null
     * instead of a copy.
     */
    private List<LogEvent> snapshotOf(List<LogEvent> src) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{src}, this, changeQuickRedirect, false, 2282, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        } else if (CollectionUtils.isEmpty(src)) {
            return null;
        } else {
            return new ArrayList(src);
        }
    }

    /**
     * Does nothing unless a listener is configured. The RuntimeException carries the key, an
     * underscore and the cause's message, and wraps the cause so the listener still sees the
     * original stack.
     */
    private void reportError(int reportType, LogEvent logEvent, String logKey, Exception cause) {
        if (PatchProxy.proxy(new Object[]{new Integer(reportType), logEvent, logKey, cause}, this, changeQuickRedirect, false, 2283, new Class[]{int.class, LogEvent.class, String.class, Exception.class}, void.class).isSupported) {
            return;
        }
        ErrorListener errorReporter = SusliksConfig.getErrorListener();
        if (errorReporter != null) {
            String msg = "";
            if (cause != null) {
                msg = cause.getMessage();
            }
            errorReporter.onEventFailed(reportType, logEvent, logKey, new RuntimeException(StringUtils.nullToEmpty(logKey) + "_" + msg, cause));
        }
    }

    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    private String getTag() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2284, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return "susliks" + getClass().getSimpleName();
    }
    @Override
    public void insertLog(LogEvent event) {
        // Ordinary path: buffered and saved in batches.
        postEvent(event);
    }

    @Override
    public void recordLog(LogEvent event) {
        // Realtime path, with the retry cache behind it.
        postRealtime(event);
    }

    @Override
    public void flushLogs() {
        // Saves the bucket regardless of its size.
        flushBucket();
    }

    /**
     * Ad click events go to the ad store.
     */
    @Override
    public void removeLog(LogEvent event) {
        // Routes to sendRealtime, which calls saveAdEvent on the handler directly without
        // buffering.
        sendRealtime(event);
    }

    /**
     * Ad exposure events go to the ad store.
     */
    @Override
    public void discardLog(LogEvent event) {
        // Routes to sendEvent, which calls deleteAdEvent on the handler.
        sendEvent(event);
    }
}
