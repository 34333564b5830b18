/*
 * Turns the fetched search results into the rows, status and extras of a search result list, and
 * feeds them to a list view. The three apply methods take data from FetchTask objects, build rows,
 * and then set positions and send reports. They share fields that carry over from one call to the
 * next: the stored recommendation response, copies of its word lists, the running position
 * counter, the carried insert count and the query correction. The render methods then push a
 * SearchListState to the view. Each guarded method first asks the Robust PatchProxy, and it
 * returns the proxy's result when the proxy reports the call as supported.
 */
package com.lanrito.card.refactor.search.list.mvp.presenter;

import com.ex.sdk.common.util.log.Log2;

import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.util.ArrayUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.bu.oper.timeline.OperTimelineHelper;
import com.lanrito.card.page.search.main.result.bean.SearchSuggest;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.common.model.RemoteFetchErrorException;
import com.lanrito.card.refactor.search.base.presenter2.BasePresenter;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.common.param.TbSearchBuilder;
import com.lanrito.card.refactor.search.common.configuration.params.SearchBusiness;
import com.lanrito.card.refactor.search.common.configuration.params.SearchSortType;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchModule;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchWordType;
import com.lanrito.card.refactor.search.common.configuration.ui.InterfaceStatus;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.card.refactor.search.common.configuration.ui.UIFrom;
import com.lanrito.card.refactor.search.core.SearchCoupon;
import com.lanrito.card.refactor.search.list.model.bean.common.HorizontalRecWord;
import com.lanrito.card.refactor.search.list.model.bean.common.ListOperation;
import com.lanrito.card.refactor.search.list.model.bean.common.QueryCorrect;
import com.lanrito.card.refactor.search.list.model.bean.common.RecommendSearchListByWord;
import com.lanrito.card.refactor.search.list.model.bean.common.SearchAladdinItem;
import com.lanrito.card.refactor.search.list.model.bean.common.SearchCouponListByWord;
import com.lanrito.card.refactor.search.list.model.bean.common.SearchListRecWord;
import com.lanrito.card.refactor.search.list.model.ui.SearchLessResultTips;
import com.lanrito.card.refactor.search.list.model.ui.SearchListState;
import com.lanrito.card.refactor.search.list.model.ui.SearchWordInfo;
import com.lanrito.card.refactor.search.list.model.ui.common.ListDataMark;
import com.lanrito.card.refactor.search.list.model.ui.common.ListDataMarkManager;
import com.lanrito.card.refactor.search.list.mvp.SearchListContract;
import com.lanrito.card.refactor.search.list.helper.FilterRequestUtils;
import com.lanrito.card.refactor.search.list.helper.ListDataMarkUtils;
import com.lanrito.card.refactor.search.list.helper.OperationMerger;
import com.lanrito.card.refactor.search.list.helper.SearchCouponUtils;
import com.lanrito.card.refactor.search.helper.TypeConverter;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A subclass provides getView2, getSearchState, getTab, refreshView and getEntranceConfig through
 * the BasePresenter hierarchy, and this class drives them.
 */
public abstract class SearchListBasePresenter extends BasePresenter<SearchListContract.ListView2, SearchListContract.Presenter> implements SearchListContract.View2 {
    /**
     * The Robust PatchProxy reads this static field in every guarded method to decide whether a
     * redirect replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Counts the fetches that produced a SUCCESS or LESS_RESULT status; only reset and
     * resetPartial set it back to zero.
     */
    protected int requestCount;
    /**
     * Counted list rows left over after the last recommendation card was inserted, so the next
     * page resumes counting toward the insert position.
     */
    protected int optimalInsertCount;
    /**
     * The query that was current when the pager last hid this page; keywordChanged compares it
     * with the current remote query.
     */
    protected String lastKeyword;
    /**
     * Aladdin items grouped by groupAladdinItems and handed to showAladdinItems when the list
     * renders.
     */
    protected List<List<SearchAladdinItem>> aladdinGroups;

    /**
     * Set only by applyFetchResults; filterItems returns the rows unchanged while it is null.
     */
    protected RecommendSearchListByWord recommendSearchList;
    protected ListOperation listOperation;
    /**
     * Per-fetch copies of the response's word lists, because buildRecTips removes the words it
     * shows.
     */
    protected SearchListRecWord recWordList;
    protected SearchListRecWord optimalTagList;
    protected QueryCorrect queryCorrect;
    /**
     * Once true, applySuggest ignores further suggestions until reset.
     */
    protected boolean suggestShown;
    /**
     * The next statistics position for main-list rows, which keeps positions continuous across
     * pages.
     */
    protected int listPos;

    //用户是否来自于Pager有选中操作
    private boolean pagerSelected = false;


    public SearchListBasePresenter(SearchListContract.ListView2 listView2) {
        super(listView2);
    }

    @Override
    public void setRefreshing(boolean isRefreshing, UIFrom uiFrom) {
        // The boolean is boxed as a Byte of 1 or 0, because the proxy takes an Object array.
        if (PatchProxy.proxy(new Object[]{new Byte(isRefreshing ? (byte) 1 : (byte) 0), uiFrom}, this, changeQuickRedirect, false, 20787, new Class[]{Boolean.TYPE, UIFrom.class}, Void.TYPE).isSupported) {
            return;
        }
        // Refreshing with no network skips the fetch and shows the time-out state instead; a false
        // flag only ends the loading for the given source.
        if (isRefreshing) {
            if (NetworkUtils.isNetworkAvailable(CardApp.getApp())) {
                fetchForShow(uiFrom);
            } else {
                showTimeOut();
            }
        } else {
            hideLoading(uiFrom);
        }
    }

