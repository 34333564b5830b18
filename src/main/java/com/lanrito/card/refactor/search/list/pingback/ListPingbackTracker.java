/*
 * Builds and sends click and exposure statistics for the search result list. Most report methods
 * fill a PingbackParams with a page, the list model from getModel() and the request builder of the
 * viewer's current tab, pass it to a SearchStatFactory method, add extra keys and call send. CPC
 * ad clicks go through AdPingback instead and use ad parameters from statSource, so setContext or
 * setStatSource must run before reportOperClick gets an ad. The filter reports near the end hand
 * the presenter's search state and current tab to SearchFilterTracker rather than building stats
 * here.
 */
package com.lanrito.card.refactor.search.list.pingback;

import android.widget.TextView;

import com.ex.sdk.text.StringUtils;
import com.lanrito.card.refactor.common.mvp.SearchContract;
import com.lanrito.card.refactor.search.common.builder.PageNoBuilder;
import com.lanrito.card.refactor.search.common.builder.SortModeBuilder;
import com.lanrito.card.refactor.search.common.configuration.params.SearchSortType;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.common.state.SearchBuilder;
import com.lanrito.card.refactor.search.common.state.SearchContext;
import com.lanrito.card.refactor.search.helper.TypeConverter;
import com.lanrito.card.refactor.search.home.model.bean.SearchWord;
import com.lanrito.card.refactor.search.list.helper.FilterRequestUtils;
import com.lanrito.card.refactor.search.list.model.bean.common.HorizontalRecWord;
import com.lanrito.card.refactor.search.list.model.bean.common.LessResultRecItem;
import com.lanrito.card.refactor.search.list.model.bean.common.QueryCorrect;
import com.lanrito.card.refactor.search.list.model.bean.common.SearchAladdinItem;
import com.lanrito.card.refactor.search.list.model.bean.filter.FilterRequest;
import com.lanrito.card.refactor.search.list.model.ui.SearchWordInfo;
import com.lanrito.card.refactor.search.list.model.ui.common.ListDataMarkManager;
import com.lanrito.card.refactor.search.list.aladdin.AladdinStatHelper;
import com.lanrito.card.refactor.search.statistics.PingbackParams;
import com.lanrito.card.refactor.search.statistics.SearchFilterTracker;
import com.lanrito.card.refactor.search.statistics.SearchStatFactory;
import com.lanrito.card.stat.pingback.AdPingback;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * 列表打点辅助类
 */
public class ListPingbackTracker extends SearchBuilder<SearchContract.View2, SearchContract.Presenter> {
    /**
     * Context whose ad parameters are attached to CPC ad clicks; it stays null until setContext or
     * setStatSource is called.
     */
    private SearchContext statSource;

    /**
     * Forwards to setStatSource and returns this tracker, so the context passed in becomes the ad
     * parameter source.
     */
    @Override
    public Object setContext(SearchContext params) {
        // Returns the tracker itself, which lets callers chain further calls.
        return setStatSource(params);
    }

    public ListPingbackTracker(SearchContract.View2 viewer, SearchContract.Presenter presenter, SearchTabCoordinator mode) {
        super(viewer, presenter, mode);
    }

    public ListPingbackTracker setStatSource(SearchContext statSource) {
        this.statSource = statSource;
        return this;
    }

    /**
     * Does nothing for a null word; otherwise sends a search click stat that carries the word's
     * type, module and keyword as source tag, with the word's extra value as trace id.
     */
    public void reportListExposure(PingbackPage page, final SearchWordInfo word) {
        if (word == null) {
            return;
        }
        // The incoming page is not sent directly: it goes through attachPageAt with -1 first, as
        // in the other list click reports.
        PingbackPage exposurePage = getModel().attachPageAt(page, -1);
        StatBuilder builder = SearchStatFactory.searchClickStat(new PingbackParams()
                .setPage(exposurePage)
                .setListInfo(getModel())
                .setFilterInfo(getModel().getBuilderForTab(getViewer().getCurrentTab()))
                .setWordType(word.getWordType())
                .setModule(word.getModule())
                .setSourceTag(word.getKeyword()));
        builder.traceId(word.getExtra());
        builder.send();
    }

