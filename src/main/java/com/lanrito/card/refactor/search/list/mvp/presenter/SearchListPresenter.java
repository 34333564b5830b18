/*
 * Drives a search result list: a full refresh zips four model requests into one SearchListState,
 * while the filter refresh and load-more paths request only the list page again. Each pipeline
 * builds a fresh SearchListState from FetchTask results, registers its subscription through
 * addDisposable and passes the state to a different render method. The platformOperation field is
 * written only by the full refresh and read by both refresh paths to put its first operation at
 * the top of the list. Each list request takes its page number from requestCount at the moment the
 * request is built.
 */
package com.lanrito.card.refactor.search.list.mvp.presenter;

import com.ex.sdk.util.ListUtils;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.common.mvp.Contract;
import com.lanrito.card.refactor.common.rx.RxTransformers;
import com.lanrito.card.refactor.search.base.observer.BaseViewObserver;
import com.lanrito.card.refactor.search.common.configuration.ui.InterfaceStatus;
import com.lanrito.card.refactor.search.common.param.PddSearchBuilder;
import com.lanrito.card.refactor.search.helper.TypeConverter;
import com.lanrito.card.refactor.search.list.model.bean.pdd.PDDPlatformOperation;
import com.lanrito.card.refactor.search.list.model.remote.pdd.PDDSearchListByWordData;
import com.lanrito.card.refactor.search.list.model.ui.SearchListState;
import com.lanrito.card.refactor.search.list.model.ui.common.ListDataMark;
import com.lanrito.card.refactor.search.list.model.ui.common.ListDataMarkManager;
import com.lanrito.card.refactor.search.list.mvp.SearchListContract;
import com.lanrito.card.refactor.search.list.mvp.model.PddSearchPresenter;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import io.reactivex.Observable;

import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 搜索列表 Presenter
 */
public class SearchListPresenter extends SearchListBasePresenter {
    /**
     * Reassigned only when a full refresh ends in SUCCESS or LESS_RESULT. On other statuses it
     * keeps the value from an earlier refresh, which setFilterVisible then reuses for the banner.
     */
    private PDDPlatformOperation platformOperation;

    public SearchListPresenter(SearchListContract.ListView2 view) {
        super(view);
    }

    /**
     * Returns a new PddSearchPresenter on every call, and getModeler delegates here, so each
     * getModeler call yields a separate instance.
     */
    public SearchListContract.Presenter createSearchPresenter() {
        return new PddSearchPresenter(this);
    }

    @Override
    public SearchListContract.Presenter getModeler() {
        return createSearchPresenter();
    }

    // 数据刷新
    @Override public void refreshView() {
        getEntranceConfig().addFlag(32);
        // reset runs before zip's arguments are evaluated, so createListObservable builds its
        // request from the state as it stands after the reset.
        reset();
        // zip waits until each of the four sources has emitted once before calling
        // buildInitialResult. If any source errors, the whole refresh errors and no state is
        // built. Only rendering is moved to the main thread; the combiner runs on whichever thread
        // emits last.
        Observable.zip(
                createListObservable(),
                getModel().requestRecommendWords(
                        1574993244,
                        getSearchState(),
                        getTab(getView2().getCurrentTab())
                ),
                getModel().requestPlatformSearch(
                        1576499788,
                        getTab(getView2().getCurrentTab())
                ),
                getModel().requestSearchList(),
                this::buildInitialResult
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseViewObserver() {
                    @Override public void handleSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override public void handleData(Object o) {
                        handleState((SearchListState) o);
                    }

                    public void handleState(SearchListState data) {
                        renderSearchState(data);
                    }
                });
    }

    private SearchListState buildInitialResult(FetchTask listTask,
                                               FetchTask recTask,
                                               FetchTask platformTask,
                                               FetchTask suggestTask) throws Exception {
        final SearchListState state = new SearchListState();
        applyFetchResults(listTask, recTask, suggestTask, state);
        List<ListDataMarkManager> list = state.getItems();
        // LESS_RESULT is turned into SUCCESS once the banner step has run. For example, a
        // LESS_RESULT page with 3 items and one platform operation renders as SUCCESS with 4
        // items. Any other status leaves the items and platformOperation unchanged.
        if (state.getInterfaceStatus() == InterfaceStatus.LESS_RESULT || state.getInterfaceStatus() == InterfaceStatus.SUCCESS) {
            platformOperation = TypeConverter.cast(platformTask.takeData(), PDDPlatformOperation.class);
            // Inserts into the same list object that state holds, so the following setItems stores
            // that list again.
            assignItemPos(list);
            state.setInterfaceStatus(InterfaceStatus.SUCCESS);
            state.setItems(list);
        }
        return state;

    }


