/*
 * Implements the empty strategy interface and holds only a fetcher of fetch tasks, created with
 * each instance; it declares no methods of its own.
 */
package com.lanrito.card.refactor.clipboard.handler.strategy.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.refactor.clipboard.handler.strategy.ClipboardStrategy;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.common.base.fetch.RxFetcher;

public class ClipboardStrategyImpl implements ClipboardStrategy {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final RxFetcher<FetchTask> resultHolder = new RxFetcher<>();
}
