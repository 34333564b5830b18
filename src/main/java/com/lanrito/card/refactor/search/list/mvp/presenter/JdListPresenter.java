/*
 * Loads and renders the JD search result list for the presenter's view. A full refresh zips four
 * model requests and merges them into one SearchListState on the main thread. It also remembers
 * the platform operation carried by one of those requests. The filter and pull-to-refresh paths
 * re-request only the search page. Both the full refresh and the filter path put the remembered
 * operation as a banner at the head of the items, so the filter path shows a banner only after a
 * full refresh has stored one.
 */
package com.lanrito.card.refactor.search.list.mvp.presenter;

import com.ex.sdk.util.ListUtils;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.common.rx.RxTransformers;
import com.lanrito.card.refactor.search.base.observer.BaseViewObserver;
import com.lanrito.card.refactor.search.common.configuration.ui.InterfaceStatus;
import com.lanrito.card.refactor.search.common.param.JdSearchBuilder;
import com.lanrito.card.refactor.search.list.model.bean.jd.JDPlatformOperation;
import com.lanrito.card.refactor.search.list.model.remote.jd.SearchCouponJDListByWordData;
import com.lanrito.card.refactor.search.list.model.ui.SearchListState;
import com.lanrito.card.refactor.search.list.model.ui.common.ListDataMark;
import com.lanrito.card.refactor.search.list.model.ui.common.ListDataMarkManager;
import com.lanrito.card.refactor.search.list.mvp.SearchListContract;
import com.lanrito.card.refactor.search.list.mvp.model.JdSearchPresenter;
import com.lanrito.card.refactor.search.helper.TypeConverter;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 京东列表相关逻辑
 */

public class JdListPresenter extends SearchListBasePresenter {

    /**
     * Written only by combineResults on a full refresh and read by addPlatformBanner on both the
     * refresh and filter paths, so it keeps the last refreshed value until the next refreshView.
     */
    private JDPlatformOperation platformOperation;

    public JdListPresenter(SearchListContract.ListView2 listView2) {
        super(listView2);
    }

    /**
     * Each call builds a new JdSearchPresenter bound to this presenter; getModeler also goes
     * through here, so it never returns a shared instance.
     */
    public SearchListContract.Presenter createPresenter() {
        return new JdSearchPresenter(this);
    }

