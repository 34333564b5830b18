/*
 * Sends collected tracking logs and ad click or exposure logs to remote servers, and tells the
 * caller whether the server accepted them. upload and uploadAdLog each join the string list into a
 * JSON array with toJsonArray and build a request through RequestFactory. They send it with post
 * on the shared executor and judge the reply with isSuccess. post brackets each send with the
 * RequestListener configured in SusliksConfig, and text-log retries also report each outcome to
 * the configured reporter. getInstance hands out one shared instance, so all callers use the same
 * executor.
 */
package com.ex.sdk.android.susliks.upload;

import android.util.Log;

import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.HttpExecutor;
import com.ex.android.http.util.RequestUtils;
import com.ex.sdk.android.susliks.core.SusliksConfig;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

/**
 * 采集数据上传
 */
public class TrackUploader {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile TrackUploader instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every post from this uploader runs through this single executor.
     */
    private HttpExecutor taskRunner = HttpExecutor.create(3, 6000, null);

    public static TrackUploader getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2188, new Class[0], TrackUploader.class);
        if (proxyResult.isSupported) {
            return (TrackUploader) proxyResult.result;
        }
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (TrackUploader.class) {
                if (instance == null) {
                    instance = new TrackUploader();
                }
            }
        }
        return instance;
    }

    /**
     * 上传日志倒远程服务器
     *
     * @return 是否上传成功
     */
    public boolean upload(boolean isTextLogRetry, List<String> logList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isTextLogRetry ? (byte) 1 : (byte) 0), logList}, this, changeQuickRedirect, false, 2189, new Class[]{Boolean.TYPE, List.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (SusliksConfig.isDebug()) {
            Log.d("susliks", getLogTag() + " upload data, size = " + ListUtils.size(logList));
        }
        // request stays null until it is built, so the catch block passes the reporter whichever
        // request existed when the failure hit, or null if none did.
        HttpRequest request = null;
        // An empty list counts as success with nothing sent.
        if (ListUtils.isEmpty(logList)) {
            if (isTextLogRetry && SusliksConfig.getReporter() != null) {
                // For retries with a reporter, every exit reports through onUploadError with a
                // code: 0 empty list, 1 empty JSON, 2 JSON shorter than 20 chars, 3 accepted, 4
                // rejected, 5 exception.
                SusliksConfig.getReporter().onUploadError(null, logList, 0, "uploadTrackLog upload size = 0");
            }
            return true;
        }

        try {
            String logJson = toJsonArray(logList);
            if (StringUtils.isEmpty(logJson)) {
                if (isTextLogRetry && SusliksConfig.getReporter() != null) {
                    SusliksConfig.getReporter().onUploadError(null, logList, 1, "toJsonArray str length = 0");
                }
                return true;
            }
            // A short JSON string is only reported, not refused. A list holding just empty strings
            // yields "[]" (length 2), which lands here and is still uploaded.
            if (StringUtils.length(logJson) < 20) {
                if (isTextLogRetry && SusliksConfig.getReporter() != null) {
                    SusliksConfig.getReporter().onUploadError(null, logList, 2, "toJsonArray str length < 20");
                }
            }

            // isTextLogRetry doubles as the sync flag, so retries go to log/syncUp and other
            // uploads go to log/up.
            request = buildRequest(logJson, isTextLogRetry);
            String result = post(request);
            boolean isSuccess = isSuccess(result);
            if (isTextLogRetry && SusliksConfig.getReporter() != null) {
                if (isSuccess) {
                    SusliksConfig.getReporter().onUploadError(request, logList, 3, result);
                } else {
                    SusliksConfig.getReporter().onUploadError(request, logList, 4, result);
                }
            }
            logUploadResult(request, result, isSuccess);
            return isSuccess;
        } catch (Throwable e) {
            if (SusliksConfig.isDebug()) {
                Log.e("susliks", getLogTag() + " upload error = " + e.getMessage());
            }
            if (isTextLogRetry && SusliksConfig.getReporter() != null) {
                SusliksConfig.getReporter().onUploadError(request, logList, 5, e.getMessage());
            }
            return false;
        }
    }

    private HttpRequest buildRequest(String logJson, boolean sync) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{logJson, new Byte(sync ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2190, new Class[]{String.class, Boolean.TYPE}, HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        }
        // This stays null when compression is off or UrlCodec.compress fails. The raw JSON is then
        // sent uncompressed, and the upload does not fail.
        String encryptJson = null;
        if (SusliksConfig.isCompressEnabled()) {
            encryptJson = UrlCodec.compress(logJson);
        }
        if (encryptJson == null) {
            return RequestFactory.buildUploadRequest(logJson, false, sync);
        } else {
            // compress=true adds the snappy marker that matches this encoded body.
            return RequestFactory.buildUploadRequest(encryptJson, true, sync);
        }
    }

    /**
     * 上传广告日志
     *
     * @param isClick 是否为点击
     */
    public boolean uploadAdLog(boolean isClick, List<String> logList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isClick ? (byte) 1 : (byte) 0), logList}, this, changeQuickRedirect, false, 2191, new Class[]{Boolean.TYPE, List.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (SusliksConfig.isDebug()) {
            Log.d("susliks", getLogTag() + " uploadAdLog data = " + logList);
        }
        // An empty list counts as success without a request. No reporter is called anywhere on the
        // ad path.
        if (ListUtils.isEmpty(logList)) {
            return true;
        }
        try {
            String logJson = toJsonArray(logList);
            if (StringUtils.isEmpty(logJson)) {
                return true;
            }
            HttpRequest request;
            // isClick picks the endpoint: true sends to v2/ad/cpc/click and false sends to
            // v2/ad/cpc/exposure.
            if (isClick) {
                request = RequestFactory.buildAdClickRequest(logJson);
            } else {
                request = RequestFactory.buildAdExposureRequest(logJson);
            }
            String result = post(request);
            boolean isSuccess = isSuccess(result);
            logUploadResult(request, result, isSuccess);
            return isSuccess;
        } catch (Exception e) {
            if (SusliksConfig.isDebug()) {
                Log.e("susliks", getLogTag() + " uploadAdLog data error = " + e.getMessage());
            }
        }
        return false;
    }

    /**
     * Posts the request; the listener hears its end whether it answers or throws.
     */
    private String post(HttpRequest request) throws Exception {
        // The start callback fires before the try. The finally then delivers the end callback for
        // every post whose start callback returned, whether the send succeeds or throws.
        onRequestStart(request);
        HttpPost httpPost = new HttpPost();
        try {
            RequestUtils.applyPostParams(httpPost, request);
            // The string returned here is the reply that isSuccess parses.
            return taskRunner.executeForString(httpPost);
        } finally {
            onRequestEnd(request);
        }
    }

    private static void onRequestStart(HttpRequest request) {
        if (PatchProxy.proxy(new Object[]{request}, null, changeQuickRedirect, true, 2192, new Class[]{HttpRequest.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener is read from SusliksConfig on every call, and a null listener means no
        // callback.
        if (SusliksConfig.getRequestListener() != null) {
            SusliksConfig.getRequestListener().onRequestStart(request);
        }
    }

    private void onRequestEnd(HttpRequest request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 2193, new Class[]{HttpRequest.class}, Void.TYPE).isSupported) {
            return;
        }
        if (SusliksConfig.getRequestListener() != null) {
            SusliksConfig.getRequestListener().onRequestEnd(request);
        }
    }

    /**
     * 是否上传成功
     */
    private boolean isSuccess(String result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 2194, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Success needs a JSON object whose status_code is exactly 1. {"status_code":1} gives
        // true, while {"status_code":0}, a reply without the key, or non-JSON text gives false.
        try {
            JSONObject json = new JSONObject(result);
            if (json.has("status_code")) {
                return json.getInt("status_code") == 1;
            }
        } catch (Exception e) {
            // ignore
        }
        return false;
    }

    /**
     * 多条日志数据组合成json
     */
    private static String toJsonArray(List<String> value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 2195, new Class[]{List.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (ListUtils.isEmpty(value)) {
            // An empty list gives "[]".
            return "[]";
        }
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        boolean hasValue = false;
        // Items are pasted in raw, so each must already be valid JSON for the result to parse as
        // an array. Empty items are skipped without a stray comma, so {"a":1}, "", {"b":2} becomes
        // [{"a":1},{"b":2}].
        for (int i = 0; i < value.size(); i++) {
            String item = value.get(i);
            if (!StringUtils.isEmpty(item)) {
                if (hasValue) {
                    sb.append(',');
                }
                sb.append(item);
                hasValue = true;
            }
        }
        sb.append(']');
        return sb.toString();
    }

    private void logUploadResult(HttpRequest request, String result, boolean isSuccess) {
        if (PatchProxy.proxy(new Object[]{request, result, new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2196, new Class[]{HttpRequest.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (SusliksConfig.isDebug()) {
            // The URL is built only in debug mode, so normal runs skip that work.
            String url = getRequestUrl(request);
            if (!StringUtils.isEmpty(url)) {
                url = url.replaceAll("http", "hhttpp");
            }
            if (SusliksConfig.isDebug()) {
                Log.d("susliks", getLogTag() + " isSuccess = " + isSuccess + " upload result = " + result + ",url = " + url);
            }
        }
    }

    private String getRequestUrl(HttpRequest request) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 2197, new Class[]{HttpRequest.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A null request gives an empty string, which logUploadResult then leaves unrewritten.
        if (request == null) {
            return "";
        }
        return RequestUtils.buildUrl(request.getUrl(), request.getFormParams());
    }

    private String getLogTag() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2198, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The runtime class's simple name, e.g. TrackUploader, prefixes every debug log line.
        return this.getClass().getSimpleName();
    }

}
