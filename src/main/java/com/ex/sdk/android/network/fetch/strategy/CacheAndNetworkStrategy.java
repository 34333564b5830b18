/*
 * Builds an Observable that reads the cache and then the network on the io scheduler. Each
 * non-null result is emitted, so a subscriber may get up to two items, cached first. It fails with
 * a NullPointerException only when both sources give nothing.
 */
package com.ex.sdk.android.network.fetch.strategy;

import com.ex.sdk.android.network.request.RequestBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class CacheAndNetworkStrategy extends FetchStrategy {

    @Override
    public <T, R extends RequestBuilder<R>> Observable<T> fetch(RequestBuilder<R> builder, Class<T> clazz) {
        return Observable.create((ObservableOnSubscribe<T>) emitter -> dispatch(builder, clazz, emitter))
                .subscribeOn(Schedulers.io());
    }

    private <T, R extends RequestBuilder<R>> void dispatch(RequestBuilder<R> builder, Class<T> clazz, ObservableEmitter<T> emitter) throws Exception {
        try {
            T cacheData = fetchFromCache(builder, clazz);
            emit(emitter, cacheData);
            // The network call runs even when the cache already emitted, so a throw here sends
            // onError after the cached item.
            T networkData = fetchFromNetwork(builder, clazz);
            emit(emitter, networkData);
            if (cacheData == null && networkData == null) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new NullPointerException("data is null"));
                }
            }
        } catch (Throwable e) {
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        } finally {
            // Runs on every path, but after onError has disposed the emitter this completion is
            // not delivered.
            emitter.onComplete();
        }
    }

    @Override
    public boolean usesCache() {
        return true;
    }
}
