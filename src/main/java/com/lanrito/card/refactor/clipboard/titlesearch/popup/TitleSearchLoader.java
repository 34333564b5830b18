/*
 * Starts a single fetch of a WakeUpRedpackTask through an RxFetcher when load is called. The
 * subscribing observer has empty data and subscribe handlers, so the fetched result is not passed
 * on anywhere. The presenter passed to the constructor is not kept. TitleSearchPresenter.loadData
 * is the caller of load.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.popup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.refactor.clipboard.titlesearch.wakeup.WakeUpRedpackTask;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.common.base.fetch.RxFetcher;
import com.lanrito.card.refactor.search.base.observer.BaseViewObserver;

import io.reactivex.disposables.Disposable;

public class TitleSearchLoader {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the RxFetcher created once per loader; each load call issues a new fetch on it.
     */
    private final RxFetcher<FetchTask> resultHolder;

    public TitleSearchLoader(TitleSearchPresenter presenter) {
        this.resultHolder = new RxFetcher<>();
    }

    public void load() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19742, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each call makes a new task and a new observer, so repeated loads start independent
        // fetches.
        this.resultHolder.fetch(new WakeUpRedpackTask()).subscribe(new BaseViewObserver<FetchTask>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleData(FetchTask fetchTask) {
            }

            @Override
            public void handleSubscribe(Disposable disposable) {
            }
        });
    }
}
