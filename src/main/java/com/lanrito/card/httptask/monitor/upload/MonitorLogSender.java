/*
 * Sends built log requests over HTTP and reports whether the collector accepted them. A lazily
 * created singleton owns one HttpExecutor. upload fills an HttpPost from the HttpRequest and
 * executes it for a string body. It counts the upload as a success only when that body is a JSON
 * object with status_code 1. buildJsonArray is the static helper that joins stored log entries
 * into the array string the upload body is made from.
 */
package com.lanrito.card.httptask.monitor.upload;

import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.HttpExecutor;
import com.ex.android.http.util.RequestUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.android.susliks.core.SusliksConfig;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

public class MonitorLogSender {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed sender
     * to every thread.
     */
    private static volatile MonitorLogSender instance = null;
    public static ChangeQuickRedirect changeQuickRedirect;

    private HttpExecutor executor;
    /**
     * Set to true in the constructor and never reassigned in this class; HttpMonitorManager passes
     * it as the compress flag.
     */
    private boolean enabled;

    private MonitorLogSender() {
        this.enabled = true;
        this.executor = HttpExecutor.create(3, 6000, null);
    }

    public static MonitorLogSender getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5996, new Class[0], MonitorLogSender.class);
        if (proxy.isSupported) {
            return (MonitorLogSender) proxy.result;
        }
        if(instance == null) {
            synchronized (MonitorLogSender.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // creating two senders.
                if(instance == null) {
                    instance = new MonitorLogSender();
                }
            }
        }

        return instance;
    }

    public boolean upload(HttpRequest request) {
        String res;
        final HttpPost post;

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 5997, new Class[]{HttpRequest.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        // A null request returns true, the same value as a successful upload, so the caller treats
        // it as done.
        if(request == null) {
            return true;
        }

        boolean result = false;
        try {
            post = new HttpPost();
            // Any Exception from filling the post, executing it or logging is caught below and
            // gives false.
            RequestUtils.applyPostParams(post, request);

            res = executor.executeForString(post);
            final boolean isSuccess = parseSuccess(res);
            result = isSuccess;

            if(Log2.isEnabled()) {
                Log2.logInfo("HttpMonitorLog", "MonitorHttpClient uploadMonitorLog upload result success = " + result);
            }

            reportUploadResult(request, res, isSuccess);
        } catch (Exception e) {
            if(Log2.isEnabled()) {
                Log2.logInfo("HttpMonitorLog", "MonitorHttpClient uploadMonitorLog upload error = " + e.getMessage());
            }
            result = false;
        } catch (Throwable th) {
            // Errors that are not Exceptions are rethrown unchanged.
            throw th;
        }
        return result;
    }

    private boolean parseSuccess(String res) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{res}, this, changeQuickRedirect, false, 5998, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        // A body that can't be parsed as a JSON object gives false, as does one without
        // status_code or with a value getInt can't read as an int. For example, {"status_code":1}
        // gives true and {"status_code":0} gives false.
        try {
            JSONObject obj = new JSONObject(res);
            if(obj.has("status_code")) {
                return obj.getInt("status_code") == 1;
            }
        } catch (Exception e) {
        }

        return false;
    }

    public static String buildJsonArray(List<String> data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 5999, new Class[]{List.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // An empty list gives [] directly.
        if(ListUtils.isEmpty(data)) {
            return "[]";
        }

        final StringBuilder builder = new StringBuilder();
        builder.append('[');

        boolean hasHeader = false;
        // Blank entries are skipped, and hasHeader records whether an element was already written
        // so that commas go only between elements. For example, {a}, "", {b} gives [{a},{b}].
        // Entries are appended as they are, without checking that they are valid JSON.
        for(int i=0; i<data.size(); ++i) {
            String jsonObject = data.get(i);
            if(StringUtils.isEmpty(jsonObject)) {
                continue;
            }

            if(hasHeader) {
                builder.append(',');
            }

            builder.append(jsonObject);
            hasHeader = true;
        }

        builder.append(']');
        return builder.toString();
    }

    private void reportUploadResult(HttpRequest request, String res, boolean isSuccess) {
        if (PatchProxy.proxy(new Object[]{request, res, new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6000, new Class[]{HttpRequest.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Logs only when SusliksConfig.isDebug() is true. Every http in the URL becomes hhttpp
        // before logging, so a URL starting with https is logged starting with hhttpps.
        if(SusliksConfig.isDebug()) {
            String url = urlOf(request);
            if(!StringUtils.isEmpty(url)) {
                url = url.replaceAll("http", "hhttpp");
            }
            if(Log2.isEnabled()) {
                Log2.logInfo("HttpMonitorLog", "MonitorHttpClient isSuccess = " + isSuccess + " upload result = " + res + ",url = " + url);
            }
        }
    }

    private String urlOf(HttpRequest request) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 6001, new Class[]{HttpRequest.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A null request gives an empty string; otherwise the URL is joined with its form params
        // by RequestUtils.buildUrl.
        return request == null ? "" : RequestUtils.buildUrl(request.getUrl(), request.getFormParams());
    }

    public boolean isEnabled() {
        return this.enabled;
    }

}
