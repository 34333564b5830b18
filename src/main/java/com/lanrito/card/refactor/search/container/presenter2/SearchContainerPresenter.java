/*
 * Drives the search container screen. The constructor binds itself to the view and builds two
 * collaborators: a SearchTabCoordinator that holds one request builder per platform and a spid
 * manager for the entrance page, and a SearchPresenter that receives search actions. attach
 * subscribes to three RxBus event streams, and detach disposes them through one shared
 * CompositeDisposable. setTabPosition starts a search from the typed word, the entrance hot word
 * or the entrance search word. switchTab records the current keyword in history, which is
 * rewritten as JSON off the main thread and capped at 30 entries.
 */
package com.lanrito.card.refactor.search.container.presenter2;

import com.alibaba.fastjson.JSON;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.oper.bean.HotWord;
import com.lanrito.card.page.product.bean.SearchKeyword;
import com.lanrito.card.refactor.common.rxbus.LifecycleAwareObserver;
import com.lanrito.card.refactor.common.rxbus.RxBus;
import com.lanrito.card.refactor.search.base.observer.BaseViewObserver;
import com.lanrito.card.refactor.search.common.spid.SearchSpidManager;
import com.lanrito.card.refactor.search.common.builder.SizePageBuilder;
import com.lanrito.card.refactor.search.common.history.HistoryUtils;
import com.lanrito.card.refactor.search.common.param.JdSearchBuilder;
import com.lanrito.card.refactor.search.common.param.PddSearchBuilder;
import com.lanrito.card.refactor.search.common.param.PriceCompareSearchBuilder;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.common.param.TbSearchBuilder;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchModule;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchWordType;
import com.lanrito.card.refactor.search.common.configuration.transfer.PerformAction;
import com.lanrito.card.refactor.search.common.configuration.ui.PageTag;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.card.refactor.search.common.entrance.SearchEntranceConfig;
import com.lanrito.card.refactor.search.container.SearchContainerContract.Presenter;
import com.lanrito.card.refactor.search.container.SearchContainerContract.PresenterHolder;
import com.lanrito.card.refactor.search.container.SearchContainerContract;
import com.lanrito.card.refactor.search.container.presenter.SearchPresenter;
import com.lanrito.card.refactor.search.container.helper.SearchContainerHelper;
import com.lanrito.card.refactor.search.event.SearchPlaceholderEvent;
import com.lanrito.card.refactor.search.event.SearchRxConfig;
import com.lanrito.card.refactor.search.event.SearchSuggestEvent;
import com.lanrito.card.refactor.search.home.model.bean.HistoryItem;
import com.lanrito.card.refactor.search.home.model.bean.SearchWord;
import com.lanrito.card.refactor.search.pager.PagerContract;
import com.lanrito.card.refactor.search.suggest.model.SearchSuggestItem;
import com.lanrito.card.refactor.search.helper.HotWordCache;
import com.lanrito.card.refactor.search.helper.TypeConverter;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class SearchContainerPresenter implements Presenter {

    /**
     * The view is the source of the entrance config, the current tab and the pagers, and it
     * receives the keyboard, hint and keyword updates.
     */
    private final SearchContainerContract.View2 view;
    private final PresenterHolder helper;
    /**
     * Collects the disposable of every bus subscription and every pending history save, so one
     * dispose call in detach ends all of them.
     */
    private final CompositeDisposable disposables;

    /**
     * getSearchBar returns this same object, so code using dataSource and code using
     * getSearchBar() act on one coordinator.
     */
    private final SearchTabCoordinator dataSource;
    private final SearchPresenter searchEvents;

    public SearchContainerContract.View2 getView3() {
        return view;
    }

    @Override
    public SearchContainerContract.View2 getView() {
        return getView3();
    }

    /**
     * helper 初始化
     */
    public PresenterHolder newHelper() {
        // Called from the constructor while the later fields are still unassigned; the helper's
        // constructor only stores the reference it is given.
        return new SearchContainerHelper(this);
    }

    @Override
    public PresenterHolder getModeler() {
        // Returns the field, so the modeler handed out is the one detach cancels.
        return helper;
    }

    public PresenterHolder getHelper() {
        return helper;
    }

    /**
     * setPresenter runs before helper, disposables, dataSource and searchEvents are assigned, so
     * any call the view makes back into this presenter during setPresenter finds them null.
     */
    public SearchContainerPresenter(SearchContainerContract.View2 activity) {
        this.view = activity;
        getView3().setPresenter(this);

        this.helper = newHelper();
        this.disposables = new CompositeDisposable();

        // The entrance page chosen by the view is passed to the spid manager when the coordinator
        // is created.
        SearchEntranceConfig entranceConfig = getView3().getEntranceConfig();
        this.dataSource = new SearchTabCoordinator(new JdSearchBuilder(), new TbSearchBuilder(), new PddSearchBuilder(), new PriceCompareSearchBuilder(), new SearchSpidManager(entranceConfig.getPage()));
        // This must stay after the dataSource assignment, because getSearchBar() returns that
        // field; if the two lines swapped, SearchPresenter would receive null.
        this.searchEvents = new SearchPresenter(getView3(), this,
                getSearchBar());
    }


    @Override
    public void attach() {
        // All three subscriptions are tied to the view's activity and to the shared composite.
        subscribeEvents();
    }

    @Override
    public void detach() {
        // Once RxJava's CompositeDisposable is disposed, it disposes anything added later at once,
        // so a second attach after detach would not receive events.
        if (disposables != null)
            disposables.dispose();
        getHelper().cancel();
    }

    /**
     * 监听事件
     */
    private void subscribeEvents() {
        subscribeSearchWordEvent();
        subscribeSuggestEvent();
        subscribeRefreshEvent();
    }

    /**
     * 监听 SearchPlaceholderEvent，收起键盘
     */
    private void subscribeRefreshEvent() {
        // Any non-null placeholder event only hides the keyboard; the event's contents are not
        // read.
        RxBus.INSTANCE.toSubscriber(SearchPlaceholderEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LifecycleAwareObserver<SearchPlaceholderEvent>(this.getView3().getActivity2()) {
                    @Override
                    public void onSubscribed(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onValue(SearchPlaceholderEvent event) {
                        if (event == null)
                            return;
                        getView3().hideKeyboard();
                    }
                });
    }

    /**
     * suggest 事件处理
     */
    private void subscribeSuggestEvent() {
        RxBus.INSTANCE.toSubscriber(SearchSuggestEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LifecycleAwareObserver<SearchSuggestEvent>(this.getView3().getActivity2()) {
                    @Override
                    public void onSubscribed(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onValue(SearchSuggestEvent event) {
                        // Events without an item are ignored, and only the suggestion's word is
                        // passed on, to setKeyword.
                        if (event == null || event.getItem() == null)
                            return;

                        SearchSuggestItem item = event.getItem();
                        getView3().setKeyword(item.getWord());
                    }
                });
    }

    /**
     * 监听 SearchRxConfig 事件，交给 searchEvents 切换 tab
     */
    private void subscribeSearchWordEvent() {
        RxBus.INSTANCE.toSubscriber(SearchRxConfig.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LifecycleAwareObserver<SearchRxConfig>(this.getView3().getActivity2()) {
                    @Override
                    public void onSubscribed(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onValue(SearchRxConfig event) {
                        if (event == null)
                            return;

                        // The enabled flag and mode from the event are handed unchanged to
                        // SearchPresenter.updateTab.
                        searchEvents.updateTab(event.isEnabled(), event.getMode());
                    }
                });
    }

    @Override
    public SearchTabCoordinator getSearchBar() {
        return this.dataSource;
    }

    /**
     * 根据平台获取对应的请求构建器
     *
     * @param tab 平台 tab
     */
    @Override
    public <T extends SearchRequestBuilder> T getTabPager(PlatformTab tab) {
        // A Java switch on a null enum throws NullPointerException. Any tab other than
        // PRICE_COMPARE, PDD or JD falls through to the TbSearchBuilder.
        switch (tab) {
            case PRICE_COMPARE:
                // The cast to T is unchecked, so the caller's assignment target must match the
                // builder type of the tab it asks for.
                return (T) TypeConverter.cast(dataSource.getPriceCompareBuilder(), PriceCompareSearchBuilder.class);
            case PDD:
                return (T) TypeConverter.cast(dataSource.getPddBuilder(), PddSearchBuilder.class);
            case JD:
                return (T) TypeConverter.cast(dataSource.getJdBuilder(), JdSearchBuilder.class);
            default:
                return (T) TypeConverter.cast(dataSource.getTbBuilder(), TbSearchBuilder.class);
        }
    }

    /**
     * 添加历史记录项
     *
     * @param clickedItem 点击项
     */
    @Override
    public void selectHistoryItem(HistoryItem clickedItem) {
        // Entries without a remote query are dropped before any disk work starts.
        if (clickedItem == null || StringUtils.isEmpty(clickedItem.getRemoteQuery())) {
            return;
        }
        // observeOn(Schedulers.io()) moves the load, merge and save in map off the caller's
        // thread; handleData does nothing with the result, and the disposable goes into the
        // composite so detach can stop a pending save.
        Observable.just(clickedItem).observeOn(Schedulers.io())
                .map(item -> saveHistoryItem(clickedItem, item))
                .subscribe(new BaseViewObserver<HistoryItem>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void handleData(HistoryItem history) {
                    }
                });
    }

    /**
     * 新增或更新历史记录项
     */
    private HistoryItem saveHistoryItem(HistoryItem managedItem, HistoryItem clickedItem) throws Exception {
        // With 31 or more stored entries, the last one is removed first. For example, 35 loaded
        // entries become 34, then 35 after the front insert if no duplicate matched, and
        // trimHistory cuts that to 30.
        List<HistoryItem> historyList = HistoryUtils.loadHistoryItems();
        // 修剪历史记录
        if (ListUtils.size(historyList) > 30)
            historyList.remove(ListUtils.size(historyList) - 1);
        // 删除相同历史记录
        if (!ListUtils.isEmpty(historyList)) {
            for (Iterator<HistoryItem> iterator = historyList.iterator(); iterator.hasNext(); ) {
                HistoryItem history = iterator.next();
                // Matching uses display query only, so an older entry with the same display text
                // but a different remote query is replaced.
                if (managedItem.getDisplayQuery().equals(history.getDisplayQuery()))
                    iterator.remove();
            }
        }
        // The newest entry goes to index 0, so the trim that follows keeps the most recent 30
        // entries.
        historyList.add(0, clickedItem);
        // 最多保留30个
        historyList = trimHistory(historyList);
        // 保存历史记录到本地
        CpApp.getAppSettings().setSearchHistory(JSON.toJSONString(historyList));
        // The returned item is the one emitted into map, which is the same object as managedItem.
        return clickedItem;
    }

    /**
     * 修剪历史记录
     */
    private List<HistoryItem> trimHistory(List<HistoryItem> historyList) {
        // A list of 30 or fewer entries is returned as the same instance, unchanged.
        if (ListUtils.size(historyList) <= 30)
            return historyList;

        List<HistoryItem> newHistoryList = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            HistoryItem item = ListUtils.get(historyList, i);
            // Null entries among the first 30 are skipped, so the result can hold fewer than 30
            // items.
            if (item != null)
                newHistoryList.add(item);
        }
        return newHistoryList;
    }


    /**
     * 搜索栏发起搜索：有输入词时直接搜索，否则使用入口配置的热词或搜索词
     *
     * @param tab
     * @param defaultPosition
     */
    @Override
    public void setTabPosition(PlatformTab tab, int defaultPosition) {
        // A null query is turned into an empty string, so only three cases remain: a typed word,
        // an entrance hot word, or an entrance search word. If none applies, nothing happens.
        String word = StringUtils.nullToEmpty(getSearchBar().getRemoteQuery());
        if (StringUtils.isEmpty(word)) {
            SearchEntranceConfig config = getView3().getEntranceConfig();
            if (config == null)
                return;
            HotWord hotWord = config.getHotWord();
            SearchWord searchWord = config.getSearchWord();
            // A hot word takes precedence over the entrance search word when both are present.
            if (hotWord != null && !hotWord.typeIsDefault()) // 热搜
            {
                // The hot word's spid is used as the page keyword, its display is recorded in
                // HotWordCache, and the click is reported with the same source string and number
                // that the typed-word branch passes.
                getSearchBar().createTabPage("search_bar", getView3().getCurrentTab(), new SizePageBuilder().setKeyword(hotWord.getSpid()));
                HotWordCache.recordDisplay(hotWord);
                searchEvents.onHotWordClick(hotWord, SearchModule.SEARCH_MODULE_SEARCH_BAR, "search_bar", 54305);
            } else if (searchWord != null && !StringUtils.isEmpty(searchWord.getSearchWord())
            ) // 入口配置的搜索词
            {
                SearchEntranceConfig entranceConfig = getView3().getEntranceConfig();
                // UNDEFINE falls back to WORD_NORMAL, and the module below falls back to
                // SEARCH_MODULE_SEARCH_BAR; any other configured value is kept as it is.
                SearchWordType type = entranceConfig.getSearchWordType() == SearchWordType.UNDEFINE ? SearchWordType.WORD_NORMAL : entranceConfig.getSearchWordType();
                SearchModule module = entranceConfig.getSearchModule() == SearchModule.UNDEFINE ? SearchModule.SEARCH_MODULE_SEARCH_BAR : entranceConfig.getSearchModule();
                // The builder for the view's current tab is used, not the tab passed in as a
                // parameter. A null builder skips only the word type and module step.
                SearchRequestBuilder tabPager = getTabPager(getView3().getCurrentTab());
                if (tabPager != null)
                    tabPager.setWordType(type).setModule(module);
                dataSource.updateKeyword(SearchKeyword.buildSearchKeyword(searchWord.getSearchWord()), 1);
                // The entrance-word page is built with size 2, while a typed-word page is built
                // with size 1.
                PingbackPage pd = getSearchBar().createTabPage("search_bar", getView3().getCurrentTab(), new SizePageBuilder().setSize(2));
                searchEvents.onSearchWordClick(searchWord, pd);
            }
        } else {
            PingbackPage pd = getSearchBar().createTabPage("search_bar", getView3().getCurrentTab(), new SizePageBuilder().setSize(1));
            // The typed word is submitted with the caller's defaultPosition.
            searchEvents.onSearchSubmit(word, defaultPosition, SearchModule.SEARCH_MODULE_SEARCH_BAR, "search_bar", 54305, pd);
        }
    }

    /**
     * 切换tab
     *
     * @param cleanTab 是否整页刷新
     * @param tab
     * @param defaultPosition 历史记录类型
     */
    @Override
    public void switchTab(boolean cleanTab, PlatformTab tab, int defaultPosition) {
        SearchKeyword keyword = dataSource.getKeyword();
        // Recording goes through selectHistoryItem, so a keyword with an empty remote query is not
        // saved.
        selectHistoryItem(new HistoryItem()
                .setDisplayQuery(keyword.getDisplayQuery())
                .setRemoteQuery(keyword.getRemoteQuery())
                .setType(defaultPosition));

        // The hint shows the display query, and StringUtils.orDefault chooses the remote query in
        // its place.
        String s = StringUtils.orDefault(keyword.getDisplayQuery(), keyword.getRemoteQuery());
        getView3().setHint(s);
        // This runs before the list pager receives its refresh action, so the Tb builder's ready
        // flag is already set at that point.
        markTabRefresh();
        // The refresh action is sent only when the current pager is the list container, and its
        // whole_page_refresh extra carries cleanTab.
        if (getView3().getCurrentPager().getPageTag() == PageTag.LIST_CONTAINER_TAG) {
            PagerContract.View2 pager = getView3().getPagerByTag(PageTag.LIST_CONTAINER_TAG);
            if (pager != null)
                pager.setPerformAction(PerformAction.ACTION_PERFORM_LIST_SEARCH_REFRESH
                        .putExtraValue("whole_page_refresh", cleanTab));
        }
        getView3().showKeyboard();
    }

    /**
     * 当前tab的请求构建器为淘宝类型时设置标记
     */
    private void markTabRefresh() {
        // Only a TbSearchBuilder gets the ready flag; the builders for the other platforms are
        // left untouched.
        SearchRequestBuilder searchRequestBuilder = getSearchBar().getBuilderForTab(getView3().getCurrentTab());
        if (searchRequestBuilder instanceof TbSearchBuilder) {
            ((TbSearchBuilder) searchRequestBuilder).setParamsReady(true);
        }
    }

}