    private void showTimeOut() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20788, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The new state is empty except for TIME_OUT, so renderFooterAndRec shows the footer and
        // the recommendation word from its default values.
        SearchListState listState = new SearchListState();
        getView2().setRefreshEnabled(false);
        listState.setInterfaceStatus(InterfaceStatus.TIME_OUT);
        getView2().hideLoading2();
        renderFooterAndRec(listState, true);
    }

    @Override
    public void refresh() {
        // Clearing the remembered keyword lets keywordChanged report a change on the next
        // fetchForShow check.
        lastKeyword = "";
    }

    @Override
    public void attach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20789, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs showLoading first, then resets the current tab's request builder to its default
        // parameters.
        initSearchParams();
    }

    @Override
    public SearchParams getSearchParams(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 20790, new Class[]{Integer.TYPE}, SearchParams.class);
        if (proxy.isSupported) {
            return (SearchParams) proxy.result;
        }
        // Copies the current tab's builder values into a fresh SearchParams for the given row
        // position, and adds the module only when it is set.
        SearchParams searchParams = new SearchParams();
        SearchTabCoordinator searchState = getSearchState();
        SearchRequestBuilder builderForTab = searchState.getBuilderForTab(getView2().getCurrentTab());
        searchParams.setKeyword(searchState.getRemoteQuery()).setPos(position).setSearchSortType(builderForTab.getSortType()).setSearchWordType(builderForTab.getWordType()).setOrigin_search_word(builderForTab.getExtraInfo()).setOrigin_search_word(builderForTab.getPageTag()).setQueryType(builderForTab.getOffset()).setFilterRequest(builderForTab.getFilterRequest());
        if (builderForTab.getModule() != null) {
            searchParams.setSearchModule(builderForTab.getModule());
        }
        return searchParams;
    }

    @Override
    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20791, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Builds the statistics parameters for the current tab and stores them on its builder, so
        // later requests carry the layout, sort, module, word type and filter flag.
        SearchRequestBuilder tab = getTab(getView2().getCurrentTab());
        // search_filter is 1 when the tab has a non-empty filter request and 0 otherwise.
        StidParamsBuilder putExtend = StidParamsBuilder.create(getSearchState().getPingbackPage()).putExtend("layout_type", Integer.valueOf(getSearchState().getColumnType().value())).putExtend("sort_type", Integer.valueOf(tab.getSortType().value())).putExtend("cur_module", "list").putExtend("search_filter", Integer.valueOf(!FilterRequestUtils.isEmptyRequest(tab.getFilterRequest()) ? 1 : 0));
        if (tab.getModule() != null) {
            putExtend.putExtend("search_module", Integer.valueOf(tab.getModule().value()));
        }
        if (tab.getWordType() != null) {
            putExtend.putExtend("word_type", Integer.valueOf(tab.getWordType().value()));
        }
        tab.setStidParams(putExtend.buildParams());
    }

    /**
     * 处理主干数据
     */
    public void applyFetchResults(FetchTask listTask, FetchTask recTask, FetchTask operationTask, SearchListState searchListState) {
        // Handles a full fetch with fetch type 1. The order of steps matters: filterItems returns
        // early if recommendSearchList is null, insertTimeLine reads listOperation, and
        // insertRecWords reads the word copies. All three must be set before buildListItems runs.
        if (PatchProxy.proxy(new Object[]{listTask, recTask, operationTask, searchListState}, this, changeQuickRedirect, false, 20792, new Class[]{FetchTask.class, FetchTask.class, FetchTask.class, SearchListState.class}, Void.TYPE).isSupported) {
            return;
        }
        SearchRequestBuilder tab = getTab(getView2().getCurrentTab());
        // Without a builder for the current tab there is nothing to build, so the state is marked
        // NONE_DATA and every shared field stays as it was.
        if (tab == null) {
            searchListState.setInterfaceStatus(InterfaceStatus.NONE_DATA);
            return;
        }
        SearchCouponListByWord searchCouponListByWord = (SearchCouponListByWord) listTask.takeData();
        // A missing payload becomes an empty object, so the later calls never see null.
        searchCouponListByWord = searchCouponListByWord == null ? new SearchCouponListByWord() : searchCouponListByWord;
        this.recommendSearchList = (RecommendSearchListByWord) recTask.takeData();
        this.recommendSearchList = this.recommendSearchList == null ? new RecommendSearchListByWord() : this.recommendSearchList;
        this.listOperation = (ListOperation) operationTask.takeData();
        this.listOperation = this.listOperation == null ? new ListOperation() : this.listOperation;
        // copyRecWord returns null when the response has no such collection, and insertRecWords
        // then skips that kind of card.
        this.optimalTagList = copyRecWord(this.recommendSearchList.getSearchOptimalTagCollect());
        this.recWordList = copyRecWord(this.recommendSearchList.getRecListWords());
        List<ListDataMarkManager> buildListItems = buildListItems(searchListState, tab, searchCouponListByWord, 1);
        this.aladdinGroups = groupAladdinItems(searchCouponListByWord);
        applyHorizontalRec(searchListState, this.recommendSearchList);

        searchListState.setItems(buildListItems);
        // appendSearchCoupons and appendRecCoupons set the status only when they add rows; an
        // empty result falls back to TIME_OUT or NONE_DATA, depending on the task.
        if (ListUtils.isEmpty(buildListItems)) {
            searchListState.setInterfaceStatus(resolveFetchStatus(listTask));
        }
        if (searchListState.getInterfaceStatus() == InterfaceStatus.SUCCESS || searchListState.getInterfaceStatus() == InterfaceStatus.LESS_RESULT) {
            increaseCount();
        }
        // Positions are assigned after every insertion, so cards, timeline rows and the correction
        // row are all in place when counting starts.
        markPositions(buildListItems, this.queryCorrect);
        // The counts come from the response's own lists, not from the rows that were built.
        reportNoResult(ListUtils.size(searchCouponListByWord.getSearchCouponList()), ListUtils.size(searchCouponListByWord.getRecCouponList()));
    }

    /**
     * Splits the response's aladdin items into display groups. Consecutive type-2 items form one
     * group, numbered from 1. A type-1 item with at least three coupons forms a group of its own.
     * Any other non-null item ends the current run of type-2 items. Example: for [A2, B2, C1 with
     * 3 coupons, D2, null, E5] the result is [[A pos1, B pos2], [C], [D pos1]]. Each non-null item
     * is removed through the list's iterator, so the returned list is left holding only nulls.
     */
    private List<List<SearchAladdinItem>> groupAladdinItems(SearchCouponListByWord searchCouponListByWord) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{searchCouponListByWord}, this, changeQuickRedirect, false, 20793, new Class[]{SearchCouponListByWord.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList groups = new ArrayList();
        List<SearchAladdinItem> searchAladdinItems = searchCouponListByWord.getSearchAladdinItems();
        if (ListUtils.isEmpty(searchAladdinItems)) {
            return groups;
        }
        Iterator<SearchAladdinItem> it = searchAladdinItems.iterator();
        ArrayList group = new ArrayList();
        while (it.hasNext()) {
            SearchAladdinItem next = it.next();
            // Null entries are skipped and left in the source list; they do not break a run of
            // type-2 items.
            if (next == null) {
                continue;
            } else if (next.getAladdinType() == 2) {
                group.add(next);
                it.remove();
            } else {
                if (!ListUtils.isEmpty(group)) {
                    groups.add(assignItemPos(group));
                    group = new ArrayList();
                }
                if (next.getAladdinType() == 1 && ListUtils.size(next.getCouponList()) >= 3) {
                    groups.add(Collections.singletonList(next));
                }
                it.remove();
            }
        }
        // Flushes a run of type-2 items that reaches the end of the list.
        if (!ListUtils.isEmpty(group)) {
            groups.add(assignItemPos(group));
        }
        return groups;
    }

    private List<SearchAladdinItem> assignItemPos(List<SearchAladdinItem> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 20794, new Class[]{List.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (ListUtils.isEmpty(list)) {
            return new ArrayList();
        }
        for (int i = 0; i < list.size(); i++) {
            // Positions inside a group are 1-based.
            list.get(i).setLocalModelPos(i + 1);
        }
        return list;
    }

    /**
     * Makes a shallow copy with its own ArrayList of words, so removals in buildRecTips leave the
     * response's list intact and a later fetch can copy it in full again. Returns null for a null
     * input, and an empty list when the source list is empty.
     */
    private SearchListRecWord copyRecWord(SearchListRecWord searchListRecWord) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{searchListRecWord}, this, changeQuickRedirect, false, 20795, new Class[]{SearchListRecWord.class}, SearchListRecWord.class);
        if (proxy.isSupported) {
            return (SearchListRecWord) proxy.result;
        }
        if (searchListRecWord == null) {
            return null;
        }
        SearchListRecWord copy = new SearchListRecWord();
        if (ListUtils.isEmpty(searchListRecWord.getList())) {
            copy.setList(new ArrayList());
        } else {
            copy.setList(new ArrayList(searchListRecWord.getList()));
        }
        copy.setLocalSearchModule(searchListRecWord.getLocalSearchModule());
        copy.setLocalSearchWordType(searchListRecWord.getLocalSearchWordType());
        copy.setLocalTraceId(searchListRecWord.getLocalTraceId());
        copy.setStid(searchListRecWord.getStid());
        return copy;
    }

    /**
     * Builds rows with fetch type 2. It reuses the recommendation response and operation data
     * stored by the last applyFetchResults, and copies the word lists again so that cards can be
     * inserted into this batch.
     */
    public void applyRecommendResults(FetchTask fetchTask, SearchListState searchListState) {
        if (PatchProxy.proxy(new Object[]{fetchTask, searchListState}, this, changeQuickRedirect, false, 20796, new Class[]{FetchTask.class, SearchListState.class}, Void.TYPE).isSupported) {
            return;
        }
        SearchRequestBuilder tab = getTab(getView2().getCurrentTab());
        if (tab == null) {
            searchListState.setInterfaceStatus(InterfaceStatus.NONE_DATA);
            return;
        }
        SearchCouponListByWord searchCouponListByWord = (SearchCouponListByWord) fetchTask.takeData();
        if (searchCouponListByWord == null) {
            searchCouponListByWord = new SearchCouponListByWord();
        }
        if (this.recommendSearchList != null) {
            this.optimalTagList = copyRecWord(this.recommendSearchList.getSearchOptimalTagCollect());
            this.recWordList = copyRecWord(this.recommendSearchList.getRecListWords());
        }
        List<ListDataMarkManager> buildListItems = buildListItems(searchListState, tab, searchCouponListByWord, 2);
        searchListState.setItems(buildListItems);
        if (ListUtils.isEmpty(buildListItems)) {
            searchListState.setInterfaceStatus(resolveFetchStatus(fetchTask));
        }
        if (searchListState.getInterfaceStatus() == InterfaceStatus.SUCCESS || searchListState.getInterfaceStatus() == InterfaceStatus.LESS_RESULT) {
            increaseCount();
        }
        markPositions(buildListItems, this.queryCorrect);
        reportNoResult(ListUtils.size(searchCouponListByWord.getSearchCouponList()), ListUtils.size(searchCouponListByWord.getRecCouponList()));
    }

    /**
     * Builds rows with fetch type 3 from the state's TbSearchBuilder, not from the current tab.
     * With this type, the first coupon gets no first-of-list flag, no timeline or activity coupon
     * is merged, and no query correction is resolved.
     */
    public void applyFallbackResults(FetchTask fetchTask, SearchListState searchListState) {
        if (PatchProxy.proxy(new Object[]{fetchTask, searchListState}, this, changeQuickRedirect, false, 20797, new Class[]{FetchTask.class, SearchListState.class}, Void.TYPE).isSupported) {
            return;
        }
        TbSearchBuilder tbBuilder = getSearchState().getTbBuilder();
        if (tbBuilder == null) {
            searchListState.setInterfaceStatus(InterfaceStatus.NONE_DATA);
            return;
        }
        SearchCouponListByWord searchCouponListByWord = (SearchCouponListByWord) fetchTask.takeData();
        if (searchCouponListByWord == null) {
            searchCouponListByWord = new SearchCouponListByWord();
        }
        List<ListDataMarkManager> buildListItems = buildListItems(searchListState, tbBuilder, searchCouponListByWord, 3);
        searchListState.setItems(buildListItems);
        if (ListUtils.isEmpty(buildListItems)) {
            searchListState.setInterfaceStatus(resolveFetchStatus(fetchTask));
        }
        // Unlike the other two apply methods, LESS_RESULT does not count as a completed request
        // here.
        if (searchListState.getInterfaceStatus() == InterfaceStatus.SUCCESS) {
            increaseCount();
        }
        markPositions(buildListItems, this.queryCorrect);
        reportNoResult(ListUtils.size(searchCouponListByWord.getSearchCouponList()), ListUtils.size(searchCouponListByWord.getRecCouponList()));
    }

    /**
     * Search coupons come first, then the less-result header and the recommended coupons, then
     * operation, activity and word-card insertion, and last a query-correction row at index 0. The
     * builder's offset is overwritten with the response's query type before anything else.
     */
    private List<ListDataMarkManager> buildListItems(SearchListState searchListState, SearchRequestBuilder searchRequestBuilder, SearchCouponListByWord searchCouponListByWord, int fetchType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{searchListState, searchRequestBuilder, searchCouponListByWord, new Integer(fetchType)}, this, changeQuickRedirect, false, 20798, new Class[]{SearchListState.class, SearchRequestBuilder.class, SearchCouponListByWord.class, Integer.TYPE}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList items = new ArrayList();
        searchRequestBuilder.setOffset(searchCouponListByWord.getQueryType());
        boolean hasRecList = searchCouponListByWord.hasRecList();
        appendSearchCoupons(searchListState, searchRequestBuilder, searchCouponListByWord, items, fetchType);
        appendRecCoupons(searchListState, searchRequestBuilder, searchCouponListByWord, items);
        searchListState.setHasTopBanner(hasRecList);
        searchListState.setResultEmpty(searchCouponListByWord.hasSearchList());
        List<ListDataMarkManager> filterItems = filterItems(searchRequestBuilder, items, searchCouponListByWord, fetchType);
        applySuggest(searchListState, searchCouponListByWord);
        // Only fetch types 1 and 2 replace the stored correction; a fallback fetch keeps the
        // previous one for markPositions.
        if (fetchType == 2 || fetchType == 1) {
            this.queryCorrect = resolveQueryCorrect(searchListState, searchRequestBuilder, filterItems, searchCouponListByWord);
        }
        return filterItems;
    }

    private void appendSearchCoupons(SearchListState searchListState, SearchRequestBuilder searchRequestBuilder, SearchCouponListByWord searchCouponListByWord, List<ListDataMarkManager> list, int fetchType) {
        // Returns before adding anything when the response has no search list, which leaves the
        // status for appendRecCoupons or resolveFetchStatus to decide.
        if (PatchProxy.proxy(new Object[]{searchListState, searchRequestBuilder, searchCouponListByWord, list, new Integer(fetchType)}, this, changeQuickRedirect, false, 20799, new Class[]{SearchListState.class, SearchRequestBuilder.class, SearchCouponListByWord.class, List.class, Integer.TYPE}, Void.TYPE).isSupported || searchCouponListByWord == null || !searchCouponListByWord.hasSearchList()) {
            return;
        }
        List<SearchCoupon> searchCouponList = searchCouponListByWord.getSearchCouponList();
        for (int i = 0; i < searchCouponList.size(); i++) {
            SearchCoupon searchCoupon = searchCouponList.get(i);
            // On the price-compare tab, every coupon is tagged with that tab.
            if (getView2().getCurrentTab() == PlatformTab.PRICE_COMPARE) {
                searchCoupon.setPlatformTab(PlatformTab.PRICE_COMPARE);
            }
            if (i == 0 && fetchType != 3) {
                searchCoupon.setLocalFirstCouponOfList(true);
            }
            list.add(ListDataMarkManager.create().setDataMark(ListDataMarkUtils.resolveCouponMark(searchCoupon)).setPayload(searchCoupon).putExtra("statistics_module_name", "list").putExtra("search_word_obj", searchRequestBuilder.getSearchWord()));
        }
        // SUCCESS is set only after at least one search row is added; appendRecCoupons may still
        // override it with LESS_RESULT.
        searchListState.setInterfaceStatus(InterfaceStatus.SUCCESS);
    }

    private void appendRecCoupons(SearchListState searchListState, SearchRequestBuilder searchRequestBuilder, SearchCouponListByWord searchCouponListByWord, List<ListDataMarkManager> list) {
        if (PatchProxy.proxy(new Object[]{searchListState, searchRequestBuilder, searchCouponListByWord, list}, this, changeQuickRedirect, false, 20800, new Class[]{SearchListState.class, SearchRequestBuilder.class, SearchCouponListByWord.class, List.class}, Void.TYPE).isSupported || searchCouponListByWord == null || !searchCouponListByWord.hasRecList()) {
            return;
        }
        // Entrance flag 4 suppresses the tips header row, but the recommended coupons are still
        // appended.
        if (getEntranceConfig() == null || !getEntranceConfig().hasFlag(4)) {
            // The header's top divider is shown only when search rows come before it, which
            // overrides the value chosen in buildLessResultTips.
            list.add(ListDataMarkManager.create().setDataMark(ListDataMark.UI_LESS_RESULT_TIPS).setPayload(buildLessResultTips(searchCouponListByWord).setUiTopDivider(searchCouponListByWord.hasSearchList())));
        }
        searchListState.setInterfaceStatus(InterfaceStatus.LESS_RESULT);
        List<SearchCoupon> recCouponList = searchCouponListByWord.getRecCouponList();
        for (int i = 0; i < recCouponList.size(); i++) {
            SearchCoupon searchCoupon = recCouponList.get(i);
            // Recommended coupons always use the dynamic double-column mark, so markPositions
            // numbers them on the separate recommendation counter.
            list.add(ListDataMarkManager.create().setDataMark(ListDataMark.CP_DOUBLE_COLUMN_DYNAMIC_REC_COUPON).setPayload(searchCoupon).putExtra("statistics_module_name", "rec_list").putExtra("search_word_obj", searchRequestBuilder.getSearchWord()));
        }
    }

    private void reportNoResult(int searchCount, int recCount) {
        if (PatchProxy.proxy(new Object[]{new Integer(searchCount), new Integer(recCount)}, this, changeQuickRedirect, false, 20801, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Reports only results with fewer than 20 search coupons. An event is sent when there are
        // no search coupons at all, or when there are 1 to 19 with no recommended coupons; 5
        // search coupons plus 3 recommended sends nothing.
        if (searchCount >= 20) {
            return;
        }
        String moduleTag = null;
        if (searchCount == 0) {
            moduleTag = "";
        } else if (recCount == 0) {
            moduleTag = "";
        }
        SearchRequestBuilder builderForTab = getSearchState().getBuilderForTab(getView2().getCurrentTab());
        if (moduleTag != null) {
            StatBuilder builder = StatBuilder.monitor().eventName("search_no_result").desc("监控搜索不同sort_type无结果")
                    .sessionId(PingbackPageUtil.getSessionOrEmpty(getSearchState().getPingbackPage())).baseInfo(StatUtil.getBaseInfoForModule(getSearchState().getPingbackPage(), moduleTag)).putExtend("sort_type", getTab(getView2().getCurrentTab()).getSortType()).putExtend("search_word", getSearchState().getRemoteQuery()).putExtend("show_word", getSearchState().getDisplayQuery()).putExtend("platform_type", getView2().getCurrentTab());
            // Module and word type are added only when the state has a builder for the current
            // tab.
            if (builderForTab != null) {
                builder.putExtend("search_module", builderForTab.getModule()).putExtend("word_type", builderForTab.getWordType());
            }
            builder.send();
        }
    }

    public SearchLessResultTips buildLessResultTips(SearchCouponListByWord searchCouponListByWord) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{searchCouponListByWord}, this, changeQuickRedirect, false, 20802, new Class[]{SearchCouponListByWord.class}, SearchLessResultTips.class);
        if (proxy.isSupported) {
            return (SearchLessResultTips) proxy.result;
        }
        SearchLessResultTips searchLessResultTips = new SearchLessResultTips();
        // The wording depends on whether any search results exist: a null or empty search list
        // gets a two-part "nothing found" text, otherwise a single "too few" prefix with a
        // divider.
        if (searchCouponListByWord == null || !searchCouponListByWord.hasSearchList()) {
            searchLessResultTips.setTips_prefix("没有找到相关宝贝，");
            searchLessResultTips.setTips_end("帮你找到了相似的商品：");
        } else {
            searchLessResultTips.setTips_prefix("相关宝贝太少了，帮找到了相似的商品：");
            searchLessResultTips.setTips_end("");
            searchLessResultTips.setUiTopDivider(true);
        }
        // Recommended words and their trace id are attached only when the response lists at least
        // one.
        if (searchCouponListByWord != null && !ListUtils.isEmpty(searchCouponListByWord.getRecWordList())) {
            searchLessResultTips.setRec_list(searchCouponListByWord.getRecWordList());
            searchLessResultTips.setLocalTraceId(searchCouponListByWord.getLocalTraceId());
        }
        return searchLessResultTips;
    }

    public void initSearchParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20803, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // showLoading must run while the tab still has its old sort, module and word type, because
        // the statistics parameters are taken from them.
        showLoading();
        SearchRequestBuilder tab = getTab(getView2().getCurrentTab());
        if (tab instanceof TbSearchBuilder) {
            ((TbSearchBuilder) tab).setParamsReady(true);
        }
        // Forces the main business, mixed sort and page 0, and flags the builder for a refresh;
        // the module and word type are replaced only while they are UNDEFINE.
        tab.setBusiness(SearchBusiness.MAIN).setSortType(SearchSortType.MIX).setNeedsRefresh(true).setPageNum(0);
        if (tab.getModule() == SearchModule.UNDEFINE) {
            tab.setModule(SearchModule.SEARCH_MODULE_SEARCH_BAR);
        }
        if (tab.getWordType() == SearchWordType.UNDEFINE) {
            tab.setWordType(SearchWordType.WORD_NORMAL);
        }
    }

    public void fetchForShow(UIFrom uiFrom) {
        if (PatchProxy.proxy(new Object[]{uiFrom}, this, changeQuickRedirect, false, 20804, new Class[]{UIFrom.class}, Void.TYPE).isSupported) {
            return;
        }
        // Does nothing unless the view reports that it can be shown to the user.
        if (getView2().isSupportShowToUser()) {
            if (Log2.isEnabled()) {
                Log2.logDebug("S_LOG", "onUserInterfaceShowToUser perform fetch task : " + getView2().getCurrentTab());
            }
            if (shouldFetch(uiFrom)) {
                // Records whether this fetch came from a pager selection; the value is written
                // only when a fetch really happens.
                this.pagerSelected = (uiFrom == UIFrom.SUPPORT_SHOW_TO_USER_PAGER_SELECT);
                refreshView();
                if (uiFrom == UIFrom.PARENT_VIEWER_PERFORM) {
                    if (Log2.isEnabled()) {
                        Log2.logDebug("S_LOG", "onUserInterfaceShowToUser perform whole loading viewer : " + getView2().getCurrentTab());
                    }
                } else if (uiFrom == UIFrom.SUPPORT_SHOW_TO_USER_PAGER_SELECT) {
                    // A pager selection resets the tab to the search-bar module and normal word
                    // type, so it does not inherit the source of a previous search.
                    getTab(getView2().getCurrentTab()).setModule(SearchModule.SEARCH_MODULE_SEARCH_BAR).setWordType(SearchWordType.WORD_NORMAL);
                }
                getView2().setEmptyVisible(true);
                getView2().dismissDialog();
            }
        }
    }

    public void hideLoading(UIFrom uiFrom) {
        if (PatchProxy.proxy(new Object[]{uiFrom}, this, changeQuickRedirect, false, 20805, new Class[]{UIFrom.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logDebug("S_LOG", "onUserInterfaceShowToUser perform hide whole loading : " + getView2().getCurrentTab());
        }
        // When the parent view performs the hide, the keyword is cleared and the search state
        // reset, so the next show fetches again. A pager-driven hide remembers the current query,
        // so returning to the page with the same query and existing data skips the fetch.
        if (uiFrom == UIFrom.PARENT_VIEWER_PERFORM) {
            this.lastKeyword = "";
            getSearchState().resetSearch();
        } else if (uiFrom == UIFrom.SUPPORT_SHOW_TO_USER_PAGER_SELECT) {
            this.lastKeyword = getSearchState().getRemoteQuery();
        }
    }

    public boolean shouldFetch(UIFrom uiFrom) {
        boolean fetch = true;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uiFrom}, this, changeQuickRedirect, false, 20806, new Class[]{UIFrom.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A START event never fetches. Otherwise a fetch happens when the keyword changed or the
        // view has no data yet.
        if (uiFrom == UIFrom.SUPPORT_SHOW_TO_USER_START || (!keywordChanged() && getView2().hasData())) {
            fetch = false;
        }
        return fetch;
    }

    public boolean keywordChanged() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20807, new Class[0], Boolean.TYPE);
        // Compares the remembered keyword with the current remote query through
        // StringUtils.sameText.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : !StringUtils.sameText(this.lastKeyword, getSearchState().getRemoteQuery());
    }

    public void renderSearchState(SearchListState searchListState) {
        if (PatchProxy.proxy(new Object[]{searchListState}, this, changeQuickRedirect, false, 20808, new Class[]{SearchListState.class}, Void.TYPE).isSupported) {
            return;
        }
        // Renders the list, then the footer and the horizontal recommendation word.
        renderListState(searchListState);
        renderFooterAndRec(searchListState, true);
    }

    public void renderRecommend(boolean showRecommend, SearchListState searchListState) {
        if (PatchProxy.proxy(new Object[]{new Byte(showRecommend ? (byte) 1 : (byte) 0), searchListState}, this, changeQuickRedirect, false, 20809, new Class[]{Boolean.TYPE, SearchListState.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike renderSearchState, this reloads the horizontal recommendation from the stored
        // response before showing it, and it leaves the footer alone.
        renderListState(searchListState);
        if (showRecommend) {
            applyHorizontalRec(searchListState, this.recommendSearchList);
            getView2().showRecommendWord(searchListState.getHorizontalRecWord());
        }
    }

    public void renderView(SearchListState searchListState) {
        if (PatchProxy.proxy(new Object[]{searchListState}, this, changeQuickRedirect, false, 20810, new Class[]{SearchListState.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only TIME_OUT changes this path, and it uses the second network-error view. All other
        // statuses just append the state's items after the suggestion.
        switch (searchListState.getInterfaceStatus()) {
            case TIME_OUT:
                getView2().showNetworkError2();
                break;
            default:
                break;
        }
        getView2().showSuggest(searchListState.getSearchSuggest());
        getView2().appendData(searchListState.getItems());
    }

    private void renderListState(SearchListState searchListState) {
        if (PatchProxy.proxy(new Object[]{searchListState}, this, changeQuickRedirect, false, 20811, new Class[]{SearchListState.class}, Void.TYPE).isSupported) {
            return;
        }
        // Pull-to-refresh stays enabled only for SUCCESS; LESS_RESULT shows the same rows but
        // disables it.
        boolean refreshEnabled = false;
        switch (searchListState.getInterfaceStatus()) {
            case TIME_OUT:
                getView2().showNetworkError();
                break;
            case SUCCESS:
                getView2().showItems(searchListState.getItems());
                getView2().showAladdinItems(this.aladdinGroups);
                getView2().showEmptyView();
                refreshEnabled = true;
                break;
            case LESS_RESULT:
                getView2().showItems(searchListState.getItems());
                getView2().showAladdinItems(this.aladdinGroups);
                getView2().showEmptyView();
                break;
            case NONE_DATA:
                getView2().hideLoading2();
                break;
            default:
                break;
        }
        getView2().setRefreshEnabled(refreshEnabled);
        getView2().showSuggest(searchListState.getSearchSuggest());
    }


    /**
     * 底部列表和推荐词
     */
    private void renderFooterAndRec(SearchListState searchListState, boolean showRecommend) {
        if (PatchProxy.proxy(new Object[]{searchListState, new Byte(showRecommend ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20812, new Class[]{SearchListState.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The footer follows the state's has-more flag. A resolved query correction sets
        // filterReady, which hides the horizontal recommendation word.
        getView2().setFooterVisible(searchListState.isHasMore());
        if (showRecommend) {
            if (searchListState.isFilterReady()) {
                getView2().showRecommendWord((HorizontalRecWord) null);
            } else {
                getView2().showRecommendWord(searchListState.getHorizontalRecWord());
            }
        }
    }

    public void markPositions(List<ListDataMarkManager> list, QueryCorrect queryCorrect) {
        if (PatchProxy.proxy(new Object[]{list, queryCorrect}, this, changeQuickRedirect, false, 20813, new Class[]{List.class, QueryCorrect.class}, Void.TYPE).isSupported) {
            return;
        }
        // Main-list rows continue from listPos, carried across pages, while recommended rows
        // restart at 0 on every call. Example: with listPos 10 and counted rows [coupon, rec, rec,
        // coupon], the coupons get 10 and 11, the recs get 0 and 1, and listPos ends at 12.
        int pos = this.listPos;
        int recPos = 0;
        for (int i = 0; i < list.size(); i++) {
            ListDataMarkManager listDataMarkManager = list.get(i);
            ListDataMark mark = listDataMarkManager.getDataMark();
            if (mark.needStatisticPos()) {
                if (mark == ListDataMark.CP_DOUBLE_COLUMN_REC_COUPON || mark == ListDataMark.CP_DOUBLE_COLUMN_DYNAMIC_REC_COUPON) {
                    listDataMarkManager.putExtra("pos", Integer.valueOf(recPos));
                    recPos++;
                } else {
                    listDataMarkManager.putExtra("pos", Integer.valueOf(pos));
                    pos++;
                }
                // When a correction exists, every counted row also carries the builder's extra
                // info, which buildQueryCorrectItem set to the corrected query, and the correction
                // object itself.
                if (queryCorrect != null) {
                    listDataMarkManager.putExtra("origin_search_word", StringUtils.nullToEmpty(getTab(getView2().getCurrentTab()).getExtraInfo()));
                    listDataMarkManager.putExtra("query_correct_obj", queryCorrect);
                }
            }
        }
        this.listPos = pos;
    }


    public List<ListDataMarkManager> insertRecWords(List<ListDataMarkManager> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 20814, new Class[]{List.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Returns the list untouched when there are no rows, no stored response, or no optimal-tag
        // collection, even if plain related words exist.
        if (ListUtils.isEmpty(list) || this.recommendSearchList == null || this.recommendSearchList.getSearchOptimalTagCollect() == null) {
            return list;
        }
        ArrayList items = new ArrayList();
        // insertRecWordList moves rows from list into items only when the word list has at least
        // four words; otherwise list is left for the next pass and for the final addAll.
        if (this.optimalTagList != null) {
            this.optimalTagList.setLocalSearchModule(SearchModule.SEARCH_MODULE_LIST_SPECIAL_SELECT_REC_CARD_WORD);
            this.optimalTagList.setLocalSearchWordType(SearchWordType.WORD_OPTIMAL_REC);
            int searchOptimalListInsertPos = this.recommendSearchList.getSearchOptimalListInsertPos();
            this.optimalInsertCount = insertRecWordList(items, list, this.optimalTagList, searchOptimalListInsertPos);
        }
        if (this.recWordList != null) {
            this.recWordList.setLocalSearchModule(SearchModule.SEARCH_MODULE_LIST_NORMAL_RELATION_REC_CARD_WORD);
            this.recWordList.setLocalSearchWordType(SearchWordType.WORD_NORMAL);
            // Both passes use the optimal-list insert position from the response.
            int searchOptimalListInsertPos = this.recommendSearchList.getSearchOptimalListInsertPos();
            if (ListUtils.size(list) >= searchOptimalListInsertPos) {
                this.optimalInsertCount = insertRecWordList(items, list, this.recWordList, searchOptimalListInsertPos);
            }
        }
        // Any rows still in list, such as those left after the last insert, go after the cards.
        ListUtils.addAll(items, list);
        return items;
    }

    /**
     * Moves rows from source to target one by one and counts those whose mark needs a statistics
     * position, starting from optimalInsertCount. Each time the count reaches insertPos, a word
     * card is added and the count restarts. Example: insertPos 4, count starting at 0, 10 counted
     * rows, and a card that still has more words gives cards after rows 4 and 8 and returns 2. The
     * return value is the count carried into the next page.
     */
    public int insertRecWordList(List<ListDataMarkManager> target, List<ListDataMarkManager> source, SearchListRecWord searchListRecWord, int insertPos) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{target, source, searchListRecWord, new Integer(insertPos)}, this, changeQuickRedirect, false, 20815, new Class[]{List.class, List.class, SearchListRecWord.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Fewer than four words means no card, and the carried count passes through unchanged.
        if (ListUtils.size(searchListRecWord.getList()) < 4) {
            return this.optimalInsertCount;
        }
        int count = this.optimalInsertCount;
        Iterator<ListDataMarkManager> it = source.iterator();
        while (it.hasNext()) {
            ListDataMarkManager next = it.next();
            it.remove();
            target.add(next);
            if (next.getDataMark().needStatisticPos()) {
                count++;
            }
            // An equality test, so a count already past insertPos when this is called never
            // triggers an insert.
            if (count == insertPos) {
                SearchWordInfo buildRecTips = buildRecTips(searchListRecWord);
                target.add(ListDataMarkManager.create().setDataMark(mapRecMark(searchListRecWord.getLocalSearchModule())).setPayload(buildRecTips));
                // When the card used the last words, 0 is returned at once and the remaining
                // source rows stay in source for the caller to append.
                if (!searchListRecWord.hasMore()) {
                    return 0;
                }
                // 插入后重新计数，等待下一次插入
                count = 0;
            }
        }
        return count;
    }

    public ListDataMark mapRecMark(SearchModule searchModule) {
        // Only the special-select module maps to the special mark; any other module, including
        // null, gets the normal mark.
        return searchModule == SearchModule.SEARCH_MODULE_LIST_SPECIAL_SELECT_REC_CARD_WORD ? ListDataMark.CP_SPECIAL_LIST_REC_WORD : ListDataMark.CP_NORMAL_LIST_REC_WORD;
    }

    /**
     * Turns the first words of the list into a card payload and removes them, so each call shows
     * the next batch of words. The trace id goes into extra and the stid into keyword. Fewer than
     * four words returns null.
     */
    public SearchWordInfo buildRecTips(SearchListRecWord searchListRecWord) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{searchListRecWord}, this, changeQuickRedirect, false, 20816, new Class[]{SearchListRecWord.class}, SearchWordInfo.class);
        if (proxy.isSupported) {
            return (SearchWordInfo) proxy.result;
        }
        List<String> list = searchListRecWord.getList();
        if (ListUtils.size(list) < 4) {
            return null;
        }
        SearchWordInfo searchWordInfo = new SearchWordInfo();
        searchWordInfo.setExtra(searchListRecWord.getLocalTraceId());
        searchWordInfo.setKeyword(searchListRecWord.getStid());
        searchWordInfo.setModule(searchListRecWord.getLocalSearchModule());
        searchWordInfo.setWordType(searchListRecWord.getLocalSearchWordType());
        switch (searchWordInfo.getModule()) {
            case SEARCH_MODULE_LIST_NORMAL_RELATION_REC_CARD_WORD:
                searchWordInfo.setSource("");
                break;
            case SEARCH_MODULE_LIST_SPECIAL_SELECT_REC_CARD_WORD:
                searchWordInfo.setSource("");
                break;
            default:
                break;
        }
        ArrayList words = new ArrayList();
        int i = 0;
        Iterator<String> it = list.iterator();
        // 最多取出8个词，取出的词从原列表中移除
        while (true) {
            // At most eight words are taken: the loop stops after adding the word at index 7, so a
            // list of 10 words yields 8 and leaves 2 for the next card.
            if (it.hasNext()) {
                words.add(it.next());
                it.remove();
                if (i == 7) {
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        searchWordInfo.setWords(words);
        return searchWordInfo;
    }

    public void insertActivityCoupon(List<ListDataMarkManager> list, SearchCouponListByWord searchCouponListByWord) {
        // Does nothing for a null response or when there are no rows to put the coupon in front
        // of.
        if (PatchProxy.proxy(new Object[]{list, searchCouponListByWord}, this, changeQuickRedirect, false, 20817, new Class[]{List.class, SearchCouponListByWord.class}, Void.TYPE).isSupported || searchCouponListByWord == null || ListUtils.isEmpty(list)) {
            return;
        }
        SearchCoupon findLocalActivityCoupon = SearchCouponUtils.findLocalActivityCoupon(searchCouponListByWord.getSearchActivityInfo());
        if (findLocalActivityCoupon != null) {
            // The activity coupon found in the response's activity info goes to the very top,
            // tagged as a recommendation-list row.
            list.add(0, ListDataMarkManager.create().setDataMark(ListDataMark.CP_NORMAL_COUPON).putExtra("statistics_module_name", "rec_list").setPayload(findLocalActivityCoupon));
        }
    }

    private void applyHorizontalRec(SearchListState searchListState, RecommendSearchListByWord recommendSearchListByWord) {
        if (PatchProxy.proxy(new Object[]{searchListState, recommendSearchListByWord}, this, changeQuickRedirect, false, 20818, new Class[]{SearchListState.class, RecommendSearchListByWord.class}, Void.TYPE).isSupported) {
            return;
        }
        // Always overwrites the state's value, clearing it when the response has no horizontal
        // data.
        if (recommendSearchListByWord == null || recommendSearchListByWord.getHorizontalRecData() == null) {
            searchListState.setHorizontalRecWord((HorizontalRecWord) null);
        } else {
            searchListState.setHorizontalRecWord(recommendSearchListByWord.getHorizontalRecData());
        }
    }

    public void applySuggest(SearchListState searchListState, SearchCouponListByWord searchCouponListByWord) {
        // Only the first suggestion after a reset is taken, and later ones are ignored while
        // suggestShown is true.
        if (PatchProxy.proxy(new Object[]{searchListState, searchCouponListByWord}, this, changeQuickRedirect, false, 20819, new Class[]{SearchListState.class, SearchCouponListByWord.class}, Void.TYPE).isSupported || this.suggestShown || searchCouponListByWord == null || searchCouponListByWord.getSearchSuggest() == null) {
            return;
        }
        SearchSuggest searchSuggest = searchCouponListByWord.getSearchSuggest();
        // Both text parts must be non-empty, and the suggestion's platform must be one of the
        // state's tabs.
        if (searchSuggest == null || StringUtils.isEmpty(searchSuggest.getSugSearchTextEnd()) || StringUtils.isEmpty(searchSuggest.getSugSearchTextPre()) || !isPlatformSelected(searchSuggest.getType())) {
            return;
        }
        searchListState.setSearchSuggest(searchSuggest);
        this.suggestShown = true;
    }

    public ListDataMarkManager buildQueryCorrectItem(SearchCouponListByWord searchCouponListByWord, SearchRequestBuilder searchRequestBuilder) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{searchCouponListByWord, searchRequestBuilder}, this, changeQuickRedirect, false, 20820, new Class[]{SearchCouponListByWord.class, SearchRequestBuilder.class}, ListDataMarkManager.class);
        if (proxy.isSupported) {
            return (ListDataMarkManager) proxy.result;
        }
        if (searchCouponListByWord == null || searchCouponListByWord.getQueryCorrect() == null) {
            return null;
        }
        QueryCorrect queryCorrect = searchCouponListByWord.getQueryCorrect();
        // Stores the corrected query on the builder as its extra info, which markPositions later
        // attaches as origin_search_word.
        searchRequestBuilder.setExtraInfo(queryCorrect.getQuery());
        return ListDataMarkManager.create().setDataMark(ListDataMark.UI_QUERY_CORRECT).setPayload(queryCorrect);
    }

    public boolean isPlatformSelected(int platformType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(platformType)}, this, changeQuickRedirect, false, 20821, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Converts the numeric platform type with PlatformTab.transport and checks it against the
        // tabs the search state holds.
        return getSearchState().getTabs().contains(PlatformTab.transport(platformType));
    }

    public InterfaceStatus resolveFetchStatus(FetchTask fetchTask) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fetchTask}, this, changeQuickRedirect, false, 20822, new Class[]{FetchTask.class}, InterfaceStatus.class);
        if (proxy.isSupported) {
            return (InterfaceStatus) proxy.result;
        }
        // An empty result counts as a time-out only when the task is a remote failure; otherwise
        // it means there is no data.
        if (allRemoteFailed(fetchTask)) {
            return InterfaceStatus.TIME_OUT;
        }
        return InterfaceStatus.NONE_DATA;
    }

    public List<ListDataMarkManager> filterItems(SearchRequestBuilder searchRequestBuilder, List<ListDataMarkManager> list, SearchCouponListByWord searchCouponListByWord, int fetchType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{searchRequestBuilder, list, searchCouponListByWord, new Integer(fetchType)}, this, changeQuickRedirect, false, 20823, new Class[]{SearchRequestBuilder.class, List.class, SearchCouponListByWord.class, Integer.TYPE}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Without a stored recommendation response, none of the insertions run.
        if (this.recommendSearchList == null) {
            return list;
        }
        // Insertions happen only for mixed sort. Timeline and activity coupons also need an empty
        // filter and a fetch type other than fallback, while word cards need only mixed sort.
        if (searchRequestBuilder.getSortType() == SearchSortType.MIX) {
            if (FilterRequestUtils.isEmptyRequest(searchRequestBuilder.getFilterRequest()) && fetchType != 3) {
                // The timeline merge runs first so that insertActivityCoupon can then put its
                // coupon at index 0 of the merged list.
                list = insertTimeLine(list);
                insertActivityCoupon(list, searchCouponListByWord);
            }
            list = insertRecWords(list);
        }
        return list;
    }

    private List<ListDataMarkManager> insertTimeLine(List<ListDataMarkManager> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 20824, new Class[]{List.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // listOperation is never null after applyFetchResults. An empty timeline leaves the list
        // as it is; otherwise domain details are attached and the merge receives a copy of the
        // timeline.
        List njSearchPageTimeLine = this.listOperation.getNjSearchPageTimeLine();
        if (!ListUtils.isEmpty(njSearchPageTimeLine)) {
            OperTimelineHelper.attachDomainDetails(njSearchPageTimeLine);
            list = OperationMerger.mergeOperationData(list, new ArrayList(njSearchPageTimeLine));
        }
        return list;
    }

    /**
     * Returns true only when every task is a remote failure. An empty argument array also returns
     * true, and a single task gives the same answer as isRemoteFailure.
     */
    public boolean allRemoteFailed(FetchTask... fetchTasks) {
        boolean allFailed = true;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fetchTasks}, this, changeQuickRedirect, false, 20825, new Class[]{FetchTask[].class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        boolean failed = true;
        if (!ArrayUtils.isEmpty(fetchTasks)) {
            for (FetchTask fetchTask : fetchTasks) {
                if (!isRemoteFailure(fetchTask)) {
                    failed = false;
                }
            }
            allFailed = failed;
        }
        return allFailed;
    }

    public boolean isRemoteFailure(FetchTask fetchTask) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fetchTask}, this, changeQuickRedirect, false, 20826, new Class[]{FetchTask.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Only a RemoteFetchErrorException with failure code -5 or -2 counts; any other object or
        // code is not a remote failure.
        if (fetchTask instanceof RemoteFetchErrorException) {
            RemoteFetchErrorException remoteFetchErrorException = (RemoteFetchErrorException) fetchTask;
            if (remoteFetchErrorException.getFaileCode() == -5 || remoteFetchErrorException.getFaileCode() == -2) {
                return true;
            }
        }
        return false;
    }

    public QueryCorrect resolveQueryCorrect(SearchListState searchListState, SearchRequestBuilder searchRequestBuilder, List<ListDataMarkManager> list, SearchCouponListByWord searchCouponListByWord) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{searchListState, searchRequestBuilder, list, searchCouponListByWord}, this, changeQuickRedirect, false, 20827, new Class[]{SearchListState.class, SearchRequestBuilder.class, List.class, SearchCouponListByWord.class}, QueryCorrect.class);
        if (proxy.isSupported) {
            return (QueryCorrect) proxy.result;
        }
        // A correction row is put at index 0, ahead of any activity coupon, and filterReady is set
        // so the horizontal recommendation word is hidden. Null means the response had no
        // correction.
        ListDataMarkManager buildQueryCorrectItem = buildQueryCorrectItem(searchCouponListByWord, searchRequestBuilder);
        if (buildQueryCorrectItem != null) {
            list.add(0, buildQueryCorrectItem);
            searchListState.setFilterReady(true);
            return (QueryCorrect) TypeConverter.cast(buildQueryCorrectItem.getPayload(), QueryCorrect.class);
        }
        return null;
    }

    public void increaseCount() {
        this.requestCount++;
    }

    /**
     * Clears everything the apply methods carry between fetches. listOperation and lastKeyword are
     * kept.
     */
    public void reset() {
        this.requestCount = 0;
        this.optimalInsertCount = 0;
        this.aladdinGroups = null;
        this.recommendSearchList = null;
        this.recWordList = null;
        this.optimalTagList = null;
        this.queryCorrect = null;
        this.listPos = 0;
        this.suggestShown = false;
    }

    /**
     * Restarts counting and drops the word copies, but keeps the stored recommendation response,
     * aladdin groups, query correction and the suggest-shown flag.
     */
    public void resetPartial() {
        this.requestCount = 0;
        this.optimalInsertCount = 0;
        this.listPos = 0;
        this.recWordList = null;
        this.optimalTagList = null;
    }
}
