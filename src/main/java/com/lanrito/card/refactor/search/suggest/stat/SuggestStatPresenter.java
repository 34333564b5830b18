/*
 * Builds the per-item suggestion statistics that SuggestClickPresenter sends when a suggestion is
 * tapped. Both methods attach the given page with attachPageAt(page, -1), take list info from the
 * model and filter info from the current tab's request builder, and merge the caller's extras.
 * They read the stid and position that SuggestPresenterImpl stamped onto each SearchSuggestItem
 * while parsing.
 */
package com.lanrito.card.refactor.search.suggest.stat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchModule;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchWordType;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.common.state.SearchBuilder;
import com.lanrito.card.refactor.search.helper.TypeConverter;
import com.lanrito.card.refactor.search.statistics.PingbackParams;
import com.lanrito.card.refactor.search.statistics.SearchStatFactory;
import com.lanrito.card.refactor.search.suggest.SuggestContract;
import com.lanrito.card.refactor.search.suggest.model.SearchSuggestItem;
import com.lanrito.card.refactor.search.suggest.model.SuggestItemData;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.HashMap;

public class SuggestStatPresenter extends SearchBuilder<SuggestContract.SuggestView, SuggestContract.SuggestPresenter> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SuggestStatPresenter(SuggestContract.SuggestView simpleView, SuggestContract.SuggestPresenter searchPresenter, SearchTabCoordinator coordinator) {
        super(simpleView, searchPresenter, coordinator);
    }

    public void trackSuggestClick(SuggestItemData suggestItemData, SearchSuggestItem searchSuggestItem, HashMap<String, Object> extras, PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{suggestItemData, searchSuggestItem, extras, pingbackPage}, this, changeQuickRedirect, false, 21294, new Class[]{SuggestItemData.class, SearchSuggestItem.class, HashMap.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both item arguments are dereferenced here. The stat is sent as sug_click, and pos is the
        // zero-based position plus one, so the first suggestion reports 1. search_word falls back
        // to an empty string when the item data has no such extra.
        SearchStatFactory.createStat("sug_click", new PingbackParams().setPage(getModel().attachPageAt(pingbackPage, -1)).setListInfo(getModel()).setFilterInfo(getModel().getBuilderForTab(getViewer().getCurrentTab()))).extend(extras).putExtend("search_module", SearchModule.SEARCH_MODULE_AUTO_RELATION).putExtend("word_type", SearchWordType.WORD_NORMAL).putExtend("stid", (Object) searchSuggestItem.getStatisticStid()).putExtend("pos", Integer.valueOf(searchSuggestItem.getLocalModelPos() + 1)).putExtend("sug_word", (Object) searchSuggestItem.getWord()).putExtend("search_word", (Object) TypeConverter.asString(suggestItemData.getExtra("search_word"), "")).send();
    }

    /**
     * Called from onSuggestWordClick after its null check on the item.
     */
    public void trackSuggestShow(SearchSuggestItem searchSuggestItem, HashMap<String, Object> extras, PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{searchSuggestItem, extras, pingbackPage}, this, changeQuickRedirect, false, 21295, new Class[]{SearchSuggestItem.class, HashMap.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sent through searchClickStat, with the word type and module set on the params rather
        // than as extends and the stid used as the source tag. pos is left zero-based, so the
        // first suggestion reports 0.
        SearchStatFactory.searchClickStat(new PingbackParams().setPage(getModel().attachPageAt(pingbackPage, -1)).setListInfo(getModel()).setFilterInfo(getModel().getBuilderForTab(getViewer().getCurrentTab())).setWordType(SearchWordType.WORD_NORMAL).setModule(SearchModule.SEARCH_MODULE_AUTO_RELATION).setSourceTag(searchSuggestItem.getStatisticStid())).extend(extras).putExtend("pos", Integer.valueOf(searchSuggestItem.getLocalModelPos())).send();
    }
}
