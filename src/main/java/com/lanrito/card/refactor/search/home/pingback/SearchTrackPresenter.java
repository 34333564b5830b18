/*
 * Sends click and exposure pingbacks for the search home screen. Most methods take a page built by
 * the caller and extend it through the model, either with attachPageAt or with the current tab
 * plus a keyword builder holding the word's spid. They then fill PingbackParams with list info and
 * the model's filter builder for the viewer's current tab, and send a stat made by
 * SearchStatFactory. Word type, module and source tag travel in PingbackParams, while the trace id
 * and some extension fields are set on the returned StatBuilder. No state is kept between calls.
 */
package com.lanrito.card.refactor.search.home.pingback;

import com.ex.sdk.text.StringUtils;
import com.lanrito.card.bu.oper.bean.HotWord;
import com.lanrito.card.refactor.search.common.builder.DefaultSearchBuilder;
import com.lanrito.card.refactor.search.common.builder.SizePageBuilder;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchModule;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchWordType;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.common.state.SearchBuilder;
import com.lanrito.card.refactor.search.home.SearchHomeContract;
import com.lanrito.card.refactor.search.home.model.bean.SearchWord;
import com.lanrito.card.refactor.search.home.model.ui.OperInfo;
import com.lanrito.card.refactor.search.statistics.PingbackParams;
import com.lanrito.card.refactor.search.statistics.SearchStatFactory;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 搜索埋点统计
 *
 */

public class SearchTrackPresenter extends SearchBuilder<SearchHomeContract.View2, SearchHomeContract.Presenter> {

    public SearchTrackPresenter(SearchHomeContract.View2 viewer, SearchHomeContract.Presenter presenter, SearchTabCoordinator param) {
        super(viewer, presenter, param);
    }

    public void trackTabClick(String traceId, PingbackPage pathPage) {
        // Only the local parameter is reassigned to the page returned by attachPageAt; the
        // caller's own reference stays as it was.
        pathPage = getModel().attachPageAt(pathPage, -1);
        // A tab click is reported with the hot module's value and the trace id supplied by the
        // caller.
        SearchStatFactory.createStat("tab_click", new PingbackParams().setPage(pathPage)
                .setListInfo(getModel()).setFilterInfo(getModel().getBuilderForTab(getViewer().getCurrentTab())))
                .traceId(traceId).putExtend("search_module", SearchModule.SEARCH_MODULE_HOT.value()).send();
    }

    public void trackSearchWordClick(SearchWord wordClicked, PingbackPage pathPage) {
        pathPage = getModel().attachPageAt(pathPage, -1);
        // The trace id, query_rec_type and stid all come from the clicked word, so wordClicked
        // must not be null.
        SearchStatFactory.searchClickStat(new PingbackParams().setPage(pathPage).setListInfo(getModel())
                .setFilterInfo(getModel().getBuilderForTab(getViewer().getCurrentTab())))
                .traceId(wordClicked.getLocalApiTraceId())
                .putExtend("query_rec_type", wordClicked.getQueryRecType())
                .putExtend("stid", (Object) wordClicked.getStid()).send();
    }

    public void trackHistoryClick(PingbackPage pathPage) {
        pathPage = getModel().attachPageAt(pathPage, -1);
        // A history click sends only the module, with no trace id or source tag.
        SearchStatFactory.searchClickStat(new PingbackParams().setPage(pathPage).setListInfo(getModel())
                .setFilterInfo(getModel().getBuilderForTab(getViewer().getCurrentTab())))
                .putExtend("search_module", SearchModule.SEARCH_MODULE_HISTORY.value()).send();
    }

    public void trackHotWordClickWithType(HotWord word, SearchWordType searchWordType, SearchModule module, PingbackPage pathPage) {
        pathPage = getModel().attachPageAt(pathPage, -1);
        // The caller chooses the word type and module, while the word supplies its stid as source
        // tag and its local API trace id as trace id.
        SearchStatFactory.searchClickStat(new PingbackParams()
                .setPage(pathPage).setListInfo(getModel())
                .setFilterInfo(getModel().getBuilderForTab(getViewer().getCurrentTab()))
                .setWordType(searchWordType).setModule(module).setSourceTag(word.getStid()))
                .traceId(word.getLocalApiTraceId()).send();
    }

