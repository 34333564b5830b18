/*
 * Builds an HTTP request from this builder's URL, method, headers and body, then turns a
 * successful JSON response into a model object. The synchronous path cancels any earlier call,
 * adds default headers, builds an OkHttp request, runs it on a client made for the base URL, and
 * parses the body. If the fetch strategy allows, it also writes the raw text to the cache store.
 * The asynchronous path hands the builder to the fetch dispatcher and keeps the subscription's
 * disposable. The call and disposable fields are the shared state that the cancel methods release.
 */
package com.ex.sdk.android.network.request;

import android.text.TextUtils;

import com.ex.sdk.android.network.client.ApiClient;
import com.ex.sdk.android.network.fetch.FetchDispatcher;
import com.ex.sdk.android.network.fetch.strategy.FetchStrategy;
import com.ex.sdk.android.network.gson.GsonFactory;
import com.ex.sdk.android.network.http.cache.CacheManager;
import com.ex.sdk.android.network.http.cache.CacheStore;
import com.ex.sdk.android.network.http.model.HttpMethod;
import com.ex.sdk.android.network.http.model.Headers2;
import com.ex.sdk.text.StringUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestBuilder<R extends RequestBuilder<R>> extends BodyRequest<R> {
    /**
     * Holds the latest synchronous call; cancel clears it, so a second cancel does nothing.
     */
    private Call call;
    private Disposable disposable;


    public RequestBuilder() {
        // defaultValue is overridable and is called from the constructor, so an override runs
        // before the subclass's own fields are initialised.
        setBaseUrl(defaultValue());
    }

    public ApiClient buildClient() {
        // A fresh client is built on each call, using whatever base URL is set at that moment.
        return new ApiClient.ApiClientBuilder()
                .setBaseUrl(getBaseUrl())
                .build();
    }

    /**
     * 解析 请求 参数
     * @description Parse And Set Params
     */

    private Request buildRequest() throws Exception {
        // The URL and method are checked before any body is built, so a bad request fails without
        // doing body work.
        if (TextUtils.isEmpty(getUrl())) {
            throw new IllegalArgumentException("网络请求 Url 为空！");
        }
        final HttpMethod method = getMethod();
        if (method == null) {
            throw new IllegalArgumentException("网络请求 Method 为空！");
        }
        final RequestBody requestBody = buildRequestBody();
        final Request.Builder builder = buildRequest(requestBody);
        // Method and body are set together because OkHttp's builder rejects a body on GET and
        // requires one for methods such as POST.
        builder.method(method.methodValue(), requestBody)
                .url(getUrl())
                .tag(getTag());
        // Cache control is applied only when set, leaving OkHttp's default otherwise.
        if (cacheControl != null) {
            builder.cacheControl(cacheControl);
        }
        return builder.build();
    }


    /**
     * 请求方法实现类（同步）
     */

    public <T> T execute(final Class<T> clazz) throws Exception {
        // 清楚任务
        cancel();
        // 添加默认 Headers to Headers
        applyDefaultHeaders();
        // 使用同步请求，会访问网络
        final Request request = buildRequest();
        // The call is stored before executing so that cancel or cancelAll can reach it while it
        // runs.
        call = buildClient().newCall(request);
        Response response = call.execute();
        return parseResponse(response, clazz);
    }


    /**
     * 请求方法实现类（异步）
     */
    public <T> Observable<T> observe(final Class<T> type) {
        final RequestBuilder<R> self = this;
        // Each new subscription overwrites the stored disposable, so dispose reaches only the
        // latest one.
        return FetchDispatcher.fetch(this, type)
                .doOnSubscribe(disposable -> self.setDisposable(disposable));
    }


    private void setDisposable(final Disposable disposable) throws Exception {
        this.disposable = disposable;
    }


    /**
     * 设置 Accept—Language 和 User-Agent
     */

    public void applyDefaultHeaders() {
        final String language = Headers2.getAcceptLanguage();
        if (!TextUtils.isEmpty(language)) {
            addHeader("Accept-Language", language);
        }
        // A User-Agent header the caller already set is kept rather than replaced.
        if (!hasUserAgent()) {
            final String userAgent = Headers2.getUserAgent();
            if (!TextUtils.isEmpty(userAgent)) {
                addHeader("User-Agent", userAgent);
            }
        }
    }

    private boolean hasUserAgent() {
        return !StringUtils.isEmpty((CharSequence) getHeaders().get("User-Agent"));
    }


    /**
     * 解析请求得到的 Json 文件
     */
    public <T> T parseResponse(final Response response, final Class<T> clazz) throws Exception {
        if (response == null || response.body() == null) {
            throw new IOException("Failed to get response's body");
        }
        final ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("Failed to parse response's body to T");
        }
        if (!response.isSuccessful()) {
            // The body is closed before throwing so the connection is released. isSuccessful
            // covers codes 200–299, so a 404 throws "Unexpected response code: 404".
            body.close();
            throw new IOException("Unexpected response code: " + response.code());
        }
        // string() reads the whole body and closes it, so the same string is reused for both the
        // cache and parsing.
        final String responseStr = body.string();
        // Cache Control 如果可读 则 写入 cache
        final FetchStrategy strategy = CacheManager.getStrategy(this);
        // The response is cached only when the strategy deems this request cacheable and also uses
        // the cache.
        if (strategy.isCacheable(this)) {
            if (strategy.usesCache()) {
                CacheStore.getInstance().put(getCacheKey(), responseStr);
            }
        }
        // Convert to Model
        return GsonFactory.newGson().fromJson(responseStr, clazz);
    }


    //****************************************************************************
    //*** Helper Methods
    //****************************************************************************
    public Call getCall() {
        return call;
    }


    // 取消 所有任务
    public void cancelAll() {
        cancel();
        dispose();
    }

    // 取消 Call
    public void cancel() {
        if (call != null) {
            // The call is nulled after cancelling, so a later execute starts clean.
            call.cancel();
            call = null;
        }
    }

    // 取消 观察者
    public void dispose() {
        // The field is not cleared, and the isDisposed check makes repeated dispose calls
        // harmless.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }


    //****************************************************************************
    //*** Child Methods
    //****************************************************************************
    public String defaultValue() {
        return "";
    }

}
