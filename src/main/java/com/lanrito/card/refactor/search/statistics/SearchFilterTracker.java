/*
 * Sends the analytics events for the search filter and sort controls. Each static method takes the
 * caller's PingbackPage through PingbackPageUtil.copyPageWithModel with a model label (btm_tab,
 * back_blank, filter or sort) and wraps it with the list and filter state in PingbackParams. It
 * then builds a StatBuilder, adds a description and any extras, and calls send. Click events go
 * through SearchStatFactory.createStat, which adds the platform, query, list type and sort fields.
 * The two view events go through SearchPingback.createStatistics instead.
 */
package com.lanrito.card.refactor.search.statistics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * 搜索筛选相关
 */

public class SearchFilterTracker {
    /**
     * Robust hot-patch hook shared by the static methods. They pass null as the target because
     * there is no instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 搜索筛选底部icon点击
     *
     * @param filterWord 搜索筛选词
     * @param type    搜索筛选词的type
     * @param page    页面信息
     * @param listInfo {@link SearchTabCoordinator}
     * @param params   {@link SearchRequestBuilder}
     */
    public static void trackFilterBottomClick(String filterWord, int type, PingbackPage page, SearchTabCoordinator listInfo, SearchRequestBuilder params) {
        // When a Robust patch handles this call, nothing is sent here.
        if (PatchProxy.proxy(new Object[]{filterWord, new Integer(type), page, listInfo, params}, null, changeQuickRedirect, true, 21280, new Class[]{String.class, int.class, PingbackPage.class, SearchTabCoordinator.class, SearchRequestBuilder.class}, void.class).isSupported) {
            return;
        }
        // The event is reported under the page returned for model btm_tab, while the caller's page
        // is passed only as input.
        PingbackPage filterPage = PingbackPageUtil.copyPageWithModel(page, "btm_tab");
        // createStat adds the search fields only when both listInfo and params are non-null.
        // Otherwise the event carries just its id plus the extras set below.
        StatBuilder statBuilder = SearchStatFactory.createStat("search_filter_click", new PingbackParams().setPage(filterPage).setListInfo(listInfo).setFilterInfo(params));
        // filterWord is cast to Object and type is boxed with Integer.valueOf, so both calls bind
        // to the putExtend(String, Object) form.
        statBuilder.putExtend("filter_words", (Object) filterWord)
                .putExtend("type", Integer.valueOf(type))
                .desc("搜索筛选底部icon的点击")
                .send();
    }

    /**
     * 筛选页面的蒙层点击
     */
    public static void trackBackClick(PingbackPage page, SearchTabCoordinator listInfo, SearchRequestBuilder params) {
        if (PatchProxy.proxy(new Object[]{page, listInfo, params}, null, changeQuickRedirect, true, 21281, new Class[]{PingbackPage.class, SearchTabCoordinator.class, SearchRequestBuilder.class}, void.class).isSupported) {
            return;
        }
        // back_blank is the model label for taps on the blank mask area of the filter page.
        PingbackPage backPage = PingbackPageUtil.copyPageWithModel(page, "back_blank");
        SearchStatFactory.createStat("back_click",
                new PingbackParams()
                        .setPage(backPage)
                        .setListInfo(listInfo)
                        .setFilterInfo(params))
                .desc("filter蒙层（空白）区域的点击")
                .send();
    }

    /**
     * 埋点-筛选点击
     *
     * @param filterWords 筛选词
     * @param page        页面信息
     * @param listInfo    {@link SearchTabCoordinator}
     * @param filterInfo  {@link SearchRequestBuilder}
     */
    public static void trackFilterItemClick(String filterWords, PingbackPage page, SearchTabCoordinator listInfo, SearchRequestBuilder filterInfo) {
        if (PatchProxy.proxy(new Object[]{filterWords, page, listInfo, filterInfo}, null, changeQuickRedirect, true, 21282, new Class[]{String.class, PingbackPage.class, SearchTabCoordinator.class, SearchRequestBuilder.class}, void.class).isSupported) {
            return;
        }
        // Same event id as the bottom icon click. The filter model label and the absence of a type
        // extra distinguish this case.
        PingbackPage filterPage = PingbackPageUtil.copyPageWithModel(page, "filter");
        SearchStatFactory.createStat("search_filter_click",
                new PingbackParams()
                        .setPage(filterPage)
                        .setListInfo(listInfo)
                        .setFilterInfo(filterInfo))
                .putExtend("filter_words", (Object) filterWords)
                .desc("搜索筛选项点击")
                .send();
    }

    /**
     * 排序按钮点击
     */
    public static void trackSortClick(PingbackPage page, SearchTabCoordinator listInfo, SearchRequestBuilder params) {
        if (PatchProxy.proxy(new Object[]{page, listInfo, params}, null, changeQuickRedirect, true, 21283, new Class[]{PingbackPage.class, SearchTabCoordinator.class, SearchRequestBuilder.class}, void.class).isSupported) {
            return;
        }
        // Sort clicks also use search_filter_click, separated from filter clicks only by the sort
        // model label.
        PingbackPage sortPage = PingbackPageUtil.copyPageWithModel(page, "sort");
        SearchStatFactory.createStat("search_filter_click",
                new PingbackParams()
                        .setPage(sortPage)
                        .setListInfo(listInfo)
                        .setFilterInfo(params))
                .desc("排序项筛选按钮点击")
                .send();
    }

    /**
     * Reports the sort button being shown, as event search_filter_view under model sort. It is
     * built through SearchPingback.createStatistics rather than SearchStatFactory.
     */
    public static void trackSortExposure(PingbackPage page, SearchTabCoordinator listInfo, SearchRequestBuilder params) {
        if (PatchProxy.proxy(new Object[]{page, listInfo, params}, null, changeQuickRedirect, true, 21284, new Class[]{PingbackPage.class, SearchTabCoordinator.class, SearchRequestBuilder.class}, void.class).isSupported) {
            return;
        }
        PingbackPage sortPage = PingbackPageUtil.copyPageWithModel(page, "sort");
        SearchPingback.createStatistics("search_filter_view",
                new PingbackParams()
                        .setPage(sortPage)
                        .setListInfo(listInfo)
                        .setFilterInfo(params))
                .desc("排序项筛选按钮曝光")
                .send();
    }

    /**
     * Reports entry into the filter list, as event search_filter_view under model filter, also
     * through SearchPingback.createStatistics.
     */
    public static void trackFilterListView(PingbackPage page, SearchTabCoordinator listInfo, SearchRequestBuilder params) {
        if (PatchProxy.proxy(new Object[]{page, listInfo, params}, null, changeQuickRedirect, true, 21285, new Class[]{PingbackPage.class, SearchTabCoordinator.class, SearchRequestBuilder.class}, void.class).isSupported) {
            return;
        }
        PingbackPage filterPage = PingbackPageUtil.copyPageWithModel(page, "filter");
        SearchPingback.createStatistics("search_filter_view",
                new PingbackParams()
                        .setPage(filterPage)
                        .setListInfo(listInfo)
                        .setFilterInfo(params))
                .desc("进入筛选列表pv")
                .send();
    }
}
