/*
 * Supplies suggestion data to the presenter by handing the request straight to the fetchData
 * method inherited from BaseSearchPresenter.
 */
package com.lanrito.card.refactor.search.suggest.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.search.base.presenter.BaseSearchPresenter;
import com.lanrito.card.refactor.search.suggest.SuggestContract;
import com.lanrito.card.refactor.search.suggest.model.SearchSuggestRemoteData;

import io.reactivex.Observable;

public class SuggestModelImpl extends BaseSearchPresenter<SuggestContract.SuggestPresenter, FetchTask> implements SuggestContract.SuggestModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SuggestModelImpl(SuggestContract.SuggestPresenter searchPresenter) {
        super(searchPresenter);
    }

    @Override
    public Observable<FetchTask> fetchSuggest(SearchSuggestRemoteData searchSuggestResultClass) {
        // If a Robust patch handles this call, it supplies the Observable instead.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{searchSuggestResultClass}, this, changeQuickRedirect, false, 21305, new Class[]{SearchSuggestRemoteData.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        // The request object is cast to FetchTask and passed as the task to fetch, so a
        // SearchSuggestRemoteData must be a FetchTask at runtime or the cast throws
        // ClassCastException.
        return fetchData((FetchTask) searchSuggestResultClass);
    }
}