    /**
     * Picks one of three ways to build the coupon click stat, then adds query-correction keys and
     * query_rec_type. coupon and markManager are dereferenced without checks, so both must be
     * non-null.
     */
    public void reportCouponClick(PingbackPage page, Coupon coupon, ListDataMarkManager markManager, int queryRecType) {
        StatBuilder couponClickStat;
        // Local search activity coupons take this branch even when the mark manager holds an
        // origin search word, so they never get the search word object attached.
        if (coupon.isLocalSearchActivityType()) {
            couponClickStat = SearchStatFactory.couponClickStat(new PingbackParams()
                    .setPage(page)
                    .setListInfo(getModel())
                    .setFilterInfo(getModel().getBuilderForTab(getViewer().getCurrentTab()))
                    .setCoupon(coupon));
        } else if (!StringUtils.isEmpty(TypeConverter.cast(markManager.getExtra("origin_search_word"), String.class))) {
            // Used when the mark manager has a non-empty origin search word: the stored search
            // word object is cast and attached, and the raw origin word is put as an extend key.
            couponClickStat = SearchStatFactory.couponClickStat(new PingbackParams()
                    .setPage(page)
                    .setListInfo(getModel())
                    .setFilterInfo(getModel().getBuilderForTab(getViewer().getCurrentTab()))
                    .setCoupon(coupon)
                    .setSearchWord((SearchWord) TypeConverter.cast(markManager.getExtra("search_word_obj"),
                            com.lanrito.sqkb.component.core.domain.oper.SearchWord.class)))
                    .putExtend("origin_search_word", markManager.getExtra("origin_search_word"));
        } else {
            // Same parameters as the activity branch; the coupon has no activity type and no
            // origin search word is stored.
            couponClickStat = SearchStatFactory.couponClickStat(new PingbackParams()
                    .setPage(page)
                    .setListInfo(getModel())
                    .setFilterInfo(getModel().getBuilderForTab(getViewer().getCurrentTab()))
                    .setCoupon(coupon));
        }
        // Read for every branch, but only used below when an origin search word exists and the
        // object is non-null.
        QueryCorrect queryCorrect = TypeConverter.cast(markManager.getExtra("query_correct_obj"), QueryCorrect.class);
        // This check repeats the one above but also covers activity coupons. In the non-activity
        // case origin_search_word is put a second time, now from the current tab builder's extra
        // info instead of the mark manager value.
        if (!StringUtils.isEmpty(TypeConverter.cast(markManager.getExtra("origin_search_word"), String.class))) {
            couponClickStat.putExtend("origin_search_word", getModel().getBuilderForTab(getViewer().getCurrentTab()).getExtraInfo());
            if (queryCorrect != null) {
                couponClickStat.putExtend("correct_type", queryCorrect.getType());
                // Type 2 reports the original query as search_word; any other type reports the
                // corrected one. Example: type 2, query "a", correctQuery "b" gives search_word
                // "a"; type 1 with the same values gives "b".
                if (queryCorrect.getType() == 2) {
                    couponClickStat.putExtend("search_word", queryCorrect.getQuery());
                } else {
                    couponClickStat.putExtend("search_word", queryCorrect.getCorrectQuery());
                }
            }
        }
        // query_rec_type is added on every path, after all other keys, just before sending.
        couponClickStat.putExtend("query_rec_type", queryRecType).send();
    }

