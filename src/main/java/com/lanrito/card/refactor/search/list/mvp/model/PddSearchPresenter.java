package com.lanrito.card.refactor.search.list.mvp.model;

import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.common.param.TbSearchBuilder;
import com.lanrito.card.refactor.search.list.mvp.SearchListContract;
import com.lanrito.card.refactor.search.list.model.bean.tb.MainSearchTask;
import com.lanrito.card.refactor.search.list.model.remote.common.ListOperationData;
import com.lanrito.card.refactor.search.list.model.remote.common.RecommendSearchListByWordData;
import com.lanrito.card.refactor.search.list.model.remote.pdd.PDDPlatformOperationData;

import io.reactivex.Observable;

/**
 * Desc: 拼多多对应的业务逻辑对应的 Presenter
 */
public class PddSearchPresenter extends SearchListPresenter {

    /**
     * Pinduoduo presenter; it matches the JD one except for the platform search data it builds.
     */
    public PddSearchPresenter(SearchListContract.View2 view) {
        super(view);
    }

    @Override
    public Observable<FetchTask> requestRecommendWords(int platform, SearchTabCoordinator tabCoordinator, SearchRequestBuilder builder) {
        return fetchData(new RecommendSearchListByWordData(tabCoordinator, builder));
    }

    @Override
    public Observable<FetchTask> requestTaskResult(MainSearchTask mainTaskData, FetchTask fetchTask, TbSearchBuilder searchBuilder) {
        // Pinduoduo has no main Taobao task; this returns null, so callers must guard before
        // subscribing.
        return null;
    }

    @Override
    public Observable<FetchTask> requestPlatformSearch(int platform, SearchRequestBuilder builder) {
        // The platform argument is ignored; only the builder goes into the Pinduoduo request.
        return fetchData(new PDDPlatformOperationData(builder));
    }

    @Override
    public Observable<FetchTask> requestSearchList() {
        // Search parameters follow the current tab's platform id, so switching tabs changes what
        // is requested.
        return fetchData(new ListOperationData(getView().getSearchState(), getView().getTab(getView().getView().getCurrentTab())));
    }

}
