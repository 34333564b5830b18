/*
 * Extends the base MVP contract for search screens. The view shows loading, empty, retry and item
 * states, and holds the current platform tab and a link to its container view. The presenter
 * drives refresh and the refreshing state, and exposes a request builder per tab, the tab state
 * and the entrance configuration.
 */
package com.lanrito.card.refactor.common.mvp;

import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.search.base.holder.SearchViewHolderData;
import com.lanrito.card.refactor.search.common.configuration.transfer.PerformAction;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.card.refactor.search.common.configuration.ui.UIFrom;
import com.lanrito.card.refactor.search.common.entrance.SearchEntranceConfig;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.container.SearchContainerContract;

import java.util.List;

public interface SearchContract {
    interface View2<PRESENTER extends Presenter, VIEW_DATA extends SearchViewHolderData> extends Contract.View2<PRESENTER> {
        void showLoading();
        void showEmpty();
        void showRetry();
        void renderItems(List<VIEW_DATA> items);
        void hideLoading();
        boolean isLoading();

        void handleAction(PerformAction action);
        PlatformTab getCurrentTab();
        void setCurrentTab(PlatformTab tab);
        void setContainerListener(SearchContainerContract.View2 contract);
        SearchContainerContract.View2 getContainerListener();
        boolean isEmpty2();
    }

    interface Presenter<VIEW extends View2 , MODELER extends Modeler> extends Contract.Presenter<VIEW,MODELER> {
        void refresh();
        <T extends SearchRequestBuilder>T getTab(PlatformTab platformTab);
        void setRefreshing(boolean refreshing);
        /**
         * Variant that also records where the refresh came from, as a UIFrom value.
         */
        void setRefreshing(boolean refreshing, UIFrom from);
        SearchTabCoordinator getSearchState();
        SearchEntranceConfig getEntranceConfig();
    }

    interface Modeler<PRESENTER extends Presenter,REMOTE_DATA extends FetchTask> extends Contract.Modeler<PRESENTER>{}
}
