package com.lanrito.card.refactor.search.list.mvp.model;

import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.search.base.presenter.BaseSearchPresenter;
import com.lanrito.card.refactor.search.list.mvp.SearchListContract;

import io.reactivex.Observable;

/**
 * 搜索详情列表基类
 *
 */
public abstract class SearchListPresenter extends BaseSearchPresenter<SearchListContract.View2, FetchTask> implements SearchListContract.Presenter {

    /**
     * All platform presenters share this base so reload behaves the same on every platform.
     */
    public SearchListPresenter(SearchListContract.View2 view) {
        super(view);
    }

    /**
     * 显示加载提示并重新加载列表
     */
    @Override
    public Observable<FetchTask> reloadSearchList(FetchTask task) {
        // The loading hint is shown before the fetch starts, so the user sees it even when the
        // fetch fails at once.
        getView().showLoading();
        return fetchData(task);
    }

}
