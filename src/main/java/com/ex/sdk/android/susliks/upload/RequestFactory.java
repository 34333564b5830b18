/*
 * Builds the HTTP requests for the uploader: text-log uploads go to the log host, and ad click and
 * ad exposure logs go to the API host. Each public builder picks a host through a getter that a
 * JVM system property can override, then starts a request with buildRequest and fills in a path,
 * parameters and body. Every method first asks PatchProxy whether a patch replaces it, and returns
 * the patched result when isSupported is set.
 */
package com.ex.sdk.android.susliks.upload;

import com.ex.android.http.request.HttpRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RequestFactory {

    private static String logBaseUrl = "https://log.tracker.example/";
    private static String apiBaseUrl = "https://api.tracker.example/";
    public static ChangeQuickRedirect changeQuickRedirect;

    // 日志上传地址
    private static String getLogBaseUrl() {
        // The system property is read on every call, so setting it at any time redirects later
        // uploads; when unset, the built-in log host is used.
        return System.getProperty("ex.susliks.log_base_url", logBaseUrl);
    }

    // 广告上传地址
    private static String getApiBaseUrl() {
        return System.getProperty("ex.susliks.api_base_url", apiBaseUrl);
    }


    private static HttpRequest buildRequest(String host, String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{host, path}, null, changeQuickRedirect, true, 2184, new Class[]{String.class, String.class}, HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        }
        return HttpRequest.fromHostPathBody(host, path);
    }

    public static HttpRequest buildUploadRequest(String data, boolean compress, boolean sync) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data, new Byte(compress ? (byte) 1 : (byte) 0), new Byte(sync ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 2185, new Class[]{String.class, Boolean.TYPE, Boolean.TYPE}, HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        }
        // sync picks the path: true posts to log/syncUp and false to log/up. TrackUploader passes
        // its isTextLogRetry flag here.
        HttpRequest request = buildRequest(getLogBaseUrl(), sync ? "log/syncUp" : "log/up");
        request.setType(3);
        if (compress) {
            // This marker must match the body. TrackUploader sets compress to true only when data
            // is the Snappy and Base64 text from UrlCodec.compress.
            request.addEncodedParam("Content-Encoding", "snappy");
        }
        request.setBody(data);
        return request;
    }

    public static HttpRequest buildAdClickRequest(String log) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{log}, null, changeQuickRedirect, true, 2186, new Class[]{String.class}, HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        }
        HttpRequest request = buildRequest(getApiBaseUrl(), "v2/ad/cpc/click");
        // Ad logs travel as the ad_list parameter holding the whole JSON array, not as a request
        // body.
        request.addParam("ad_list", log);
        return request;
    }

    public static HttpRequest buildAdExposureRequest(String log) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{log}, null, changeQuickRedirect, true, 2187, new Class[]{String.class}, HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        }
        // Same shape as the click request, differing only in path.
        HttpRequest request = buildRequest(getApiBaseUrl(), "v2/ad/cpc/exposure");
        request.addParam("ad_list", log);
        return request;
    }
}