    /**
     * 给数据分配位置
     * <p>平台运营位分配在数组第0位</p>
     */
    private void assignItemPos(List<ListDataMarkManager> list) {
        // A null result means no platform operation is stored and the list stays as it is.
        // Otherwise the banner goes in at index 0 and shifts every search item down by one.
        Oper oper = getFirstOperation(platformOperation);
        if (oper != null) {
            list.add(0, ListDataMarkManager.create().setDataMark(ListDataMark.UI_PLATFORM_BANNER)
                    .setPayload(oper));
        }
    }

    /** 响应式列表数据 */
    private Observable<FetchTask> createListObservable() {
        return getModel().reloadSearchList(createRequestData());
    }

    /**
     * 触发数据刷新
     */
    @Override public void setFilterVisible(final boolean visible) {
        // Only the list page is requested again. The banner therefore comes from platformOperation
        // as stored by the last full refresh, and visible is passed through unchanged to
        // renderRecommend.
        resetPartial();
        createListObservable()
                .map(this::buildRefreshResult)
                .compose(RxTransformers.ioMainTransformer())
                .subscribe(new BaseViewObserver() {
                    @Override public void handleSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override public void handleData(Object o) {
                        handleState((SearchListState) o);
                    }

                    public void handleState(SearchListState data) {
                        renderRecommend(visible, data);
                    }
                });
    }

    private SearchListState buildRefreshResult(FetchTask task) throws Exception {
        SearchListState state = new SearchListState();
        applyRecommendResults(task, state);
        List<ListDataMarkManager> list = state.getItems();
        // Uses the same status promotion and banner insertion as buildInitialResult, but the
        // platform data is not fetched again.
        if (state.getInterfaceStatus() == InterfaceStatus.LESS_RESULT || state.getInterfaceStatus() == InterfaceStatus.SUCCESS) {
            assignItemPos(list);
            state.setInterfaceStatus(InterfaceStatus.SUCCESS);
            state.setItems(list);
        }
        return state;
    }


    /**
     * 加载更多数据
     */
    @Override public void setRefreshing(boolean visible) {
        // No reset happens first, so the request uses the current requestCount as its page number.
        getModel().reloadSearchList(createRequestData())
                .map(this::buildLoadMoreResult)
                .compose(RxTransformers.ioMainTransformer())
                .subscribe(new BaseViewObserver() {
                    @Override public void handleSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override public void handleData(Object o) {
                        handleState((SearchListState) o);
                    }

                    public void handleState(SearchListState data) {
                        renderView(data);
                    }
                });
    }

    /**
     * Adds no banner and does not promote LESS_RESULT, so renderView receives the status exactly
     * as applyRecommendResults set it.
     */
    private SearchListState buildLoadMoreResult(FetchTask task) throws Exception {
        SearchListState state = new SearchListState();
        applyRecommendResults(task, state);
        return state;
    }

    /**
     * 数据刷新参数
     */
    private FetchTask createRequestData() {
        // Built on every call so each request uses the current search state, platform tab and
        // requestCount as its page number; the params are cast to PddSearchBuilder after setPageNum.
        return new PDDSearchListByWordData(
                getSearchState(),
                TypeConverter.cast(getTab(getView2().getCurrentTab()
                ).setPageNum(requestCount), PddSearchBuilder.class)
        );
    }


    /**
     * Returns null when no operation has been stored; otherwise it returns the element at index 0
     * of the operation list.
     */
    private Oper getFirstOperation(PDDPlatformOperation operation) {
        if (operation != null) {
            return ListUtils.get(operation.getPddPlatformOperations(), 0);
        }
        return null;
    }


}
