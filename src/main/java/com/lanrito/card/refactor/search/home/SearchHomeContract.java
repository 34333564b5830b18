/*
 * Declares the model, presenter and view roles of the search home screen. The model returns
 * Observable FetchTask streams for querying and refreshing coupons, each scoped by a tab
 * coordinator and driven either by a prepared request builder or by a platform tab. The presenter
 * holds the history-expansion and search-bar state that SearchHomePresenter calls into. The view
 * offers render hooks for banners, recommended and hot words, history and the empty state.
 */
package com.lanrito.card.refactor.search.home;

import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.common.mvp.SearchContract;
import com.lanrito.card.refactor.search.base.holder.SearchViewHolderData;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.home.model.bean.HistoryItem;
import com.lanrito.card.refactor.search.home.model.ui.HomeSearchData;
import com.lanrito.card.refactor.search.home.model.ui.HotWordGroup;
import com.lanrito.card.refactor.search.home.model.ui.OperHolder;
import com.lanrito.card.refactor.search.home.model.ui.OperInfo;
import com.lanrito.card.refactor.search.home.model.ui.SearchWordGroup;

import io.reactivex.Observable;

import java.util.List;

/**
 * 搜索首页相关mvp
 */
public interface SearchHomeContract {
    interface Model extends SearchContract.Modeler<SearchHomeContract.Presenter, FetchTask> {

        Observable<FetchTask> queryCoupons(SearchTabCoordinator coordinator, SearchRequestBuilder searchRequestBuilder);

        /**
         * The tab-based variants take a platform tab in place of a prepared request builder. The
         * same split applies to the refresh pair.
         */
        Observable<FetchTask> queryCouponsByTab(SearchTabCoordinator coordinator, PlatformTab platformTab);

        Observable<FetchTask> refreshCoupons(SearchTabCoordinator coordinator, SearchRequestBuilder searchRequestBuilder);

        Observable<FetchTask> refreshCouponsByTab(SearchTabCoordinator coordinator, PlatformTab platformTab);

    }

    /**
     * SearchHomePresenter calls setHistoryExpanded when the history line limit changes and
     * setSearchBarVisible when the search bar is tapped.
     */
    interface Presenter extends SearchContract.Presenter<View2, Model> {
        /**
         * 设置历史记录是否展开
         */
        void setHistoryExpanded(boolean historyExpanded);

        /**
         * 设置状态搜索按钮是否显示
         */
        void setSearchBarVisible(boolean searchBarVisible);

        /**
         * 重置查询控制条件
         */
        void resetSearch();

    }

    /**
     * Generic over the holder data type, while SearchHomePresenter uses the raw type.
     */
    interface View2<VIEW_DATA extends SearchViewHolderData> extends SearchContract.View2<Presenter, VIEW_DATA> {

        /**
         * 显示banner
         */
        void showBanner(OperInfo operInfo);

        /**
         * Receives the whole home data, unlike the per-section show methods.
         */
        void bindViewer(HomeSearchData data);

        /**
         * 显示推荐词
         */
        void showRecWords(SearchWordGroup searchWordGroup);

        void showHistory(OperHolder holder);

        /**
         * 显示搜索词
         */
        void showSearchWord(HotWordGroup hotWordGroup);

        /**
         * 显示搜索词高返
         */
        void showSearchWordWithHot(HotWordGroup hotWordGroup, HomeSearchData data);

        /**
         * 显示历史搜索记录
         *
         * @param historyItemList
         * @param historyExpanded 设置历史搜索是否展现
         */
        void showHistoryItems(List<HistoryItem> historyItemList, boolean historyExpanded);

        /**
         * 隐藏热词
         */
        void hideHotWord(HomeSearchData data);

        void showEmpty2();
    }
}
