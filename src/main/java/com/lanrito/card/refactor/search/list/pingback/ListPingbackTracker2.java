/*
 * Sends exposure ("view") pingbacks for the search result list. dispatchListData routes each list
 * item by its ListDataMark and payload type to a private tracker, while the public methods are
 * called directly for suggestions, the sort guide, horizontal related words and aladdin blocks.
 * Every tracker follows the same order: create a PingbackPage by name from the model, attach the
 * current tab to it, build a StatBuilder through SearchPingback or AdPingback, add extend fields
 * and send. The SearchContext stored through setContext is read only by the CPC ad branch of
 * trackOper, so it needs to be set before such an item is dispatched.
 */
package com.lanrito.card.refactor.search.list.pingback;

import com.ex.sdk.text.StringUtils;
import com.lanrito.card.page.ad.bean.AdPramas;
import com.lanrito.card.page.main.home.newest.bean.SearchRecData;
import com.lanrito.card.page.search.main.result.bean.SearchSuggest;
import com.lanrito.card.refactor.common.mvp.SearchContract;
import com.lanrito.card.refactor.search.common.builder.QueryCorrectBuilder;
import com.lanrito.card.refactor.search.common.builder.SortModeBuilder;
import com.lanrito.card.refactor.search.common.builder.UiModelBuilder;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchModule;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchWordType;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.common.state.SearchBuilder;
import com.lanrito.card.refactor.search.common.state.SearchContext;
import com.lanrito.card.refactor.search.core.SearchOper;
import com.lanrito.card.refactor.search.helper.TypeConverter;
import com.lanrito.card.refactor.search.home.model.bean.SearchWord;
import com.lanrito.card.refactor.search.list.aladdin.AladdinStatHelper;
import com.lanrito.card.refactor.search.list.model.bean.common.HorizontalRecWord;
import com.lanrito.card.refactor.search.list.model.bean.common.QueryCorrect;
import com.lanrito.card.refactor.search.list.model.bean.common.SearchAladdinItem;
import com.lanrito.card.refactor.search.list.model.ui.SearchLessResultTips;
import com.lanrito.card.refactor.search.list.model.ui.SearchWordInfo;
import com.lanrito.card.refactor.search.list.model.ui.common.ListDataMark;
import com.lanrito.card.refactor.search.list.model.ui.common.ListDataMarkManager;
import com.lanrito.card.refactor.search.statistics.PingbackParams;
import com.lanrito.card.refactor.search.statistics.SearchFilterTracker;
import com.lanrito.card.refactor.search.statistics.SearchPingback;
import com.lanrito.card.stat.pingback.AdPingback;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 搜索结果列表页-- 统计打点管理类
 */
public class ListPingbackTracker2 extends SearchBuilder <SearchContract.View2, SearchContract.Presenter> {

    /**
     * Hands the view, presenter and tab coordinator to SearchBuilder; searchParams stays null
     * until setContext or setSearchParams is called.
     */
    public ListPingbackTracker2(SearchContract.View2 viewer, SearchContract.Presenter presenter, SearchTabCoordinator coordinator) {
        super(viewer, presenter, coordinator);
    }

    /**
     * A null manager sends nothing. Three marks have their own tracker and need a matching payload
     * type, otherwise nothing is sent; every other mark falls to the default branch, where the
     * payload type alone picks the coupon or oper tracker. Payloads of any other type are ignored.
     */
    public void dispatchListData(ListDataMarkManager dataMark) {
        if (dataMark == null) {
            return;
        }
        ListDataMark mark = dataMark.getDataMark();
        switch (mark) {
            case UI_QUERY_CORRECT:
                if (dataMark.getPayload() instanceof QueryCorrect) {
                    trackQueryCorrect((QueryCorrect) dataMark.getPayload());
                }
                break;
            case UI_LESS_RESULT_TIPS:
                if (dataMark.getPayload() instanceof SearchLessResultTips) {
                    trackLessResultTips((SearchLessResultTips) dataMark.getPayload());
                }
                break;
            // Special-list and normal-list recommended words share one tracker and one page name.
            case CP_SPECIAL_LIST_REC_WORD:
            case CP_NORMAL_LIST_REC_WORD:
                if (dataMark.getPayload() instanceof SearchWordInfo) {
                    trackListRecWord((SearchWordInfo) dataMark.getPayload());
                }
                break;
            default:
                if (dataMark.getPayload() instanceof Coupon) {
                    trackCoupon(mark, (Coupon) dataMark.getPayload(), dataMark);
                } else if (dataMark.getPayload() instanceof Oper) {
                    trackOper(mark, (Oper) dataMark.getPayload(), dataMark);
                }
                break;
        }
    }

