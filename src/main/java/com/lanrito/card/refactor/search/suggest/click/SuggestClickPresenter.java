/*
 * Handles taps in the suggestion list by updating the shared search keyword, notifying other
 * components over RxBus, and sending statistics through a private SuggestStatPresenter built from
 * the same view, presenter and coordinator. Tapping a result only posts a SearchSuggestEvent.
 * Tapping a word also selects it as a history item, marks the current tab's request builder as an
 * auto-relation search, and posts a SearchRxConfig for the host activity. Both handlers name their
 * pingback page "suggest_word" for the current tab.
 */
package com.lanrito.card.refactor.search.suggest.click;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.product.bean.SearchKeyword;
import com.lanrito.card.refactor.common.rxbus.RxBus;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchModule;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchWordType;
import com.lanrito.card.refactor.search.common.param.TbSearchBuilder;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.common.state.AbstractSearchBuilder;
import com.lanrito.card.refactor.search.event.SearchRxConfig;
import com.lanrito.card.refactor.search.event.SearchSuggestEvent;
import com.lanrito.card.refactor.search.home.model.bean.HistoryItem;
import com.lanrito.card.refactor.search.suggest.SuggestContract;
import com.lanrito.card.refactor.search.suggest.stat.SuggestStatPresenter;
import com.lanrito.card.refactor.search.suggest.model.SearchSuggestItem;
import com.lanrito.card.refactor.search.suggest.model.SuggestItemData;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class SuggestClickPresenter extends AbstractSearchBuilder<SuggestClickPresenter, SuggestContract.SuggestView, SuggestContract.SuggestPresenter> {
    /**
     * Used by the Robust hot-patch library: when a patch handles a method, PatchProxy reports
     * isSupported and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SuggestStatPresenter statPresenter;

    public void onSuggestResultClick(SuggestItemData suggestItemData, SearchSuggestItem searchSuggestItem) {
        // A null item returns before any state change, so no keyword update, event or stat
        // happens.
        if (PatchProxy.proxy(new Object[]{suggestItemData, searchSuggestItem}, this, changeQuickRedirect, false, 21292, new Class[]{SuggestItemData.class, SearchSuggestItem.class}, Void.TYPE).isSupported || searchSuggestItem == null) {
            return;
        }
        getModel().updateKeyword(SearchKeyword.buildSearchKeyword(searchSuggestItem.getWord()), 2);
        RxBus.INSTANCE.postEvent(new SearchSuggestEvent(searchSuggestItem));
        PingbackPage attachTabPage = getModel().createPageForTab("suggest_word", getViewer().getCurrentTab());
        SuggestStatPresenter suggestStatPresenter = this.statPresenter;
        // Extras are read from the context only when it exists; otherwise null is passed to the
        // stat call.
        suggestStatPresenter.trackSuggestClick(suggestItemData, searchSuggestItem, getContext2() == null ? null : getContext2().getExtras(), attachTabPage);
    }

    public void onSuggestWordClick(SearchSuggestItem searchSuggestItem) {
        if (PatchProxy.proxy(new Object[]{searchSuggestItem}, this, changeQuickRedirect, false, 21293, new Class[]{SearchSuggestItem.class}, Void.TYPE).isSupported || searchSuggestItem == null) {
            return;
        }
        String word = searchSuggestItem.getWord();
        getModel().updateKeyword(SearchKeyword.buildSearchKeyword(word), 2);
        getViewer().getContainerListener().getAttachedPresenter().selectHistoryItem(HistoryItem.buildMe(word, 1));
        SearchRequestBuilder builderForTab = getModel().getBuilderForTab(getViewer().getCurrentTab());
        // Only a TbSearchBuilder has its params flagged ready; any other non-null builder still
        // gets its module and word type set below.
        if (builderForTab instanceof TbSearchBuilder) {
            ((TbSearchBuilder) builderForTab).setParamsReady(true);
        }
        if (builderForTab != null) {
            builderForTab.setModule(SearchModule.SEARCH_MODULE_AUTO_RELATION).setWordType(SearchWordType.WORD_NORMAL);
        }
        // Posted only after the keyword, history selection and builder have been updated.
        RxBus.INSTANCE.postEvent(new SearchRxConfig(getViewer().getHostActivity()));
        PingbackPage attachTabPage = getModel().createPageForTab("suggest_word", getViewer().getCurrentTab());
        SuggestStatPresenter suggestStatPresenter = this.statPresenter;
        // This handler reports through trackSuggestShow, which sends a search-click stat with the
        // zero-based position, whereas onSuggestResultClick uses trackSuggestClick.
        suggestStatPresenter.trackSuggestShow(searchSuggestItem, getContext2() == null ? null : getContext2().getExtras(), attachTabPage);
    }

    public SuggestClickPresenter(SuggestContract.SuggestView simpleView, SuggestContract.SuggestPresenter searchPresenter, SearchTabCoordinator coordinator) {
        super(simpleView, searchPresenter, coordinator);
        // The stat presenter shares this object's view, presenter and coordinator.
        this.statPresenter = new SuggestStatPresenter(simpleView, searchPresenter, coordinator);
    }
}