    /**
     * 刷新view
     */
    @Override
    public void refreshView() {
        getEntranceConfig().addFlag(32);
        reset();
        // zip waits for one item from each of the four sources before calling combineResults, so
        // the view is rendered once per refresh and only after every request has emitted; the
        // merged state is then moved to the main thread for rendering.
        Observable.zip(buildZipSource(), getModel().requestRecommendWords(1574993244,
                getSearchState(), getTab(getView2().getCurrentTab())), getModel()
                .requestPlatformSearch(1576498580,
                        getTab(getView2().getCurrentTab())), getModel().requestSearchList(), (task1, task2, task3, task4) -> combineResults(task1, task2, task3
                , task4)).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseViewObserver<SearchListState>() {

            @Override
            public void handleSubscribe(Disposable disposable) {
                // Registering the subscription lets it be disposed together with the presenter's
                // other subscriptions.
                addDisposable(disposable);
            }

            @Override
            public void handleData(SearchListState searchListState) {
                renderSearchState(searchListState);
            }
        });
    }

    // task3 carries the JD platform operations, the others fill the list state
    private SearchListState combineResults(FetchTask task1, FetchTask task2, FetchTask task3,
            FetchTask task4) throws Exception {
        SearchListState searchListState = new SearchListState();
        applyFetchResults(task1, task2, task4, searchListState);
        List<ListDataMarkManager> marks = searchListState.getItems();
        // The banner is added only when the list has usable data, and LESS_RESULT is promoted to
        // SUCCESS. For example, status LESS_RESULT with items [a, b] and a stored operation op1
        // ends as SUCCESS with [banner op1, a, b].
        if (searchListState.getInterfaceStatus() == InterfaceStatus.LESS_RESULT || searchListState.getInterfaceStatus() == InterfaceStatus.SUCCESS) {
            platformOperation = (JDPlatformOperation) TypeConverter.cast(task3.takeData(),
                    JDPlatformOperation.class);
            addPlatformBanner(marks);
            searchListState.setInterfaceStatus(InterfaceStatus.SUCCESS);
            searchListState.setItems(marks);
        }
        return searchListState;
    }

    private Observable<FetchTask> buildZipSource() {
        return getModel().reloadSearchList(buildRequest());
    }

    @Override
    public void setFilterVisible(boolean isUp) {
        resetPartial();
        // resetPartial runs before the reload, and the parsed page reaches renderRecommend
        // together with the isUp flag passed in.
        buildZipSource().map(fetchTask -> parsePage(fetchTask))
                .compose(RxTransformers.ioMainTransformer()).subscribe(new BaseViewObserver<SearchListState>() {
            @Override
            public void handleSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void handleData(SearchListState searchListState) {
                renderRecommend(isUp, searchListState);
            }
        });
    }

    private SearchListState parsePage(FetchTask searchCouponJDListByWordData) throws Exception {
        SearchListState searchListState = new SearchListState();
        applyRecommendResults(searchCouponJDListByWordData, searchListState);
        List<ListDataMarkManager> marks = searchListState.getItems();
        // This is the same promotion as in combineResults, but it uses the operation stored by the
        // last full refresh rather than fetching a new one. If none was stored, the status still
        // changes but no banner is inserted.
        if (searchListState.getInterfaceStatus() == InterfaceStatus.LESS_RESULT || searchListState.getInterfaceStatus() == InterfaceStatus.SUCCESS) {
            addPlatformBanner(marks);
            searchListState.setInterfaceStatus(InterfaceStatus.SUCCESS);
            searchListState.setItems(marks);
        }
        return searchListState;
    }

    private void addPlatformBanner(List<ListDataMarkManager> marks) {
        Oper platformOper = getBannerOperation(platformOperation);
        if (platformOper != null) {
            // Index 0 places the banner ahead of every result item.
            marks.add(0, ListDataMarkManager.create().setDataMark(ListDataMark.UI_PLATFORM_BANNER)
                    .setPayload(platformOper));
        }
    }

    @Override
    public void setRefreshing(boolean showLoading) {
        // Unlike the other two paths, no reset runs first and no banner is added; the state goes
        // straight to renderView.
        getModel().reloadSearchList(buildRequest())
                .map(fetchTask -> parseRefresh(fetchTask))
                .compose(RxTransformers.ioMainTransformer())
                .subscribe(new BaseViewObserver<SearchListState>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void handleData(SearchListState searchListState) {
                        renderView(searchListState);
                    }
                });
    }

    private SearchListState parseRefresh(FetchTask fetchTask) throws Exception {
        SearchListState searchListState = new SearchListState();
        applyRecommendResults(fetchTask, searchListState);
        return searchListState;
    }

    /**
     * A new request is built on each call, so it reads the current tab and requestCount as they
     * stand when the reload starts.
     */
    private FetchTask buildRequest() {
        // The params of the current tab ask for page requestCount and are converted to
        // JdSearchBuilder.
        return new SearchCouponJDListByWordData(getSearchState(), (JdSearchBuilder) TypeConverter.cast(
                getTab(getView2().getCurrentTab()).setPageNum(requestCount), JdSearchBuilder.class));
    }

    @Override
    public SearchListContract.Presenter getModeler() {
        return createPresenter();
    }

    private Oper getBannerOperation(JDPlatformOperation platformOperation) {
        // Returns the first entry of the stored operations list, or null when no operation has
        // been stored yet.
        return platformOperation != null ? ListUtils.get(platformOperation.getJdPlatformOperations(), 0) : null;
    }
}