    /**
     * 词后词
     */
    private void trackListRecWord(SearchWordInfo dataMark) {
        // The UiModelBuilder carries the SearchWordInfo into the page params, so the attached page
        // holds the word data itself, not only the tab.
        PingbackPage page = getModel().createPage("list_rel_word");
        page = getModel().attachTabPageWithParams(page, getViewer().getCurrentTab(), new UiModelBuilder().setUiModel(dataMark));
        // The trace id comes from the word's extra, and the "stid" extend carries the keyword; the
        // module is taken from the word rather than fixed here.
        SearchPingback.buildSearchWordView(page, getModel(), getModel().getBuilderForTab(getViewer().getCurrentTab()))
                .traceId(dataMark.getExtra())
                .putExtend("stid", dataMark.getKeyword())
                .putExtend("search_module", dataMark.getModule())
                .send();

    }

    /**
     * 搜索建议
     */
    public void trackSuggest(SearchSuggest suggest) {
        // Page "btm_guide_float" with the current tab attached; the suggestion's type is the only
        // extra field sent.
        PingbackPage page = getModel().createPage("btm_guide_float");
        page = getModel().attachTabPage(page, getViewer().getCurrentTab());
        // Filter info here comes from the presenter's tab, while the buildSearchWordView trackers
        // take the tab builder from the model instead.
        SearchRequestBuilder filterInfo = getPresenter().getTab(getViewer().getCurrentTab());
        SearchPingback.createStatistics("search_guide_view",
                new PingbackParams()
                        .setPage(page)
                        .setListInfo(getModel())
                        .setFilterInfo(filterInfo))
                .putExtend("type", suggest.getType())
                .send();
    }

    /**
     * 展开时上报排序曝光
     */
    public void trackGuideView(boolean guideExpand) {
        // Only the expanded state reports; a collapse sends nothing. The model's existing pingback
        // page is used, with no new page created.
        if (guideExpand) {
            SearchFilterTracker.trackSortExposure(getModel().getPingbackPage(), getModel(), getModel().getBuilderForTab(getViewer().getCurrentTab()));
        }
    }

    /**
     * 少结果推荐词
     */
    private void trackLessResultTips(SearchLessResultTips lessResultTips) {
        // Page "rec_word_List" for the few-results tips; the trace id comes from the tips object
        // and the module is always the list-relation recommendation module.
        PingbackPage page = getModel().createPage("rec_word_List");
        page = getModel().attachTabPage(page, getViewer().getCurrentTab());
        SearchRequestBuilder filterInfo = getPresenter().getTab(getViewer().getCurrentTab());
        SearchPingback.createStatistics("search_word_view",
                        new PingbackParams()
                                .setPage(page)
                                .setListInfo(getModel())
                                .setFilterInfo(filterInfo))
                .traceId(lessResultTips.getLocalTraceId())
                .putExtend("search_module", SearchModule.SEARCH_MODULE_LIST_RELATION_REC)
                .send();
    }

    /**
     * 相关词
     */
    public void trackHorizontalRecWord(HorizontalRecWord horizontalRecWord) {
        // A null word sends nothing; otherwise the page "rel_word" is reported with the word's API
        // trace id and stid under the relation module.
        if (horizontalRecWord == null) {
            return;
        }
        PingbackPage page = getModel().createPage("rel_word");
        page = getModel().attachTabPage(page, getViewer().getCurrentTab());
        SearchPingback.buildSearchWordView(page, getModel(), getModel().getBuilderForTab(getViewer().getCurrentTab()))
                .traceId(horizontalRecWord.getLocalApiTraceId())
                .putExtend("search_module", SearchModule.SEARCH_MODULE_RELATION)
                .putExtend("stid", horizontalRecWord.getStid())
                .send();
    }

