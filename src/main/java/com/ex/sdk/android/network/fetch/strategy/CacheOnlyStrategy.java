/*
 * Emits only the cached value for the request, on the io scheduler, and never contacts the
 * network.
 */
package com.ex.sdk.android.network.fetch.strategy;

import com.ex.sdk.android.network.request.RequestBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class CacheOnlyStrategy extends FetchStrategy {

    @Override
    public <T, R extends RequestBuilder<R>> Observable<T> fetch(RequestBuilder<R> builder, Class<T> clazz) {
        return Observable.create((ObservableOnSubscribe<T>) emitter -> dispatch(builder, clazz, emitter))
                .subscribeOn(Schedulers.io());
    }

    private <T, R extends RequestBuilder<R>> void dispatch(RequestBuilder<R> builder, Class<T> clazz, ObservableEmitter<T> emitter) throws Exception {
        try {
            T cacheData = fetchFromCache(builder, clazz);
            emit(emitter, cacheData);
            // fetchFromCache returns null for a missing cache key, an empty stored entry or a
            // parse failure, so each of these ends as a "data is null" error.
            if (cacheData == null) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new NullPointerException("data is null"));
                }
            }
        } catch (Throwable e) {
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        } finally {
            // A completion that follows onError is dropped because onError disposes the emitter.
            emitter.onComplete();
        }
    }

    @Override
    public boolean usesCache() {
        return true;
    }
}