    //pathPage 外部传递
    public void trackHotWordExposure(HotWord word, SearchModule searchModule, PingbackPage pathPage) {
        // The page is tied to the current tab with the word's spid as keyword, through
        // SizePageBuilder rather than the DefaultSearchBuilder used for entrance pictures.
        pathPage = getModel().attachTabPageWithParams(pathPage, getViewer().getCurrentTab(), new SizePageBuilder().setKeyword(word.getSpid()));
        // An empty extend leaves the word type unset, and any non-empty extend marks the word as
        // H5. Apart from that the two branches send the same fields.
        if (StringUtils.isEmpty(word.getExtend())) {
            SearchStatFactory.searchClickStat(new PingbackParams()
                    .setPage(pathPage).setListInfo(getModel())
                    .setFilterInfo(getModel().getBuilderForTab(getViewer().getCurrentTab()))
                    .setModule(searchModule).setSourceTag(word.getStid()))
                    .send();
        } else {
            SearchStatFactory.searchClickStat(new PingbackParams()
                    .setPage(pathPage).setListInfo(getModel())
                    .setFilterInfo(getModel().getBuilderForTab(getViewer().getCurrentTab()))
                    .setWordType(SearchWordType.WORD_H5).setModule(searchModule)
                    .setSourceTag(word.getStid()))
                    .send();
        }

    }

    public void trackHotWordTap(HotWord word, PingbackPage pathPage, SearchModule module) {
        // Page handling matches trackHotWordExposure, but no word type is ever set and no trace id
        // is sent.
        pathPage = getModel().attachTabPageWithParams(pathPage, getViewer().getCurrentTab(), new SizePageBuilder().setKeyword(word.getSpid()));
        SearchStatFactory.searchClickStat(new PingbackParams()
                .setPage(pathPage).setListInfo(getModel())
                .setFilterInfo(getModel().getBuilderForTab(getViewer().getCurrentTab()))
                .setModule(module).setSourceTag(word.getStid())).send();
    }

    public void trackRecWordExposure(PingbackPage pathPage, SearchWord wordClicked) {
        pathPage = getModel().attachPageAt(pathPage, -1);
        // Word type and module are fixed to the recommendation values, and only the source tag
        // comes from the word.
        StatBuilder builder = SearchStatFactory.searchClickStat(new PingbackParams().setPage(pathPage).setListInfo(getModel())
                .setFilterInfo(getModel().getBuilderForTab(getViewer().getCurrentTab()))
                .setWordType(SearchWordType.WORD_RECOMMEND)
                .setModule(SearchModule.SEARCH_MODULE_REC_WORD).setSourceTag(wordClicked.getStid()));
        // The trace id is set only when the word's local API trace id is non-empty, so an empty
        // one is never written into the event.
        if (!StringUtils.isEmpty((CharSequence) wordClicked.getLocalApiTraceId())) {
            builder.traceId(wordClicked.getLocalApiTraceId());
        }
        builder.send();
    }

    public void trackEntrancePicClick(OperInfo holder) {
        // Builds the page the same way as the entrance picture view event, but sends it through
        // operClickStat. With no holder or oper nothing is sent.
        if (holder != null && holder.getOper() != null) {
            PingbackPage pingbackPage = getModel().createPage("entrance_pic");
            Oper oper = holder.getOper();
            if (!StringUtils.isEmpty((CharSequence) oper.getSpid())) {
                pingbackPage = getModel().attachTabPageWithParams(pingbackPage, getViewer().getCurrentTab(),
                        new DefaultSearchBuilder().setKeyword(oper.getSpid()));
            }
            SearchStatFactory.operClickStat(new PingbackParams().setPage(pingbackPage).setListInfo(getModel())
                    .setFilterInfo(getModel().getBuilderForTab(getViewer().getCurrentTab()))
                    .setOper(oper)).send();
        }
    }
}
