/*
 * Emits the cached value if one parses and otherwise falls back to the network, all on the io
 * scheduler. At most one item is emitted per source that is reached.
 */
package com.ex.sdk.android.network.fetch.strategy;

import com.ex.sdk.android.network.request.RequestBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class CacheFirstStrategy extends FetchStrategy {

    @Override
    public <T, R extends RequestBuilder<R>> Observable<T> fetch(RequestBuilder<R> builder, Class<T> clazz) {
        return Observable.create((ObservableOnSubscribe<T>) emitter -> dispatch(builder, clazz, emitter))
                .subscribeOn(Schedulers.io());
    }

    private <T, R extends RequestBuilder<R>> void dispatch(RequestBuilder<R> builder, Class<T> clazz, ObservableEmitter<T> emitter) throws Exception {
        try {
            T data = fetchFromCache(builder, clazz);
            emit(emitter, data);
            if (data == null) {
                data = fetchFromNetwork(builder, clazz);
                emit(emitter, data);
            }
            // Still null here only when both the cache and the network returned nothing.
            if (data == null) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new NullPointerException("data is null"));
                }
            }
        } catch (Throwable e) {
            // Any throw, such as one from the network call, leads to one more builder.execute
            // attempt; a null result from it completes with no item and no error.
            try {
                T result = builder.execute(clazz);
                emit(emitter, result);
            } catch (Throwable throwable) {
                if (!emitter.isDisposed()) {
                    // Reports the first failure, not the one from this second attempt.
                    emitter.onError(e);
                }
            }
        } finally {
            emitter.onComplete();
        }
    }

    @Override
    public boolean usesCache() {
        return true;
    }
}
