/*
 * Tries the network first on the io scheduler and falls back to the cache only when the network
 * call throws. It emits at most one item.
 */
package com.ex.sdk.android.network.fetch.strategy;

import com.ex.sdk.android.network.request.RequestBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class NetworkFirstStrategy extends FetchStrategy {

    @Override
    public <T, R extends RequestBuilder<R>> Observable<T> fetch(RequestBuilder<R> builder, Class<T> clazz) {
        return Observable.create((ObservableOnSubscribe<T>) emitter -> dispatch(builder, clazz, emitter))
                .subscribeOn(Schedulers.io());
    }

    private <T, R extends RequestBuilder<R>> void dispatch(RequestBuilder<R> builder, Class<T> clazz, ObservableEmitter<T> emitter) throws Exception {
        try {
            T data = fetchFromNetwork(builder, clazz);
            if (data != null) {
                emitter.onNext(data);
            } else {
                if (!emitter.isDisposed()) {
                    emitter.onError(new NullPointerException("data is null"));
                }
            }
        } catch (Throwable e) {
            // An exception from builder.execute leads here, and a parsed cache entry is then
            // emitted in place of that failure.
            try {
                T networkData = fetchFromCache(builder, clazz);
                // Cache parse errors are absorbed inside fetchFromCache, so a bad entry lands in
                // this null branch rather than in the inner catch.
                if (networkData != null) {
                    emitter.onNext(networkData);
                } else {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new NullPointerException("data is null"));
                    }
                }
            } catch (Throwable throwable) {
                if (!emitter.isDisposed()) {
                    // Reports the original network exception rather than the cache failure.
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
