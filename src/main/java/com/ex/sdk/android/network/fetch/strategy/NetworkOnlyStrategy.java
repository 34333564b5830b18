/*
 * Performs a single network request on the io scheduler and emits either the result or an error.
 * It never reads the cache, as usesCache reports.
 */
package com.ex.sdk.android.network.fetch.strategy;

import com.ex.sdk.android.network.request.RequestBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class NetworkOnlyStrategy extends FetchStrategy {

    @Override
    public <T, R extends RequestBuilder<R>> Observable<T> fetch(RequestBuilder<R> builder, Class<T> clazz) {
        return Observable.create((ObservableOnSubscribe<T>) emitter -> dispatch(builder, clazz, emitter))
                .subscribeOn(Schedulers.io());
    }

    private <T, R extends RequestBuilder<R>> void dispatch(RequestBuilder<R> builder, Class<T> clazz, ObservableEmitter<T> emitter) throws Exception {
        try {
            T networkData = fetchFromNetwork(builder, clazz);
            if (networkData != null) {
                emitter.onNext(networkData);
            } else {
                // A null parsed result is turned into an error so that subscribers do not see an
                // empty completion.
                if (!emitter.isDisposed()) {
                    emitter.onError(new NullPointerException("data is null"));
                }
            }
        } catch (Throwable e) {
            // The exception from fetchFromNetwork is forwarded unchanged, and a disposed
            // subscriber receives nothing.
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        } finally {
            // onComplete runs on every path but takes effect only after a successful emission.
            emitter.onComplete();
        }
    }

    @Override
    public boolean usesCache() {
        return false;
    }
}
