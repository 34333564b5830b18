/*
 * Fluent base for describing an HTTP request: URL parts, method, headers, parameters and cache
 * settings. Each setter stores its value and returns this cast to R, so chained calls keep the
 * concrete builder type. The header and parameter containers are created with the object, so the
 * add methods can merge into them without null checks. getUrl resolves the final URL from either
 * the full url or baseUrl plus path.
 */
package com.ex.sdk.android.network.request;

import android.text.TextUtils;

import com.ex.sdk.android.network.http.cache.CacheMode;
import com.ex.sdk.android.network.http.model.Headers2;
import com.ex.sdk.android.network.http.model.HttpMethod;
import com.ex.sdk.android.network.http.model.HttpParams;

import java.util.Map;

import okhttp3.CacheControl;

/**
 * 基本请求配置类
 */
public class BaseRequest<R extends RequestBuilder<R>> {
    /**
     * A full URL here takes precedence over baseUrl and path.
     */
    protected String url;

    protected String baseUrl;
    protected String path;
    protected HttpMethod method;
    /**
     * Headers and params are created eagerly and never reassigned, so every add call merges into
     * the same instance that the getters return.
     */
    protected Headers2 headers = new Headers2();
    protected HttpParams params = new HttpParams();
    protected Object tag;
    protected String cacheKey;
    protected CacheMode cacheMode;
    protected CacheControl cacheControl;
    /**
     * The unchecked cast is only correct when R is the runtime class of this object, as the bound
     * R extends RequestBuilder<R> intends.
     */
    @SuppressWarnings("unchecked")
    public R setUrl(String url) {
        this.url = url;
        return (R) this;
    }

    /**
     * 设置基本Url
     */
    @SuppressWarnings("unchecked")
    public R setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return (R) this;
    }

    /**
     * 设置相对路径
     */
    @SuppressWarnings("unchecked")
    public R setPath(String path) {
        this.path = path;
        return (R) this;
    }

    /**
     * 设置缓存功能
     */
    @SuppressWarnings("unchecked")
    public R setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /**
     * 设置http请求方式
     */
    @SuppressWarnings("unchecked")
    public R setMethod(HttpMethod method) {
        this.method = method;
        return (R) this;
    }

    /**
     * 设置请求头键值对
     */
    @SuppressWarnings("unchecked")
    public R headers(Headers2 headerModel) {
        // Merges the given headers into the existing set rather than replacing the set.
        this.headers.put(headerModel);
        return (R) this;
    }

    /**
     * 添加请求头
     */
    @SuppressWarnings("unchecked")
    public R addHeader(String key, String value) {
        this.headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R addParams(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R addParams(Map<String, Object> params) {
        this.params.put(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R addParam(String key, String value) {
        this.params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R addIntParam(String key, int value) {
        // The int is boxed, so it is stored as an Integer rather than as the String the addParam
        // path uses.
        this.params.put(key, Integer.valueOf(value));
        return (R) this;
    }


    public String getBaseUrl() {
        return baseUrl;
    }

    public String getPath() {
        return path;
    }

    /**
     * When url is null or empty, baseUrl and path are joined by plain concatenation with no slash
     * handling. For example, "base/" and "v1/x" give "base/v1/x". An unset part becomes the text
     * "null" in the result.
     */
    public String getUrl() {
        if (TextUtils.isEmpty(url)) {
            return this.getBaseUrl()+ this.getPath();
        }

        return url;
    }

    public Object getTag() {
        return this.tag;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public HttpMethod getMethod() {
        return this.method;
    }

    public HttpParams getParams() {
        return params;
    }


    public Headers2 getHeaders() {
        return headers;
    }
}
