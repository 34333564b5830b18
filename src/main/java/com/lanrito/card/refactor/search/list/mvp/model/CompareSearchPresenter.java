package com.lanrito.card.refactor.search.list.mvp.model;

import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.common.param.TbSearchBuilder;
import com.lanrito.card.refactor.search.list.mvp.SearchListContract;
import com.lanrito.card.refactor.search.list.model.bean.tb.MainSearchTask;
import com.lanrito.card.refactor.search.list.model.remote.common.ListOperationData;
import com.lanrito.card.refactor.search.list.model.remote.common.RecommendSearchListByWordData;
import com.lanrito.card.refactor.search.list.model.remote.compare.PriceCompareOperationData;

import io.reactivex.Observable;

/**
 * Desc: 价格对比 - 对应的 Presenter
 */
public class CompareSearchPresenter extends SearchListPresenter {

    /**
     * Price comparison presenter; it differs from the others only in building comparison data for
     * the platform search.
     */
    public CompareSearchPresenter(SearchListContract.View2 view) {
        super(view);
    }

    @Override
    public Observable<FetchTask> requestRecommendWords(int platform, SearchTabCoordinator tabCoordinator, SearchRequestBuilder builder) {
        return fetchData(new RecommendSearchListByWordData(tabCoordinator, builder));
    }

    @Override
    public Observable<FetchTask> requestTaskResult(MainSearchTask mainTaskData, FetchTask fetchTask, TbSearchBuilder searchBuilder) {
        // Price comparison has no main Taobao task, so callers receive null and must not subscribe
        // to it.
        return null;
    }

    @Override
    public Observable<FetchTask> requestPlatformSearch(int platform, SearchRequestBuilder builder) {
        // The platform argument is unused; the comparison request is built from the builder alone.
        return fetchData(new PriceCompareOperationData(builder));
    }

    @Override
    public Observable<FetchTask> requestSearchList() {
        // Parameters are taken for the current tab's platform, as in the other presenters.
        return fetchData(new ListOperationData(getView().getSearchState(), getView().getTab(getView().getView().getCurrentTab())));
    }

}
