/*
 * Drives the price-compare search list: it loads a first page, filtered reloads and further pages
 * through the model, turns each FetchTask result into a SearchListState and hands that state to
 * the view's render methods. refreshView zips four requests, and combineFirstPage either marks a
 * redirect to another platform tab or fills the list, saving the compare operation that later
 * becomes a banner at the top. That saved priceCompareOperation is shared with setFilterVisible,
 * which reuses it without refetching, so a filtered reload shows the banner only after a first
 * page has loaded. Each named method other than the constructor first lets PatchProxy return a
 * substituted result when isSupported is set, and runs its body otherwise.
 */
package com.lanrito.card.refactor.search.list.mvp.presenter;

import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.common.mvp.Contract;
import com.lanrito.card.refactor.common.rx.RxTransformers;
import com.lanrito.card.refactor.common.rxbus.RxBus;
import com.lanrito.card.refactor.search.base.observer.BaseViewObserver;
import com.lanrito.card.refactor.search.event.PlatformTabEvent;
import com.lanrito.card.refactor.search.common.param.PriceCompareSearchBuilder;
import com.lanrito.card.refactor.search.common.configuration.ui.InterfaceStatus;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.card.refactor.search.helper.TypeConverter;
import com.lanrito.card.refactor.search.list.model.bean.common.SearchCouponListByWord;
import com.lanrito.card.refactor.search.list.model.bean.compare.PriceCompareOperation;
import com.lanrito.card.refactor.search.list.model.remote.compare.SearchCouponCompareListByWordData;
import com.lanrito.card.refactor.search.list.model.ui.SearchListState;
import com.lanrito.card.refactor.search.list.model.ui.common.ListDataMark;
import com.lanrito.card.refactor.search.list.model.ui.common.ListDataMarkManager;
import com.lanrito.card.refactor.search.list.mvp.SearchListContract;
import com.lanrito.card.refactor.search.list.mvp.model.CompareSearchPresenter;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;

public class PriceCompareListPresenter extends SearchListBasePresenter {
    /**
     * Patch handle passed to every PatchProxy.proxy call in this class; when a call reports
     * isSupported, the method returns the proxied result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Compare operation taken from the platform-search task of the last first-page load; it stays
     * null until such a load reaches LESS_RESULT or SUCCESS. addPlatformBanner reads it for both
     * first-page and filtered results.
     */
    private PriceCompareOperation priceCompareOperation;

    public PriceCompareListPresenter(SearchListContract.ListView2 listView) {
        super(listView);
    }

