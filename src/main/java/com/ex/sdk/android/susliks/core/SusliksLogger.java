/*
 * Static entry point for logging. init picks the one LogEventSink, and insert, remove, record,
 * discard and flush forward to it. setEnabled, setConfig, setErrorListener and setSilent write
 * into SusliksState and work without init. init must run before events are passed, because every
 * forwarding method does nothing while the sink is null. Each method first calls PatchProxy.proxy,
 * passing booleans as a Byte of 1 or 0, and returns early when isSupported.
 */
package com.ex.sdk.android.susliks.core;

import android.content.Context;

import com.ex.sdk.android.susliks.worker.SusliksWorkThread;
import com.ex.sdk.android.susliks.worker.UploadCoordinator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SusliksLogger {

    /**
     * Set by the first init call only, and null until then.
     */
    private static LogEventSink   sink;
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * SusliksLogger初始化
     * @param context
     */
    public static void init(Context context, boolean interval, int bucketLimit, int uploadInterval){
        if (PatchProxy.proxy(new Object[]{context, new Byte(interval ? (byte) 1 : (byte) 0), new Integer(bucketLimit), new Integer(uploadInterval)}, null, changeQuickRedirect, true, 2126, new Class[]{Context.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            // Later init calls keep the first sink and ignore their arguments, so bucketLimit and
            // uploadInterval cannot change after the first call.
            if(sink==null){
                //初始化Worker
                if (interval) {
                    sink = new UploadCoordinator(context);
                } else {
                    sink = new SusliksWorkThread(context, bucketLimit, uploadInterval);
                }
            }
        }
    }

    public static void insert(LogEvent log)
    {
        if (PatchProxy.proxy(new Object[]{log}, null, changeQuickRedirect, true, 2127, new Class[]{LogEvent.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // Before init the event is dropped, with no error or callback.
            if (sink != null) {
                sink.insertLog(log);
            }
        }
    }

    public static void remove(LogEvent log)
    {
        if (PatchProxy.proxy(new Object[]{log}, null, changeQuickRedirect, true, 2128, new Class[]{LogEvent.class}, Void.TYPE).isSupported) {
            return;
        } else {
            if (sink != null) sink.removeLog(log);
        }
    }

    public static void flush() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2130, new Class[0], Void.TYPE).isSupported) {
            return;
        } else if (sink != null) sink.flushLogs();
    }

    /**
     * The same null-sink rule as insert applies: without init the event is dropped.
     */
    public static void record(LogEvent log)
    {
        if (PatchProxy.proxy(new Object[]{log}, null, changeQuickRedirect, true, 2131, new Class[]{LogEvent.class}, Void.TYPE).isSupported) {
            return;
        } else {
            if (sink != null) {
                sink.recordLog(log);
            }
        }
    }

    public static void discard(LogEvent log)
    {
        if (PatchProxy.proxy(new Object[]{log}, null, changeQuickRedirect, true, 2132, new Class[]{LogEvent.class}, Void.TYPE).isSupported) {
            return;
        } else {
            if (sink != null) sink.discardLog(log);
        }
    }

    public static void setEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 2133, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            SusliksState.setEnabled(enabled);
        }
    }

    public static void setConfig(SusliksConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, 2139, new Class[]{SusliksConfig.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // Whatever is given is stored as is, including null.
            SusliksState.setConfig(config);
        }
    }

    public static void setErrorListener(ErrorListener errorListener) {
        if (PatchProxy.proxy(new Object[]{errorListener}, null, changeQuickRedirect, true, 2140, new Class[]{ErrorListener.class}, Void.TYPE).isSupported) {
            return;
        } else {
            SusliksState.setErrorListener(errorListener);
        }
    }

    public static void setSilent(boolean silent) {
        if (PatchProxy.proxy(new Object[]{new Byte(silent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 2141, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            SusliksState.setSilent(silent);
        }
    }
}
