package com.lanrito.card.httptask;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.HttpRequestTask;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.user.login2.AccountUtil;
import com.lanrito.card.httptask.commonparams.CommonParamsManager;
import com.lanrito.sqkb.component.core.app.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds every request the app sends to its own server.
 * <p>
 * The server's base address is a setting, never a host written here: the system property
 * {@link #PROP_BASE_URL} wins (tests, debug runs), then a base address saved in the app settings
 * (the debug tools' server switch), then the string resource {@code card_api_base_url}.
 * Every request carries the common params of {@link CommonParamsManager} and, when signed in, the
 * account's token in the Authorization header (as CardNetworkRequest sends it).
 */
public class HttpTaskFactory {

    public static final String PROP_BASE_URL = "card.api.base_url";

    /** The app's id on its server (the build's sdk id). */
    public static final String CLIENT_ID = String.valueOf(AppConfig.sdkId);

    /** User agent the app's own pages announce: device, system and app version. */
    public static final String USER_AGENT = "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; "
            + Build.MODEL + ") card/" + AppConfig.versionName;

    public static final String PARAM_PAGE = "page";
    public static final String PARAM_PAGE_SIZE = "page_size";

    /**
     * The base address of the app's server, always ending with "/", or "" when no setting names
     * one.
     */
    public static String getBaseUrl() {
        String url = System.getProperty(PROP_BASE_URL);
        if (TextUtils.isEmpty(url)) {
            url = CpApp.getAppSettings().getApiBaseUrl();
        }
        if (TextUtils.isEmpty(url)) {
            Context context = CpApp.getAppContext();
            url = context == null ? "" : context.getString(R.string.card_api_base_url);
        }
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * A form request (sent as GET) to {@code path} on the app's server, with the common params.
     */
    public static HttpRequest createRequest(String path) {
        HttpRequest request = HttpRequest.fromHostPath(getBaseUrl(), path);
        addBaseParams(request);
        return request;
    }

    /**
     * A body request (sent as POST, params as form) to {@code path}, with the common params.
     */
    public static HttpRequest newPostRequest(String path) {
        HttpRequest request = HttpRequest.fromHostPathBody(getBaseUrl(), path);
        addBaseParams(request);
        return request;
    }

    /**
     * A paged form request: {@code page} counts from the index the caller passes.
     */
    public static HttpRequest newPageRequest(String path, int page, int pageSize) {
        HttpRequest request = createRequest(path);
        addPageParams(request, page, pageSize);
        return request;
    }

    /**
     * A request with only the device id params, for the device endpoints.
     */
    public static HttpRequest createDeviceRequest(String path) {
        HttpRequest request = HttpRequest.fromHostPath(getBaseUrl(), path);
        request.addParams(toStringMap(CommonParamsManager.getInstance().getDeviceIdParams()));
        addBaseParams(request);
        return request;
    }

    /**
     * A request with only the device's id params and the signed-in account's token, without the
     * other common params.
     */
    public static HttpRequest newSimpleRequest(String path) {
        HttpRequest request = HttpRequest.fromHostPath(getBaseUrl(), path);
        request.addParams(toStringMap(CommonParamsManager.getInstance().getDeviceIdParams()));
        addToken(request);
        return request;
    }

    /**
     * Sends a request whose answer nobody waits for (statistics, reports).
     */
    public static void execute(HttpRequest request) {
        if (request == null) {
            return;
        }
        HttpRequestTask task = new HttpRequestTask(request);
        task.execute();
    }

    /**
     * Adds the app's common params (client, device, channel, install state) and the signed-in
     * account's token to the request.
     */
    public static void addBaseParams(HttpRequest request) {
        if (request == null) {
            return;
        }
        addToken(request);
        CommonParamsManager manager = CommonParamsManager.getInstance();
        request.addParams(toStringMap(manager.getBaseParams()));
        request.addParams(toStringMap(manager.getAppInstallParams()));
    }

    /** The signed-in account's token as the request's Authorization header (encoded params are sent as headers). */
    private static void addToken(HttpRequest request) {
        String token = AccountUtil.getToken2();
        if (!TextUtils.isEmpty(token)) {
            request.addEncodedParam("Authorization", "Bearer " + token);
        }
    }

    public static void addPageParams(HttpRequest request, int page, int pageSize) {
        if (request == null) {
            return;
        }
        request.addParam(PARAM_PAGE, String.valueOf(page));
        request.addParam(PARAM_PAGE_SIZE, String.valueOf(pageSize));
    }

    private static Map<String, String> toStringMap(Map<String, Object> params) {
        Map<String, String> map = new HashMap<>();
        if (params == null) {
            return map;
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            map.put(entry.getKey(), value == null ? null : String.valueOf(value));
        }
        return map;
    }
}
