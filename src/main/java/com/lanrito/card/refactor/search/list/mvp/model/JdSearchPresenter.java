package com.lanrito.card.refactor.search.list.mvp.model;

import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.common.param.TbSearchBuilder;
import com.lanrito.card.refactor.search.list.mvp.SearchListContract;
import com.lanrito.card.refactor.search.list.model.bean.tb.MainSearchTask;
import com.lanrito.card.refactor.search.list.model.remote.common.ListOperationData;
import com.lanrito.card.refactor.search.list.model.remote.common.RecommendSearchListByWordData;
import com.lanrito.card.refactor.search.list.model.remote.jd.JDPlatformOperationData;

import io.reactivex.Observable;

/**
 * Desc: 京东对应的业务逻辑对应的 Presenter
 */
public class JdSearchPresenter extends SearchListPresenter {

    /**
     * JD presenter; it reuses the shared list and recommend-word requests and differs only in its
     * platform search data.
     */
    public JdSearchPresenter(SearchListContract.View2 view) {
        super(view);
    }

    @Override
    public Observable<FetchTask> requestRecommendWords(int platform, SearchTabCoordinator tabCoordinator, SearchRequestBuilder builder) {
        return fetchData(new RecommendSearchListByWordData(tabCoordinator, builder));
    }

    @Override
    public Observable<FetchTask> requestTaskResult(MainSearchTask mainTaskData, FetchTask fetchTask, TbSearchBuilder searchBuilder) {
        // JD has no main Taobao task, so this returns null; callers must check for null before
        // subscribing.
        return null;
    }

    @Override
    public Observable<FetchTask> requestPlatformSearch(int platform, SearchRequestBuilder builder) {
        // The platform and tab arguments are ignored here; only the builder reaches the JD
        // request.
        return fetchData(new JDPlatformOperationData(builder));
    }

    @Override
    public Observable<FetchTask> requestSearchList() {
        // Parameters are read for the current tab's platform, so the tab must be set before the
        // list is requested.
        return fetchData(new ListOperationData(getView().getSearchState(), getView().getTab(getView().getView().getCurrentTab())));
    }

}
