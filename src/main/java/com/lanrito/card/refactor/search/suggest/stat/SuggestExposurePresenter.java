/*
 * Sends page-level statistics for the suggestion screen. showSuggestContainer sends a common page
 * view tagged as the suggestion container, built from the presenter's search state and current
 * tab. trackSuggestPage sends a search-word view for the "suggest_word" page on the current tab,
 * tagged with the auto-relation module and merged with any context extras.
 */
package com.lanrito.card.refactor.search.suggest.stat;

import com.ex.sdk.util.MapUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchModule;
import com.lanrito.card.refactor.search.common.configuration.ui.PageTag;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.common.state.SearchBuilder;
import com.lanrito.card.refactor.search.statistics.PingbackParams;
import com.lanrito.card.refactor.search.statistics.SearchPingback;
import com.lanrito.card.refactor.search.suggest.SuggestContract;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.HashMap;

public class SuggestExposurePresenter extends SearchBuilder<SuggestContract.SuggestView, SuggestContract.SuggestPresenter> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SuggestExposurePresenter(SuggestContract.SuggestView simpleView, SuggestContract.SuggestPresenter searchPresenter, SearchTabCoordinator coordinator) {
        super(simpleView, searchPresenter, coordinator);
    }

    public void showSuggestContainer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21296, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The filter info comes from the presenter's tab for the viewer's current tab, so it
        // follows whichever tab is selected at the moment of the call.
        SearchPingback.buildCommonPv(new PingbackParams().setListInfo(getPresenter().getSearchState()).setFilterInfo(getPresenter().getTab(getViewer().getCurrentTab())), PageTag.SUGGEST_CONTAINER_TAG).send();
    }

    public void trackSuggestPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21297, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PingbackPage attachTabPage = getModel().attachTabPage(getModel().createPage("suggest_word"), getViewer().getCurrentTab());
        HashMap<String, Object> extras = getContext().getExtras();
        // search_module is stored as the module's integer value, unlike trackSuggestClick, which
        // puts the enum itself.
        StatBuilder putExtend = SearchPingback.buildSearchWordView(attachTabPage, getModel(), getModel().getBuilderForTab(getViewer().getCurrentTab())).putExtend("search_module", Integer.valueOf(SearchModule.SEARCH_MODULE_AUTO_RELATION.value()));
        // Context extras are merged only when MapUtils reports the map as non-empty.
        if (!MapUtils.isEmpty(extras)) {
            putExtend.extend(extras);
        }
        putExtend.send();
    }
}
