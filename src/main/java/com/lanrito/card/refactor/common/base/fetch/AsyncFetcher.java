/*
 * Starts a fetch and reports its result or failure to the given callback.
 */
package com.lanrito.card.refactor.common.base.fetch;

import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;

public interface AsyncFetcher<RESP> {
    void fetch(EmptyTaskCallback<RESP> emptyTaskCallback);
}
