/*
 * Handles taps and exposures on the search home screen: recommended words, history tags, hot
 * words, the search bar and operation banners. Handlers that start a search write the chosen
 * keyword into the model. They tag the current tab's request builder with module and word type,
 * post a SearchRxConfig event through RxBus, and report through SearchTrackPresenter. Hot-word
 * clicks are delegated to SearchHotWordPresenter, which is built with this presenter's model.
 * History-expansion and search-bar state live in the host presenter.
 */
package com.lanrito.card.refactor.search.home.presenter;

import android.view.View;

import com.lanrito.card.bu.oper.bean.HotWord;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.product.bean.SearchKeyword;
import com.lanrito.card.refactor.common.rxbus.RxBus;
import com.lanrito.card.refactor.search.common.builder.SizePageBuilder;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchModule;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchWordType;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.common.state.AbstractSearchBuilder;
import com.lanrito.card.refactor.search.event.SearchRxConfig;
import com.lanrito.card.refactor.search.helper.TypeConverter;
import com.lanrito.card.refactor.search.home.SearchHomeContract;
import com.lanrito.card.refactor.search.home.model.bean.HistoryItem;
import com.lanrito.card.refactor.search.home.model.bean.SearchWord;
import com.lanrito.card.refactor.search.home.model.ui.HomeSearchData;
import com.lanrito.card.refactor.search.home.model.ui.OperInfo;
import com.lanrito.card.refactor.search.home.pingback.SearchTrackPresenter;
import com.lanrito.card.refactor.search.home.ui.views.SearchHistoryLayout;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class SearchHomePresenter extends AbstractSearchBuilder<SearchHomePresenter, SearchHomeContract.View2, SearchHomeContract.Presenter> {

    private final SearchTrackPresenter reporter;

    private final SearchHotWordPresenter hotWordPresenter;

    public SearchHomePresenter(SearchHomeContract.View2 viewer, SearchHomeContract.Presenter presenter) {
        // The coordinator passed up is the host presenter's search state, so this presenter reads
        // and writes that same state.
        super(viewer, presenter, presenter.getSearchState());
        // Both helpers receive this presenter's model as their coordinator.
        this.reporter = new SearchTrackPresenter(viewer, presenter, getModel());
        this.hotWordPresenter = new SearchHotWordPresenter(viewer, presenter, getModel());
    }

    public void onRecWordClick(SearchWord word) {
        // Recommended-word clicks are saved to history (saveHistory true), unlike hot-word shows.
        // Tracking runs after the search event has been posted.
        submitSearch(word, SearchModule.SEARCH_MODULE_REC_WORD, true);
        PingbackPage pingbackPage = getModel().createPageForTab("searchbar_rec_word", getViewer().getCurrentTab());
        reporter.trackRecWordExposure(pingbackPage, word);

    }

    public void onHistoryClick(HistoryItem historyItem) {
        // History items keep separate display and remote queries, and both go into the keyword.
        getModel().updateKeyword(SearchKeyword.buildSearchKeyword(historyItem.getDisplayQuery(), historyItem.getRemoteQuery()), 2);
        getViewer().getContainerListener().getAttachedPresenter().selectHistoryItem(historyItem);
        SearchRequestBuilder requestBuilder = getModel().getBuilderForTab(getViewer().getCurrentTab());
        // If the current tab has no builder, only the keyword is updated, and the search event is
        // still posted.
        if (requestBuilder != null) {
            requestBuilder.setWordType(SearchWordType.WORD_NORMAL);
            requestBuilder.setModule(SearchModule.SEARCH_MODULE_HISTORY);
        }
        PingbackPage pingbackPage = getModel().createPageForTab("his_tag", getViewer().getCurrentTab());
        reporter.trackHistoryClick(pingbackPage);
        // Unlike the other handlers, this event carries the history item's type as its mode.
        RxBus.INSTANCE.postEvent(new SearchRxConfig(getViewer().getHostActivity()).setMode(historyItem.getType()));
    }

    /**
     * Applying a new line limit also resets the expanded state to false.
     */
    public void setHistoryLineCount(SearchHistoryLayout layout, int lineCount) {
        layout.setLineCountLimit(lineCount);
        getPresenter().setHistoryExpanded(false);
    }

    //历史搜索文案展开
    public void toggleHistoryExpand(SearchHistoryLayout layout) {
        // When the more view is already visible, this call does nothing.
        if (!layout.getMoreViewVisible()) {
            layout.setLineCountLimit(2);
            getPresenter().setHistoryExpanded(true);
        }
    }

    public void onHotWordClick(HotWord hotWord) {
        String keyword = hotWord.getTitle();
        // The title is stored as keyword before dispatching. The dispatcher may replace it with
        // the subtitle for local keywords.
        getModel().updateKeyword(SearchKeyword.buildSearchKeyword(keyword), 2);
        int attachChannelId = hotWord.getAttachChannelId();
        // A word with no attached channel (0) falls back to a fixed channel id. The id is only
        // used if the word opens a web view.
        if (attachChannelId == 0) {
            attachChannelId = 54305;
        }
        hotWordPresenter.dispatchHotWord(hotWord, SearchModule.SEARCH_MODULE_HOT, "hot_tag", attachChannelId);
    }

    public void onSearchBarClick() {
        getPresenter().setSearchBarVisible(true);
    }

    /**
     * Only reports tracking for the tab hint. No search is started.
     */
    public void onHotWordExposed(HomeSearchData tabData) {
        PingbackPage pingbackPage = getModel().createPage("hot_tag");
        reporter.trackTabClick(tabData.getHint(), pingbackPage);
    }

    public void onHotWordShow(SearchWord word) {
        // A null word is ignored before any state changes.
        if (word == null) {
            return;
        }
        // Starts a search without saving history, then tracks on a page for the current tab set to
        // page 1.
        submitSearch(word, SearchModule.SEARCH_MODULE_HOT, false);
        PingbackPage pingbackPage = getModel().createTabPage("hot_tag", getViewer().getCurrentTab(),
                new SizePageBuilder().setPlatformTab(getViewer().getCurrentTab()).setPage(1));
        reporter.trackSearchWordClick(word, pingbackPage);
    }

    /**
     * 按搜索词发起搜索
     *
     * @param searchWord
     * @param searchModule
     * @param saveHistory 是否记入历史搜索
     */
    private void submitSearch(SearchWord searchWord, SearchModule searchModule, boolean saveHistory) {
        // Order: keyword first, then the optional history entry, then the tab's builder gets word,
        // module and the recommend word type. The event is posted last, after all of these are
        // set.
        String keyword = searchWord.getSearchWord();
        getModel().updateKeyword(SearchKeyword.buildSearchKeyword(keyword), 2);
        if (saveHistory) {
            // History entries created here use type 1, which later travels as the event mode when
            // the entry is clicked.
            getViewer().getContainerListener().getAttachedPresenter().selectHistoryItem(HistoryItem.buildMe(keyword, 1));
        }


        SearchRequestBuilder requestBuilder = getModel().getBuilderForTab(getViewer().getCurrentTab());
        if (requestBuilder != null) {
            requestBuilder.setSearchWord(searchWord)
                    .setModule(searchModule)
                    .setWordType(SearchWordType.WORD_RECOMMEND);
        }
        RxBus.INSTANCE.postEvent(new SearchRxConfig(getViewer().getHostActivity()));
    }

    public void onOperClick(View view, OperInfo operInfo) {
        // The Oper is read from the clicked view's tag. If the cast yields null, the click is
        // ignored.
        final Oper item = (Oper) TypeConverter.cast(view.getTag(), Oper.class);
        if (item == null) {
            return;
        }
        // Stamps the item's stid onto the search state's pingback page before the route is built
        // from it.
        PingbackPage pageInfo = getPresenter().getSearchState().getPingbackPage();
        pageInfo.setStid(item.getStid());
        UrlRouter.routeWithAuth(PingbackBuilder.create(getViewer().getHostActivity(), item, pageInfo));
        reporter.trackEntrancePicClick(operInfo);
    }

}
