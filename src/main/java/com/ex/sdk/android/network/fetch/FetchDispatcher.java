package com.ex.sdk.android.network.fetch;

import com.ex.sdk.android.network.http.cache.CacheManager;
import com.ex.sdk.android.network.request.RequestBuilder;

import io.reactivex.Observable;

/**
 * Entry point that hands a request to the fetch strategy the cache manager picks for it.
 */
public class FetchDispatcher {

    /**
     * 根据请求配置，获取对应的网络、缓存异步请求流
     *
     * @param builder Request builder
     * @param clazz   Result class type
     * @param <T>     Result type
     * @return Network and cache Observable
     */
    public static <T, R extends RequestBuilder<R>> Observable<T> fetch(RequestBuilder<R> builder, Class<T> clazz) {
        // The strategy is chosen per request from the builder, so the same builder decides both
        // which strategy runs and what it reads and calls.
        return CacheManager.getStrategy(builder).fetch(builder, clazz);
    }
}