    /**
     * 纠正
     */
    private void trackQueryCorrect(QueryCorrect queryCorrect) {
        if (queryCorrect == null) {
            return;
        }
        // Page "correct"; the QueryCorrectBuilder puts the correction into the page params for the
        // current tab.
        PingbackPage page = getModel().createPage("correct");
        QueryCorrectBuilder queryCorrectBuilder = new QueryCorrectBuilder().setQueryCorrect(queryCorrect);
        page = getModel().attachTabPageWithParams(page, getViewer().getCurrentTab(), queryCorrectBuilder);
        // word_type is the guide-convert type only when the correction type is 1; any other value,
        // such as 2, reports force-convert. Both the corrected and the original query are sent,
        // along with the raw correction type.
        SearchPingback.buildSearchWordView(page, getModel(), getModel().getBuilderForTab(getViewer().getCurrentTab()))
                .putExtend("search_module", SearchModule.SEARCH_MODULE_QUERY_CORRECT)
                .putExtend("word_type", queryCorrect.getType() == 1 ? SearchWordType.WORD_GUIDE_CONVERT :
                        SearchWordType.WORD_FORCE_CONVERT)
                .putExtend("stid", queryCorrect.getStid())
                .putExtend("search_word", queryCorrect.getCorrectQuery())
                .putExtend("origin_search_word", queryCorrect.getQuery())
                .putExtend("correct_type", queryCorrect.getType())
                .send();
    }

    /**
     * 阿拉丁。
     */
    public void trackAladdin(SearchAladdinItem item) {
        // The aladdin item's fields reach the event only through AladdinStatHelper.buildParams,
        // sent as object info.
        PingbackPage page = getModel().createPage("aladdin");
        page = getModel().attachTabPage(page, getViewer().getCurrentTab());
        SearchRequestBuilder filterInfo = getPresenter().getTab(getViewer().getCurrentTab());
        SearchPingback.createStatistics("aladdin_view",
                new PingbackParams()
                        .setPage(page)
                        .setListInfo(getModel())
                        .setFilterInfo(filterInfo)
        ).objectInfo(AladdinStatHelper.buildParams(item))
                .send();
    }

    /**
     * 阿拉丁更多面板露出
     */
    public void trackAladdinMore() {
        // Uses the same "aladdin" page as trackAladdin, but sends the "aladdin_more_view" event
        // with no item object info.
        PingbackPage page = getModel().createPage("aladdin");
        page = getModel().attachTabPage(page, getViewer().getCurrentTab());
        SearchRequestBuilder filterInfo = getPresenter().getTab(getViewer().getCurrentTab());
        SearchPingback.createStatistics("aladdin_more_view",
                new PingbackParams()
                        .setPage(page)
                        .setListInfo(getModel())
                        .setFilterInfo(filterInfo)
        )
                .send();
    }

    /**
     * 列表运营位统计
     */
    private void trackOper(ListDataMark mark, Oper model, ListDataMarkManager dataMark) {
        // The "pos" extra is stored on the model first, because the SortModeBuilder index and the
        // ad position below both read getLocalModelPos.
        model.setLocalModelPos(TypeConverter.asInt(dataMark.getExtra("pos")));
        // The page name comes from the "statistics_module_name" extra, with "list" passed as the
        // default.
        String module = TypeConverter.asString(dataMark.getExtra("statistics_module_name"), "list");
        PingbackPage page = getModel().createPage(module);
        StatBuilder statBuilder;
        SearchRequestBuilder filterInfo = getPresenter().getTab(getViewer().getCurrentTab());
        // The sort params record the tab's offset as the mode, its sort type, the item position
        // and the unattached page; the resulting pingbackPage is used by both the ad and the
        // non-ad branch.
        PingbackPage pingbackPage = getModel().attachTabPageWithParams(page, getViewer().getCurrentTab(), new SortModeBuilder().setMode(filterInfo.getOffset())
                .setSortType(filterInfo.getSortType())
                .setIndex(model.getLocalModelPos()).setPingbackPage(page));
        // CPC ad opers are reported through AdPingback as an ad view; every other oper goes
        // through SearchPingback as an operation view.
        if (model.isCpcAd()) {
            AdPramas adParams = new AdPramas();
            adParams.setSearchParams(searchParams.getSearchParams());
            // An empty stid is used when the oper has no CPC ad info.
            adParams.setStid(model.getCpcAdInfo() == null ? "" : model.getCpcAdInfo().getStid());
            adParams.setPosition(model.getLocalModelPos());
            adParams.setSortType(getModel().getBuilderForTab(getViewer().getCurrentTab()).getSortType().value());
            adParams.setListType(getModel().getColumnType().value());

            // The ad view takes the page's current stat model and extends the event with the map
            // built from searchParams' ad params, which is why searchParams must already be set
            // here.
            AdPingback.buildAdView(model.getCpcAdInfo(), model.getLocalModelPos(), pingbackPage.getStatCurModel(), pingbackPage)
                    .extend(AdPingback.adParamsToMap(searchParams.getAdParams()))
                    .send();
        } else {
            // Filter info for the operation view comes from the model's tab builder, not from the
            // presenter's tab read above.
            statBuilder = SearchPingback.buildOperView(new PingbackParams()
                    .setPage(pingbackPage)
                    .setListInfo(getModel())
                    .setFilterInfo(getModel().getBuilderForTab(getViewer().getCurrentTab()))
                    .setOper(model));
            // Only a SearchOper with recommendation data adds fields: show_word when it is
            // non-empty, and query_rec_type whenever the data is present.
            if (model instanceof SearchOper) {
                SearchRecData searchRecData = ((SearchOper) model).getSearchRecData();
                if (searchRecData != null) {
                    if (!StringUtils.isEmpty(searchRecData.getShowWord())) {
                        statBuilder.putExtend("show_word", searchRecData.getShowWord());
                    }
                    statBuilder.putExtend("query_rec_type", searchRecData.getQueryRecType());
                }

            }
            statBuilder.send();
        }
    }

