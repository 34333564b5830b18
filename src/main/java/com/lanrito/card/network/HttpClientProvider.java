/*
 * Builds the app's ApiClient on top of OkHttp, and every query and form parameter set passes
 * through addSign, which drops any old sign and adds a fresh MD5 sign from SignUtils. The
 * interceptors go to the builder in a fixed list order: signing first, then body logging only when
 * Log2 is enabled, then GrafanaInterceptor for timing reports. NetworkSdk is initialised with the
 * context before the client is built, and its own logging is switched off.
 */
package com.lanrito.card.network;

import android.content.Context;
import android.util.Log;

import com.ex.sdk.android.network.NetworkSdk;
import com.ex.sdk.android.network.client.ApiClient;
import com.ex.sdk.android.network.interceptor.BasicParamsInterceptor;
import com.ex.sdk.common.util.log.Log2;
import com.lanrito.card.network.interceptor.GrafanaInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * HttpClient provider
 */
public class HttpClientProvider {

    public static ApiClient buildClient(Context context) {
        // Sends OkHttp's log lines to Logcat under the tag OkHttp, and BODY level prints request
        // and response lines, headers and bodies.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> logMessage(message));
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Both parameter hooks re-sign the request parameters
        Interceptor paramsInterceptor = new BasicParamsInterceptor.Builder(new BasicParamsInterceptor() {
            @Override
            public Map<String, String> buildQueryParams(Request request, Map<String, String> params) {
                return addSign(params);
            }

            @Override
            public Map<String, String> buildFormParams(Request request, Map<String, String> params) {
                return addSign(params);
            }
        }).build();
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(paramsInterceptor);
        // With Log2 off, no request or response bodies reach Logcat.
        if (Log2.isEnabled()) {
            interceptors.add(interceptor);
        }
        interceptors.add(new GrafanaInterceptor());
        ApiClient.ApiClientBuilder builder = new ApiClient.ApiClientBuilder()
                .setClientBuilder(new OkHttpClient.Builder().followRedirects(true)
                        .connectTimeout(10L, TimeUnit.SECONDS)
                        .readTimeout(10L, TimeUnit.SECONDS)
                        .writeTimeout(10L, TimeUnit.SECONDS))
                .setInterceptors(interceptors.toArray(new Interceptor[0]));
        NetworkSdk.getInstance().init(context);
        NetworkSdk.getInstance().setLogEnabled(false);
        return builder.build();
    }

    private static void logMessage(String message) {
        Log.d("OkHttp", message);
    }

    /**
     * Changes and returns the same map. The old sign is removed first so it is not hashed into the
     * new one, and the TreeMap copy gives SignUtils the keys in alphabetical order; for example
     * {page=1, id=7} is signed as id=7&page=1 followed by the secret.
     */
    private static Map<String, String> addSign(Map<String, String> params) {
        if (params.containsKey("sign")) {
            params.remove("sign");
        }
        params.put("sign", SignUtils.getSign(new TreeMap<>(params)));
        return params;
    }
}
