/*
 * Describes one HTTP fetch: its request, task id, result class and cache settings, and holds the
 * parsed response. By default caching and forced refresh are off.
 */
package com.lanrito.card.refactor.common.base.fetch;

import com.ex.android.http.request.HttpRequest;

public interface FetchTask<RESP> {

    default void preprocess(RESP resp) {
    }

    default boolean isForceRefresh() {
        return false;
    }

    default int getCacheTime() {
        return 0;
    }

    default boolean isCacheable() {
        return false;
    }

    HttpRequest takeFetchTaskParams();

    int takeWhat();

    Class<RESP> takeResultClass();

    void putData(RESP rawData);

    RESP takeData();
}
