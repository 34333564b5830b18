/*
 * Holds the process-wide state for HTTP monitoring: a ZeroLogReportManager that receives records
 * and a MonitorLogSender that posts them. init connects the two. It gives the report manager a
 * sync callback and a database name provider. The callback joins a batch of stored strings into
 * one JSON array and uploads it through MonitorLogRequests.buildArgusUpload. isEnabled reads the
 * online config on every call and gates both init and the listener.
 */
package com.lanrito.card.httptask.monitor;

import android.content.Context;

import com.ex.sdk.android.zerologreport.ZeroLogReportManager;
import com.ex.sdk.android.zerologreport.textlog.TextLogSchema;
import com.ex.sdk.android.zerologreport.upload.UploadManager;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.httptask.monitor.upload.MonitorLogRequests;
import com.lanrito.card.httptask.monitor.upload.MonitorLogSender;
import com.lanrito.card.onlineconfig.OnLineConfigManager;

import java.util.List;

public class HttpMonitorManager {
    /**
     * Both fields stay null until init runs with monitoring enabled, and getReportManager and
     * syncLogToServer depend on init having set them.
     */
    private static ZeroLogReportManager reportManager;
    private static MonitorLogSender uploader;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5985, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // When monitoring is off at this point, neither field is assigned and no callback is
        // registered.
        if (!isEnabled()) {
            return;
        }

        uploader = MonitorLogSender.getInstance();
        reportManager = ZeroLogReportManager.getInstance();
        reportManager.init(context, new UploadManager.SyncCallback() {
            @Override
            public boolean syncLogToServer(List<String> data) {
                return HttpMonitorManager.syncLogToServer(data);
            }
        }, new TextLogSchema.DatabaseNameProvider() {
            @Override
            public String createDatabaseName() {
                return HttpMonitorManager.getDbName();
            }
        });

        if(Log2.isEnabled()) {
            Log2.logInfo("ZeroLogReportManager", "HttpMonitorManager init ----> httpMonitor : " + reportManager);
        }
    }

    @SuppressWarnings("WeakerAccess")
    private static boolean syncLogToServer(List<String> data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 5987, new Class[]{List.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }

        if(Log2.isEnabled()) {
            Log2.logInfo("HttpMonitorLog", "HttpMonitorManager init syncLogToServer List<String> data : " + data);
        }

        // An empty batch returns true without sending any request. The returned boolean is the
        // upload outcome that the report manager's SyncCallback receives.
        if(ListUtils.isEmpty(data)) {
            return true;
        } else {
            String json = MonitorLogSender.buildJsonArray(data);

            if(StringUtils.isEmpty(json)) {
                return true;
            }
            // The compress flag is uploader.isEnabled(). MonitorLogSender sets it to true in its
            // constructor and never reassigns it, so the body is compressed. upload returns true
            // only when the server replies with status_code 1.
            return uploader.upload(MonitorLogRequests.buildArgusUpload(json, uploader.isEnabled()));
        }
    }

    public static ZeroLogReportManager getReportManager() {
        return reportManager;
    }

    @SuppressWarnings("WeakerAccess")
    public static boolean isEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5986, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return OnLineConfigManager.getInstance(CpApp.getAppContext()).isHttpNetworkMonitorEnabled();
    }

    @SuppressWarnings("WeakerAccess")
    private static String getDbName() {
        return "http_monitor.db";
    }

}
