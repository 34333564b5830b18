/*
 * Builds an OkHttpClient, and optionally a Retrofit instance, from settings gathered in a fluent
 * builder, and wraps them in an ApiClient whose newCall runs requests on that client. build hands
 * the caller's OkHttpClient.Builder to an anonymous ClientFactory, whose createClient applies
 * timeouts, protocols and SSL and then calls back into configure to add the builder's
 * interceptors, cache and redirect policy. When a base URL is set, a RetrofitFactory gets that
 * finished client plus a config asking for Gson and RxJava support. The anonymous callbacks read
 * the builder's fields when they run, not when they are created.
 */
package com.ex.sdk.android.network.client;

import android.text.TextUtils;

import com.ex.sdk.android.network.client.factory.ClientFactory;
import com.ex.sdk.android.network.client.factory.TrustConfig;
import com.ex.sdk.android.network.retrofit.RetrofitConfig;
import com.ex.sdk.android.network.retrofit.RetrofitFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;

/**
 * 网络请求客户端，持有OkHttpClient和Retrofit实例
 */
public class ApiClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Retrofit retrofit;//Retrofit客户端
    private okhttp3.OkHttpClient okHttpClient;//OKHttp客户端
    private boolean debugEnabled;
    private boolean followRedirects;
    private boolean trustAll;//是否信任所有
    private String baseUrl;//请求地址
    private Interceptor[] interceptors;//拦截器集合

    /**
     * Private so instances come only from ApiClientBuilder.build; retrofit is null when no base
     * URL was given.
     */
    private ApiClient(Retrofit retrofit, okhttp3.OkHttpClient okHttpClient, boolean debugEnabled, boolean followRedirects, boolean trustAll, String baseUrl, Interceptor[] interceptors) {

        this.retrofit = retrofit;
        this.okHttpClient = okHttpClient;
        this.debugEnabled = debugEnabled;
        this.followRedirects = followRedirects;
        this.trustAll = trustAll;
        this.baseUrl = baseUrl;
        this.interceptors = interceptors;
    }

    /**
     * 方式调用走我们封装好的OkHttp拦截器
     */
    public Call newCall(Request request) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 1716, new Class[]{Request.class}, Call.class);
        // Requests go through okHttpClient, so they pass through the interceptors, timeouts and
        // SSL settings applied in build.
        return proxy.isSupported ? (Call) proxy.result : this.okHttpClient.newCall(request);
    }

    /**
     * 构建者
     */
    public static class ApiClientBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Retrofit retrofit;//Retrofit客户端
        private OkHttpClient.Builder clientBuilder;//默认OKHttpBuilder
        private boolean debugEnabled;
        private boolean followRedirects;
        private boolean trustAll;
        private String baseUrl;//请求地址
        private Interceptor[] interceptors;//拦截器集合
        private Cache cache;

        {
            // Instance initializer: a new builder starts with debug and redirects on, while
            // trustAll keeps Java's default false and clientBuilder, interceptors and cache start
            // null.
            setDebugEnabled(true);
            setFollowRedirects(true);
        }


        public ApiClientBuilder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public ApiClientBuilder setClientBuilder(OkHttpClient.Builder clientBuilder) {
            this.clientBuilder = clientBuilder;
            return this;
        }

        public ApiClientBuilder setDebugEnabled(boolean debugEnabled) {
            this.debugEnabled = debugEnabled;
            return this;
        }

        public ApiClientBuilder setFollowRedirects(boolean followRedirects) {
            this.followRedirects = followRedirects;
            return this;
        }

        /**
         * Calling with no arguments stores an empty array, which is not null, so configure still
         * takes the interceptor branch and sets the cache.
         */
        public ApiClientBuilder setInterceptors(Interceptor... interceptors) {
            this.interceptors = interceptors;
            return this;
        }

        public ApiClient build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1718, new Class[0], ApiClient.class);
            if (proxy.isSupported) {
                return (ApiClient) proxy.result;
            }
            // The OkHttpClient.Builder is the only required setting; the others have defaults.
            if (this.clientBuilder == null) {
                throw new IllegalArgumentException("GeminiNetWorkClient must build with a OkHttpClient Builder but found null one");
            }
            // createClient calls configure last, through applySsl, so interceptors and the
            // redirect flag are layered onto a client that already has its timeouts, protocols and
            // SSL settings.
            OkHttpClient okHttpClient = new ClientFactory() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public OkHttpClient.Builder configure(OkHttpClient.Builder builder) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 1719, new Class[]{OkHttpClient.Builder.class}, OkHttpClient.Builder.class);
                    if (proxy.isSupported) {
                        return (OkHttpClient.Builder) proxy.result;
                    } else if (ApiClientBuilder.this.interceptors == null) {
                        return builder.followRedirects(ApiClientBuilder.this.followRedirects);
                    } else {
                        // Interceptors are added in array order, which is the order OkHttp runs
                        // application interceptors.
                        for (Interceptor interceptor : ApiClientBuilder.this.interceptors) {
                            builder.addInterceptor(interceptor);
                        }
                        // The cache is set only on this branch; a null value means OkHttp runs
                        // without a response cache.
                        builder.cache(ApiClientBuilder.this.cache);
                        return builder.followRedirects(ApiClientBuilder.this.followRedirects);
                    }
                }

                @Override
                public TrustConfig getTrustConfig() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1720, new Class[0], TrustConfig.class);
                    return proxy.isSupported ? (TrustConfig) proxy.result : new TrustConfig() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public boolean isTrustAll() {
                            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1721, new Class[0], Boolean.TYPE);
                            // Read at call time, so the trustAll value in force when createClient
                            // runs decides whether applySsl installs the custom SSL factory.
                            return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : ApiClientBuilder.this.trustAll;
                        }
                    };
                }
            }.createClient(this.clientBuilder);
            // A null or empty base URL skips Retrofit, leaving the retrofit field as it was, which
            // is null unless an earlier build on this builder created one.
            if (!TextUtils.isEmpty(this.baseUrl)) {
                this.retrofit = new RetrofitFactory() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public RetrofitConfig getConfig() {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1722, new Class[0], RetrofitConfig.class);
                        return proxy.isSupported ? (RetrofitConfig) proxy.result : new RetrofitConfig() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public String getBaseUrl() {
                                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1723, new Class[0], String.class);
                                return proxy.isSupported ? (String) proxy.result : ApiClientBuilder.this.baseUrl;
                            }

                            @Override
                            public boolean usesGson() {
                                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1724, new Class[0], Boolean.TYPE);
                                // Both the Gson and RxJava flags are fixed to true; only the base
                                // URL varies between clients.
                                return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : true;
                            }

                            @Override
                            public boolean usesRxJava() {
                                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1725, new Class[0], Boolean.TYPE);
                                return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : true;
                            }
                        };
                    }

                    @Override
                    public okhttp3.OkHttpClient getClient() {
                        // Retrofit is built on the same client that createClient returned, so
                        // Retrofit calls and newCall share interceptors and connection pool.
                        return okHttpClient;
                    }
                }.createRetrofit();
            }
            // The builder's fields are passed as they are, so the interceptors array is shared
            // with the builder rather than copied.
            return new ApiClient(this.retrofit, okHttpClient, this.debugEnabled, this.followRedirects, this.trustAll, this.baseUrl, this.interceptors);
        }
    }
}