    /**
     * oper must be non-null. CPC ads are reported with the "list" label, the oper's local model
     * position and the ad params from statSource; any other oper goes through operClickStat with
     * the usual list and filter info.
     */
    public void reportOperClick(PingbackPage page, Oper oper) {
        if (oper.isCpcAd()) {
            AdPingback.buildAdClick(oper.getCpcAdInfo(), oper.getLocalModelPos(), "list", page)
                    .extend(AdPingback.adParamsToMap(statSource.getAdParams()))
                    .send();
        } else {
            StatBuilder builder = SearchStatFactory.operClickStat(new PingbackParams()
                    .setPage(page)
                    .setListInfo(getModel())
                    .setFilterInfo(getModel().getBuilderForTab(getViewer().getCurrentTab()))
                    .setOper(oper));
            builder.send();
        }
    }

    /**
     * The stid is sent twice, as source tag and as its own key. Here search_word is the corrected
     * query and origin_search_word the original one, unlike the coupon path where type 2 reports
     * the original query as search_word.
     */
    public void reportQueryCorrect(PingbackPage page, QueryCorrect queryCorrect) {
        PingbackPage copyPage = getModel().attachPageAt(page, -1);
        SearchStatFactory.searchClickStat(new PingbackParams()
                .setPage(copyPage)
                .setListInfo(getModel())
                .setFilterInfo(getModel().getBuilderForTab(getViewer().getCurrentTab()))
                .setSourceTag(queryCorrect.getStid()))
                .putExtend("stid", queryCorrect.getStid())
                .putExtend("search_word", queryCorrect.getCorrectQuery())
                .putExtend("origin_search_word", queryCorrect.getQuery())
                .putExtend("correct_type", queryCorrect.getType())
                .send();
    }

    /**
     * Builds a fresh "list" page instead of taking one from the caller. The sort type and the
     * offset of the presenter's current tab go into a SortModeBuilder attached to that page, and
     * the result is copied under the "sort" label before a coupon_sort stat is sent.
     */
    public void reportSortChange(SearchSortType sort) {
        PingbackPage page = getModel().createPage("list");
        // Offset comes from the presenter's tab, while the filter info below comes from the
        // model's builder for the same tab.
        SearchRequestBuilder RequestBuilder = getPresenter().getTab(getViewer().getCurrentTab());
        PingbackPage copyPage = PingbackPageUtil.copyPageWithStatModel(
                getModel().attachTabPageWithParams(page, getViewer().getCurrentTab(), new SortModeBuilder().setSortType(sort).setMode(
                        RequestBuilder.getOffset())),
                "sort");

        SearchStatFactory.createStat("coupon_sort", new PingbackParams()
                .setPage(copyPage)
                .setListInfo(getModel())
                .setFilterInfo(getModel().getBuilderForTab(getViewer().getCurrentTab())))
                .send();
    }

    /**
     * Reports a platform tab click with the tab's id under the "type" key.
     */
    public void reportPlatformTab(PingbackPage page, PlatformTab tab) {
        PingbackPage copyPage = getModel().attachPageAt(page, -1);
        SearchStatFactory.searchClickStat(new PingbackParams()
                .setPage(copyPage)
                .setListInfo(getModel())
                .setFilterInfo(getModel().getBuilderForTab(getViewer().getCurrentTab())))
                .putExtend("type", tab.id())
                .send();

    }

    /**
     * Null items are ignored. The aladdin type is passed as the page number of an "aladdin" page,
     * and AladdinStatHelper supplies the object info.
     */
    public void reportAladdinClick(SearchAladdinItem aladdin) {
        if (aladdin == null) {
            return;
        }
        PingbackPage page = getModel().createPage("aladdin");
        PingbackPage aladdinPage = getModel().attachTabPageWithParams(page, getViewer().getCurrentTab(), new PageNoBuilder().setPageNo(aladdin.getAladdinType()));
        SearchStatFactory.createStat("aladdin_click", new PingbackParams()
                .setPage(aladdinPage)
                .setListInfo(getModel())
                .setFilterInfo(getModel().getBuilderForTab(getViewer().getCurrentTab())))
                .objectInfo(AladdinStatHelper.buildParams(aladdin))
                .send();
    }

