package com.ex.sdk.android.network.http.cache;

/**
 * How a request uses the response cache.
 */
public enum CacheMode {
    /** network only; the response is not cached */
    NO_CACHE,
    /** the cached response only */
    ONLY_CACHE,
    /** the network; the cache when the network fails */
    REQUEST_FAILED_READ_CACHE,
    /** the cache; the network when nothing is cached */
    IF_NONE_CACHE_REQUEST,
    /** the cache first, then the network */
    FIRST_CACHE_THEN_REQUEST
}