    public SearchListContract.Presenter createPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20876, new Class[0], SearchListContract.Presenter.class);
        // Builds a new CompareSearchPresenter bound to this presenter on every call that is not
        // proxied.
        return proxy.isSupported ? (SearchListContract.Presenter) proxy.result : new CompareSearchPresenter(this);
    }

    @Override
    public SearchListContract.Presenter getModeler() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20887, new Class[0], Contract.Modeler.class);
        // Delegates to createPresenter, so each unproxied call yields a fresh
        // CompareSearchPresenter.
        return proxy.isSupported ? (SearchListContract.Presenter) proxy.result : createPresenter();
    }

    @Override
    public void refreshView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20877, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getEntranceConfig().addFlag(32);
        reset();
        PriceCompareListPresenter self = this;
        // Emits once all four sources have emitted. combineFirstPage receives the tasks by
        // position: word is the reloaded compare search, list the recommend-word request, compare
        // the platform search and rec the search list. After ioMainTransformer, redirectListResult
        // may post a tab event before the state reaches the observer.
        Observable.zip(observeSearchData(), getModel().requestRecommendWords(1574993244, getSearchState(), getTab(getView2().getCurrentTab())), getModel().requestPlatformSearch(1576501132, getTab(getView2().getCurrentTab())), getModel().requestSearchList(), (wordTask, listTask, compareTask, recTask) ->
                self.combineFirstPage(wordTask, listTask, compareTask, recTask)).compose(RxTransformers.ioMainTransformer()).map(PriceCompareListPresenter::redirectListResult).subscribe(new BaseViewObserver<SearchListState>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleData(SearchListState searchListState) {
                if (PatchProxy.proxy(new Object[]{searchListState}, this, changeQuickRedirect, false, 20897, new Class[]{SearchListState.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Renders the full first-page state, including a REDIRECT state with no items.
                PriceCompareListPresenter.this.renderSearchState(searchListState);
            }

            @Override
            public void handleSubscribe(Disposable disposable) {
                if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 20896, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Hands the subscription to the base presenter's disposable tracking.
                PriceCompareListPresenter.this.addDisposable(disposable);
            }
        });
    }

    /**
     * A redirect takes priority: when the reloaded search names a target tab that
     * groupAladdinItems accepts, the state carries only REDIRECT and no fetch results are applied.
     * Otherwise the results are applied, and only a LESS_RESULT or SUCCESS status leads to
     * decoration and a status of SUCCESS; any other status is returned as applyFetchResults left
     * it.
     */
    private SearchListState combineFirstPage(FetchTask word, FetchTask list, FetchTask compare, FetchTask rec) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{word, list, compare, rec}, this, changeQuickRedirect, false, 20892, new Class[]{FetchTask.class, FetchTask.class, FetchTask.class, FetchTask.class}, SearchListState.class);
        if (proxy.isSupported) {
            return (SearchListState) proxy.result;
        }
        SearchListState listState = new SearchListState();
        SearchCouponListByWord wordObj = (SearchCouponListByWord) TypeConverter.cast(word.takeData(), SearchCouponListByWord.class);
        if (wordObj != null && groupAladdinItems(wordObj)) {
            // The target tab is stored on the REDIRECT constant itself, and redirectListResult
            // reads it back from there, so the two steps must stay paired.
            listState.setInterfaceStatus(InterfaceStatus.REDIRECT.setTargetTab(PlatformTab.transport(wordObj.getTargetTab())));
        } else {
            applyFetchResults(word, list, rec, listState);
            List<ListDataMarkManager> items = listState.getItems();
            if (listState.getInterfaceStatus() == InterfaceStatus.LESS_RESULT || listState.getInterfaceStatus() == InterfaceStatus.SUCCESS) {
                // Kept on the presenter rather than in the state so that later filtered reloads
                // can add the same banner.
                this.priceCompareOperation = (PriceCompareOperation) TypeConverter.cast(compare.takeData(), PriceCompareOperation.class);
                // Banner first and tips second, both inserted at index 0, so items [A, B] become
                // [tips, banner, A, B].
                addPlatformBanner(items);
                addLessResultTips(word, listState, items);
                listState.setInterfaceStatus(InterfaceStatus.SUCCESS);
                listState.setItems(items);
            }
        }
        return listState;
    }

    /**
     * For a REDIRECT state, posts a PlatformTabEvent for the tab saved on the REDIRECT constant,
     * with PRICE_COMPARE as the selected tab; the state itself passes through unchanged.
     */
    private static SearchListState redirectListResult(SearchListState searchListState) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{searchListState}, null, changeQuickRedirect, true, 20891, new Class[]{SearchListState.class}, SearchListState.class);
        if (proxy.isSupported) {
            return (SearchListState) proxy.result;
        }
        if (searchListState.getInterfaceStatus() == InterfaceStatus.REDIRECT) {
            RxBus.INSTANCE.postEvent(new PlatformTabEvent(InterfaceStatus.REDIRECT.getTargetTab()).setSelectedTab(PlatformTab.PRICE_COMPARE));
        }
        return searchListState;
    }

    private void addPlatformBanner(List<ListDataMarkManager> list) {
        ListDataMarkManager last;
        // Checks the last item, so an empty list returns here and no banner is added.
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 20878, new Class[]{List.class}, Void.TYPE).isSupported || (last = CollectionUtils.last(list)) == null) {
            return;
        }
        if (last.getDataMark() == ListDataMark.UI_NONE_DATA || last.getDataMark() == ListDataMark.UI_TIME_OUT) {
            // no banner above an empty or timed-out list
        }
        else {
            Oper firstPriceCompareOper = firstPriceCompareOper(this.priceCompareOperation);
            if (firstPriceCompareOper != null) {
                // The banner carries the first compare operation as its payload.
                list.add(0, ListDataMarkManager.create().setDataMark(ListDataMark.UI_PLATFORM_BANNER).setPayload(firstPriceCompareOper));
            }
        }
    }

    private Observable<FetchTask> observeSearchData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20879, new Class[0], Observable.class);
        // Reloads the list with a compare request built from the current tab and requestCount;
        // both refreshView and setFilterVisible start from this.
        return proxy.isSupported ? (Observable) proxy.result : getModel().reloadSearchList(buildCompareRequest());
    }

    @Override
    public void setFilterVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20880, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike refreshView, this resets only partly and reloads only the compare search, without
        // the recommend-word, platform and search-list requests.
        resetPartial();
        PriceCompareListPresenter self = this;
        observeSearchData().map(fetchTask -> self.buildFilterResult(fetchTask)).compose(RxTransformers.ioMainTransformer()).map(PriceCompareListPresenter::redirectCompareResult).subscribe(new BaseViewObserver<SearchListState>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleData(SearchListState searchListState) {
                if (PatchProxy.proxy(new Object[]{searchListState}, this, changeQuickRedirect, false, 20900, new Class[]{SearchListState.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The captured visible flag is passed through to renderRecommend together with the
                // built state.
                PriceCompareListPresenter.this.renderRecommend(visible, searchListState);
            }

            @Override
            public void handleSubscribe(Disposable disposable) {
                if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 20899, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                    return;
                }
                PriceCompareListPresenter.this.addDisposable(disposable);
            }
        });
    }

    /**
     * Applies the same decoration as the non-redirect branch of combineFirstPage, but to a single
     * task and without a redirect check. The banner therefore depends on a priceCompareOperation
     * saved by an earlier first-page load.
     */
    private SearchListState buildFilterResult(FetchTask fetchTask) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fetchTask}, this, changeQuickRedirect, false, 20890, new Class[]{FetchTask.class}, SearchListState.class);
        if (proxy.isSupported) {
            return (SearchListState) proxy.result;
        }
        SearchListState listState = new SearchListState();
        applyRecommendResults(fetchTask, listState);
        List<ListDataMarkManager> items = listState.getItems();
        if (listState.getInterfaceStatus() == InterfaceStatus.LESS_RESULT || listState.getInterfaceStatus() == InterfaceStatus.SUCCESS) {
            addPlatformBanner(items);
            addLessResultTips(fetchTask, listState, items);
            listState.setInterfaceStatus(InterfaceStatus.SUCCESS);
            listState.setItems(items);
        }
        return listState;
    }

    /**
     * Posts the redirect tab event when the filtered state carries REDIRECT, and otherwise passes
     * the state on as it is.
     */
    private static SearchListState redirectCompareResult(SearchListState searchListState) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{searchListState}, null, changeQuickRedirect, true, 20889, new Class[]{SearchListState.class}, SearchListState.class);
        if (proxy.isSupported) {
            return (SearchListState) proxy.result;
        }
        if (searchListState.getInterfaceStatus() == InterfaceStatus.REDIRECT) {
            RxBus.INSTANCE.postEvent(new PlatformTabEvent(InterfaceStatus.REDIRECT.getTargetTab()).setSelectedTab(PlatformTab.PRICE_COMPARE));
        }
        return searchListState;
    }

    /**
     * Adds tips only when the first item is real content, the task's data has a search or
     * recommend list, and entrance flag 4 is set; the status then becomes LESS_RESULT. The data is
     * cast directly, so it must be a SearchCouponListByWord or null.
     */
    private void addLessResultTips(FetchTask fetchTask, SearchListState searchListState, List<ListDataMarkManager> list) {
        if (PatchProxy.proxy(new Object[]{fetchTask, searchListState, list}, this, changeQuickRedirect, false, 20881, new Class[]{FetchTask.class, SearchListState.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        SearchCouponListByWord data = (SearchCouponListByWord) fetchTask.takeData();
        ListDataMarkManager first = CollectionUtils.get(list, 0);
        // A null first item covers an empty list; this empty branch leaves the list and the status
        // unchanged.
        if (first == null || first.getDataMark() == ListDataMark.UI_NONE_DATA || first.getDataMark() == ListDataMark.UI_TIME_OUT) {
        }
        else {
            if (data != null && data.hasSearchOrRecList()) {
                if (getEntranceConfig().hasFlag(4)) {
                    // The tips' top divider follows isResultEmpty on the state being built.
                    list.add(0, ListDataMarkManager.create().setDataMark(ListDataMark.UI_LESS_RESULT_TIPS).setPayload(buildLessResultTips(data).setUiTopDivider(searchListState.isResultEmpty())));
                    searchListState.setInterfaceStatus(InterfaceStatus.LESS_RESULT);
                }
            }
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (PatchProxy.proxy(new Object[]{new Byte(refreshing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20882, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PriceCompareListPresenter self = this;
        // Loads the next page: the request uses requestCount as its page number, and the result
        // goes to renderView with no banner or tips.
        getModel().reloadSearchList(buildCompareRequest()).map(fetchTask -> self.buildMoreResult(fetchTask)).compose(RxTransformers.ioMainTransformer()).subscribe(new BaseViewObserver<SearchListState>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleData(SearchListState searchListState) {
                if (PatchProxy.proxy(new Object[]{searchListState}, this, changeQuickRedirect, false, 20903, new Class[]{SearchListState.class}, Void.TYPE).isSupported) {
                    return;
                }
                PriceCompareListPresenter.this.renderView(searchListState);
            }

            @Override
            public void handleSubscribe(Disposable disposable) {
                if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 20902, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                    return;
                }
                PriceCompareListPresenter.this.addDisposable(disposable);
            }
        });
    }

    /**
     * Minimal result for further pages: only the recommend results are applied, with no decoration
     * and no change to the status.
     */
    private SearchListState buildMoreResult(FetchTask fetchTask) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fetchTask}, this, changeQuickRedirect, false, 20888, new Class[]{FetchTask.class}, SearchListState.class);
        if (proxy.isSupported) {
            return (SearchListState) proxy.result;
        }
        SearchListState listState = new SearchListState();
        applyRecommendResults(fetchTask, listState);
        return listState;
    }

    private FetchTask buildCompareRequest() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20883, new Class[0], FetchTask.class);
        if (proxy.isSupported) {
            return (FetchTask) proxy.result;
        }
        // The page number from requestCount is set on the current tab's builder before the cast.
        // The search state, the builder and the entrance config together form the compare request.
        return new SearchCouponCompareListByWordData(getSearchState(), (PriceCompareSearchBuilder) TypeConverter.cast(getTab(getView2().getCurrentTab()).setPageNum(requestCount), PriceCompareSearchBuilder.class), getEntranceConfig());
    }

    /**
     * Returns the first operation entry, or null when no operation is saved; a null result makes
     * addPlatformBanner skip the banner.
     */
    private Oper firstPriceCompareOper(PriceCompareOperation priceCompareOperation) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{priceCompareOperation}, this, changeQuickRedirect, false, 20884, new Class[]{PriceCompareOperation.class}, Oper.class);
        if (proxy.isSupported) {
            return (Oper) proxy.result;
        }
        if (priceCompareOperation != null) {
            return CollectionUtils.get(priceCompareOperation.getPriceCompareOperations(), 0);
        }
        return null;
    }

    private boolean groupAladdinItems(SearchCouponListByWord couponListByWord) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{couponListByWord}, this, changeQuickRedirect, false, 20885, new Class[]{SearchCouponListByWord.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        PlatformTab transport = PlatformTab.transport(couponListByWord.getTargetTab());
        // True only when the target tab is not PRICE_COMPARE and is one of the search state's
        // tabs. For example, a target that maps to another listed tab triggers a redirect, while
        // PRICE_COMPARE or an unlisted tab does not.
        return (transport == PlatformTab.PRICE_COMPARE || !isTabInPlatformList(transport)) ? false : true;
    }

    private boolean isTabInPlatformList(PlatformTab platformTab) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{platformTab}, this, changeQuickRedirect, false, 20886, new Class[]{PlatformTab.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        boolean found = false;
        List<PlatformTab> tabs = getSearchState().getTabs();
        // An empty tab list returns false, so no redirect happens when the search state has no
        // tabs.
        if (!CollectionUtils.isEmpty(tabs)) {
            if (tabs.contains(platformTab)) {
                found = true;
            }
        }
        return found;
    }
}
