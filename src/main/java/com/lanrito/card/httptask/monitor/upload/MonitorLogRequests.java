/*
 * Builds the request objects that carry monitoring logs to the log collector. Both public builders
 * share the same steps. They compress the JSON body when asked and create a request for the base
 * URL and a path, then set type 3. They add a snappy Content-Encoding param when compressing and
 * attach the body. They differ only in path: argus uploads use log/argus/up and tower uploads use
 * TOWER_UPLOAD_PATH.
 */
package com.lanrito.card.httptask.monitor.upload;

import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.android.susliks.upload.UrlCodec;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MonitorLogRequests {

    /**
     * Default value only. getBaseUrl returns the JVM system property card.monitor.base_url when it
     * is set, and it reads that property on every build, so a change to the property applies to
     * the next request.
     */
    private static String baseUrl = "https://log.collector.example/";
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TOWER_UPLOAD_PATH = "log/tower/up";

    private static String getBaseUrl() {
        return System.getProperty("card.monitor.base_url", baseUrl);
    }

    private static HttpRequest buildRequest(String baseUrl, String path) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{baseUrl, path}, null, changeQuickRedirect, true, 5992, new Class[]{String.class, String.class}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        return HttpRequest.fromHostPathBody(baseUrl, path);
    }

    public static HttpRequest buildArgusUpload(String json, boolean compress) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, only to pass it through
        // PatchProxy.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, new Byte(compress ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5993, new Class[]{String.class, Boolean.TYPE}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        // Encoding happens before the request exists, so the body attached below is already in its
        // final form.
        String encodeIfNeeded = encodeIfNeeded(json, compress);
        HttpRequest buildRequest = buildRequest(getBaseUrl(), "log/argus/up");
        buildRequest.setType(3);
        // The Content-Encoding param is added only together with a compressed body, so the param
        // and the body encoding always agree.
        if (compress) {
            buildRequest.addEncodedParam("Content-Encoding", "snappy");
        }
        buildRequest.setBody((Object) encodeIfNeeded);
        return buildRequest;
    }

    public static HttpRequest buildTowerUpload(String json, boolean compress) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, new Byte(compress ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5994, new Class[]{String.class, Boolean.TYPE}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        String encodeIfNeeded = encodeIfNeeded(json, compress);
        HttpRequest buildRequest = buildRequest(getBaseUrl(), TOWER_UPLOAD_PATH);
        buildRequest.setType(3);
        if (compress) {
            buildRequest.addEncodedParam("Content-Encoding", "snappy");
        }
        buildRequest.setBody((Object) encodeIfNeeded);
        return buildRequest;
    }

    private static String encodeIfNeeded(String json, boolean compress) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, new Byte(compress ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5995, new Class[]{String.class, Boolean.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // UrlCodec.compress is applied only when compress is true; otherwise the JSON string is
        // returned unchanged.
        return compress ? UrlCodec.compress(json) : json;
    }

}
