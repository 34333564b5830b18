/*
 * Shared base for the fetch strategies: subclasses wrap fetchFromNetwork and fetchFromCache in an
 * Observable, and emit filters out null so a missing value never reaches onNext. Cache reads look
 * up the stored JSON string by the request's cache key and parse it with Gson into the requested
 * class.
 */
package com.ex.sdk.android.network.fetch.strategy;

import android.text.TextUtils;

import com.ex.sdk.android.network.gson.GsonFactory;
import com.ex.sdk.android.network.http.cache.CacheStore;
import com.ex.sdk.android.network.request.RequestBuilder;
import com.ex.sdk.android.debug.DebugSwitch;
import com.ex.sdk.text.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.IOException;

/**
 * Base class of the network / cache fetch strategies.
 */
public abstract class FetchStrategy {

    public abstract <T, R extends RequestBuilder<R>> Observable<T> fetch(RequestBuilder<R> builder, Class<T> clazz);

    public abstract boolean usesCache();

    public <T, R extends RequestBuilder<R>> T fetchFromNetwork(RequestBuilder<R> builder, Class<T> clazz) throws Exception {
        T result;
        try {
            result = builder.execute(clazz);
        } catch (Exception e) {
            // Failures are always rethrown; the stack trace is printed only when the debug switch
            // is on.
            if (DebugSwitch.isEnabled()) {
                e.printStackTrace();
            }
            throw e;
        }
        return result;
    }

    public <T, R extends RequestBuilder<R>> T fetchFromCache(RequestBuilder<R> builder, Class<T> clazz) {
        // A null builder or an empty cache key means the request has no cache entry, so it counts
        // as a miss.
        if (!isCacheable(builder)) {
            return null;
        }
        String data = CacheStore.getInstance().get(builder.getCacheKey());
        T result = null;
        try {
            result = parseJson(data, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public <T, R extends RequestBuilder<R>> boolean isCacheable(RequestBuilder<R> builder) {
        return builder != null && !TextUtils.isEmpty(builder.getCacheKey());
    }

    private <T> T parseJson(String data, Class<T> clazz) throws Exception {
        if (StringUtils.isEmpty(data)) {
            throw new IOException("Failed to parse response's body to T");
        }
        return GsonFactory.newGson().fromJson(data, clazz);
    }

    public <T> void emit(ObservableEmitter emitter, T data) {
        // RxJava 2 rejects null in onNext, so null results are skipped and callers decide how to
        // report them.
        if (data != null) {
            emitter.onNext(data);
        }
    }
}
