/*
 * Routes a clicked hot word by its type: web-view words open a routed page, Taobao words open a
 * trade URL, and all others start an in-app search. Before branching, the current tab is tagged
 * with the word's query strategy. In the web-view and Taobao branches, a word with no extend value
 * but with a title falls back to a keyword search. The normal branch picks a word type, records it
 * with the module on the current tab's request builder, posts a SearchRxConfig event and tracks
 * the click.
 */
package com.lanrito.card.refactor.search.home.presenter;

import com.ex.sdk.text.StringUtils;
import com.lanrito.card.bu.oper.bean.HotWord;
import com.lanrito.card.bu.trade.TradeLauncher;
import com.lanrito.card.bu.trade.TradeParamsBuilder;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.product.bean.SearchKeyword;
import com.lanrito.card.refactor.common.rxbus.RxBus;
import com.lanrito.card.refactor.search.common.builder.SizePageBuilder;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchModule;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchWordType;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.common.state.AbstractSearchBuilder;
import com.lanrito.card.refactor.search.event.SearchRxConfig;
import com.lanrito.card.refactor.search.home.SearchHomeContract;
import com.lanrito.card.refactor.search.home.pingback.SearchTrackPresenter;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * hot词点击统一逻辑
 */
public class SearchHotWordPresenter extends AbstractSearchBuilder<SearchHotWordPresenter, SearchHomeContract.View2, SearchHomeContract.Presenter> {

    private final SearchTrackPresenter reporter;

    public SearchHotWordPresenter(SearchHomeContract.View2 viewer, SearchHomeContract.Presenter presenter, SearchTabCoordinator coordinator) {
        super(viewer, presenter, coordinator);
        this.reporter = new SearchTrackPresenter(viewer, presenter, getModel());
    }

    public void dispatchHotWord(HotWord hotWord, SearchModule searchModule, String tag, int attachChannelId) {
        // A null hot word does nothing, not even tracking.
        if (hotWord != null) {
            // Runs before the type check, so the tab carries the word's strategy whichever branch
            // follows.
            getPresenter().getTab(getViewer().getCurrentTab()).setPageTag(hotWord.getQueryrecStra());
            if (hotWord.typeIsWebView()) {
                openWebViewWord(hotWord, searchModule, tag, attachChannelId);
            } else if (hotWord.typeIsTaoBao()) {
                //淘宝
                openTaobaoWord(hotWord, searchModule, tag);
            } else {
                //normal
                SearchWordType wordType = SearchWordType.WORD_NORMAL;
                // Word type defaults to normal. Recommend is checked before common, so a word
                // matching both counts as recommend.
                if (hotWord.typeIsRecommend()) {
                    wordType = SearchWordType.WORD_RECOMMEND;
                } else if (hotWord.typeIsCommon()) {
                    wordType = SearchWordType.WORD_OPER;
                }
                // Local keywords search by their subtitle rather than the title.
                String keyword = hotWord.isLocalKeyWord() ? hotWord.getSubtitle() : hotWord.getTitle();
                getModel().updateKeyword(SearchKeyword.buildSearchKeyword(keyword), 2);
                // Statistics go onto the builder before the event is posted.
                updateSearchStatistics(wordType, searchModule);
                // The tracking page takes the word's spid as its keyword parameter.
                PingbackPage pageInfo = getModel().createTabPage("hot_tag", getViewer().getCurrentTab(),
                        new SizePageBuilder().setKeyword(hotWord.getSpid()));
                RxBus.INSTANCE.postEvent(new SearchRxConfig(getViewer().getHostActivity()));
                reporter.trackHotWordClickWithType(hotWord, wordType, searchModule, pageInfo);
            }
        }
    }


    private void openWebViewWord(HotWord hotWord, SearchModule searchModule, String tag, int attachChannelId) {
        PingbackPage pageInfo = getModel().createPage(tag);
        // The tab page is derived from the plain page for the tag, with spid as keyword. It is
        // used for both routing and tracking.
        PingbackPage pageInfoNext = getModel().attachTabPageWithParams(pageInfo, getViewer().getCurrentTab(),
                new SizePageBuilder().setKeyword(hotWord.getSpid()));
        // With an extend value, the word opens as a routed page carrying bid, position, stid and
        // the caller's channel. Without one but with a title, the title is searched instead. With
        // neither, only tracking runs.
        if (!StringUtils.isEmpty(hotWord.getExtend())) {
            pageInfoNext.setBid(hotWord.getBid());
            pageInfoNext.setPos(hotWord.getLocalModelPos());
            pageInfoNext.setStid(hotWord.getStid());
            pageInfoNext.setChannel(attachChannelId);
            UrlRouter.routeWithAuth(PingbackBuilder.create(getViewer().getHostActivity(), hotWord, pageInfoNext));
        } else if (!StringUtils.isEmpty((CharSequence) hotWord.getTitle())) {
            getModel().updateKeyword(SearchKeyword.buildSearchKeyword(hotWord.getTitle()), 2);
            RxBus.INSTANCE.postEvent(new SearchRxConfig(getViewer().getHostActivity()));
        }
        // Exposure is tracked in every case, including when neither branch ran.
        reporter.trackHotWordExposure(hotWord, searchModule, pageInfoNext);
    }


    private void openTaobaoWord(HotWord hotWord, SearchModule searchModule, String tag) {
        PingbackPage pageInfo = getModel().createPage(tag);
        // Same fallback as the web-view path, but a non-empty extend is opened as a trade URL.
        // Tracking here uses the plain tag page, with no tab parameters.
        if (!StringUtils.isEmpty(hotWord.getExtend())) {
            TradeLauncher.getInstance().openUrl(TradeParamsBuilder.create(getViewer().getHostActivity(), hotWord.getExtend()));
        } else if (!StringUtils.isEmpty((CharSequence) hotWord.getTitle())) {
            getModel().updateKeyword(SearchKeyword.buildSearchKeyword(hotWord.getTitle()), 2);
            RxBus.INSTANCE.postEvent(new SearchRxConfig(getViewer().getHostActivity()));
        }
        reporter.trackHotWordTap(hotWord, pageInfo, searchModule);
    }

    /**
     * A null type or module leaves the builder's existing value in place. A missing builder skips
     * both.
     */
    private void updateSearchStatistics(SearchWordType wordType, SearchModule searchModule) {
        SearchRequestBuilder requestBuilder = getModel().getBuilderForTab(getViewer().getCurrentTab());
        if (requestBuilder != null) {
            if (wordType != null) {
                requestBuilder.setWordType(wordType);
            }
            if (searchModule != null) {
                requestBuilder.setModule(searchModule);
            }
        }
    }
}
