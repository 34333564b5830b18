package com.ex.sdk.android.network.http.cache;

import com.ex.sdk.android.network.fetch.strategy.CacheAndNetworkStrategy;
import com.ex.sdk.android.network.fetch.strategy.CacheFirstStrategy;
import com.ex.sdk.android.network.fetch.strategy.CacheOnlyStrategy;
import com.ex.sdk.android.network.fetch.strategy.FetchStrategy;
import com.ex.sdk.android.network.fetch.strategy.NetworkFirstStrategy;
import com.ex.sdk.android.network.fetch.strategy.NetworkOnlyStrategy;
import com.ex.sdk.android.network.request.RequestBuilder;

/**
 * Picks the fetch strategy of a request from its cache mode.
 */
public class CacheManager {

    public static <R extends RequestBuilder<R>> FetchStrategy getStrategy(RequestBuilder<R> builder) {
        CacheMode mode = builder == null ? null : builder.getCacheMode();
        if (mode == null) {
            return new NetworkOnlyStrategy();
        }
        switch (mode) {
            case ONLY_CACHE:
                return new CacheOnlyStrategy();
            case REQUEST_FAILED_READ_CACHE:
                return new NetworkFirstStrategy();
            case IF_NONE_CACHE_REQUEST:
                return new CacheFirstStrategy();
            case FIRST_CACHE_THEN_REQUEST:
                return new CacheAndNetworkStrategy();
            case NO_CACHE:
            default:
                return new NetworkOnlyStrategy();
        }
    }
}