    /**
     * 列表券统计
     */
    private void trackCoupon(ListDataMark mark, Coupon model, ListDataMarkManager dataMark) {
        // Same position, module-name and sort-param steps as trackOper, feeding a coupon view
        // instead.
        model.setLocalModelPos(TypeConverter.asInt(dataMark.getExtra("pos")));
        String module = TypeConverter.asString(dataMark.getExtra("statistics_module_name"), "list");
        PingbackPage page = getModel().createPage(module);
        SearchRequestBuilder filterInfo = getPresenter().getTab(getViewer().getCurrentTab());
        page = getModel().attachTabPageWithParams(page, getViewer().getCurrentTab(), new SortModeBuilder().setMode(filterInfo.getOffset())
                .setSortType(filterInfo.getSortType())
                .setIndex(model.getLocalModelPos()).setPingbackPage(page));
        // The search word object from the "search_word_obj" extra is passed into the coupon view
        // params.
        SearchWord query = TypeConverter.cast(dataMark.getExtra("search_word_obj"), SearchWord.class);
        StatBuilder statBuilder = SearchPingback.buildCouponView(new PingbackParams()
                .setPage(page)
                .setListInfo(getModel())
                .setFilterInfo(getModel().getBuilderForTab(getViewer().getCurrentTab()))
                .setCoupon(model)
                .setSearchWord(query));
        // The "origin_search_word" extra only gates the correction fields; the value sent is the
        // tab builder's extra info. With a non-empty extra and a correction of type 2, search_word
        // is the original query; with type 1, it is the corrected query. correct_type is sent only
        // when a correction object exists.
        QueryCorrect correct = TypeConverter.cast(dataMark.getExtra("query_correct_obj"), QueryCorrect.class);
        String correctQuery = TypeConverter.cast(dataMark.getExtra("origin_search_word"), String.class);
        if (!StringUtils.isEmpty(correctQuery)) {
            statBuilder.putExtend("origin_search_word", getModel().getBuilderForTab(getViewer().getCurrentTab()).getExtraInfo());
            if (correct != null) {
                statBuilder.putExtend("correct_type", correct.getType());
                if (correct.getType() == 2) {
                    statBuilder.putExtend("search_word", correct.getQuery());
                } else {
                    statBuilder.putExtend("search_word", correct.getCorrectQuery());
                }
            }
        }
        // Coupons marked as search-activity items are tagged with the activity word type on top of
        // the fields above.
        if (model.isLocalSearchActivityType()) {    //搜索活动
            statBuilder.putExtend("word_type", SearchWordType.WORD_ACTIVITY);
        }
        statBuilder.send();
    }

    /**
     * Search context from setContext, read only when a CPC ad oper is tracked.
     */
    private SearchContext searchParams;
	
    /**
     * Delegates to setSearchParams and returns this tracker, so the call can be chained.
     */
    @Override
    public Object setContext(SearchContext params) {
        return this.setSearchParams(params);
    }

    /**
     * Stores the context as given and returns this for chaining.
     */
    public ListPingbackTracker2 setSearchParams(SearchContext searchParams) {
        this.searchParams = searchParams;
        return this;
    }
}