    /**
     * The keyword passed in becomes the source tag, and the trace id comes from the recommended
     * word, so recWord must be non-null.
     */
    public void reportHorizontalRecClick(PingbackPage page, String keyword, HorizontalRecWord recWord) {
        PingbackPage copyPage = getModel().attachPageAt(page, -1);
        StatBuilder builder = SearchStatFactory.searchClickStat(new PingbackParams()
                .setPage(copyPage)
                .setListInfo(getModel())
                .setFilterInfo(getModel().getBuilderForTab(getViewer().getCurrentTab()))
                .setSourceTag(keyword));
        builder.traceId(recWord.getLocalApiTraceId());
        builder.send();
    }

    /**
     * Sets no source tag; only the item's local trace id tells these clicks apart from other
     * search clicks.
     */
    public void reportLessResultRecClick(PingbackPage page, LessResultRecItem item) {
        PingbackPage copyPage = getModel().attachPageAt(page, -1);
        StatBuilder builder = SearchStatFactory.searchClickStat(new PingbackParams()
                .setPage(copyPage)
                .setListInfo(getModel())
                .setFilterInfo(getModel().getBuilderForTab(getViewer().getCurrentTab())));
        builder.traceId(item.getLocalTraceId());
        builder.send();
    }

    /**
     * Passes the filter words and their index to trackFilterBottomClick with the presenter's
     * pingback page, search state and current tab.
     */
    public void reportSearchWord(String filterWords, int index){
        SearchFilterTracker.trackFilterBottomClick(filterWords, index, getPresenter().getSearchState().getPingbackPage(),
                getPresenter().getSearchState(), getPresenter().getTab(getViewer().getCurrentTab()));
    }
    /**
     * Sends a back click through trackBackClick with the same state arguments as the other filter
     * reports.
     */
    public void reportPageView(){
        SearchFilterTracker.trackBackClick(getPresenter().getSearchState().getPingbackPage(),
                getPresenter().getSearchState(), getPresenter().getTab(getViewer().getCurrentTab()));
    }
    /**
     * Sends a filter list view event through trackFilterListView.
     */
    public void reportSearchDetail(){
        SearchFilterTracker.trackFilterListView(getPresenter().getSearchState().getPingbackPage(),
                getPresenter().getSearchState(), getPresenter().getTab(getViewer().getCurrentTab()));
    }

    /**
     * Sends nothing when the current tab has no request builder or the builder has no filter
     * request; otherwise the filter request is converted to JSON and sent as a filter item click.
     */
    public void reportFilterRequest(){
        SearchRequestBuilder RequestBuilder = getModel().getBuilderForTab(getViewer().getCurrentTab());
        if(RequestBuilder != null){
            FilterRequest filterRequest = RequestBuilder.getFilterRequest();
            if(filterRequest != null){
                SearchFilterTracker.trackFilterItemClick(FilterRequestUtils.toJson(filterRequest), getPresenter().getSearchState().getPingbackPage(),
                        getPresenter().getSearchState(), getPresenter().getTab(getViewer().getCurrentTab()));
            }
        }
    }

    /**
     * A null view is ignored. "type" is "1" when the view is selected and "2" otherwise. This
     * method takes filter info from the presenter's tab rather than the model's builder, and
     * attaches the tab page without extra params.
     */
    public void reportAladdinMoreClick(TextView textView) {
        if(textView == null)
            return;
        PingbackPage page = getModel().createPage("aladdin");
        PingbackPage aladdinPage = getModel().attachTabPage(page, getViewer().getCurrentTab());
        SearchStatFactory.createStat("aladdin_more_click", new PingbackParams()
                .setPage(aladdinPage)
                .setListInfo(getModel())
                .setFilterInfo(getPresenter().getTab(getViewer().getCurrentTab())))
                .putExtend("type", textView.isSelected() ? "1" : "2")
                .send();
    }
}
