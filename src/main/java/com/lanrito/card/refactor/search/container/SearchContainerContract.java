/*
 * Declares the MVP contract for the search container. The Presenter switches tabs, selects history
 * items, sets tab positions and exposes the search bar coordinator. View2 shows and hides pager
 * views, drives the input box, hint, keyboard and tabs, and reports the entrance config, the
 * current tab and the page count. PresenterHolder is the model side bound to the Presenter.
 */
package com.lanrito.card.refactor.search.container;

import android.view.ViewGroup;

import com.lanrito.card.refactor.common.mvp.Contract;
import com.lanrito.card.refactor.search.common.configuration.ui.PageTag;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.card.refactor.search.common.entrance.SearchEntranceConfig;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.home.model.bean.HistoryItem;
import com.lanrito.card.refactor.search.pager.PagerContract;

public interface SearchContainerContract {

    interface Presenter extends Contract.Presenter<View2, PresenterHolder> {
        <T extends SearchRequestBuilder> T getTabPager(PlatformTab tab);

        void switchTab(boolean vibrator, PlatformTab platformTab, int pageTag);

        void selectHistoryItem(HistoryItem item);

        SearchTabCoordinator getSearchBar();

        void setTabPosition(PlatformTab tab, int pageTabPosition);
    }

    interface PresenterHolder extends Contract.Modeler<Presenter> {

    }

    interface View2 extends Contract.View2<Presenter> {
        PagerContract.View2 getCurrentPager();

        PagerContract.View2 getPagerByTag(PageTag pageTag);

        void showPager(PagerContract.View2 fragment);

        void showHistoryItem(HistoryItem item);

        void hidePager(PagerContract.View2 fragment);

        void setKeyword(String keyword);

        void clearInput();

        void setHint(String hint);

        void showKeyboard();

        void hideKeyboard();

        /**
         * The tab to swap in is given along with the tab it replaces, so the view can find the old
         * tab's slot.
         */
        void replaceTab(PlatformTab oldTab, PlatformTab newTab);

        void setTabIndex(int position, PlatformTab tab);

        ViewGroup getRootView();

        SearchEntranceConfig getEntranceConfig();

        PlatformTab getCurrentTab();

        int getPageCount();

        void refresh();
    }

}
