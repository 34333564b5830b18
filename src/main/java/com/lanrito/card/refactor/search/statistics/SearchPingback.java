/*
 * Builds `StatBuilder` events for search pages from `PingbackParams`. Each public builder fixes or
 * accepts an event name and delegates to `buildStatistics`. That method yields one of four shapes:
 * a bare click when list or filter info is missing, a traced coupon view, a traced oper view, or a
 * plain view event with base info and session id. Except for the bare click, the builder then
 * passes through `AladdinStatHelper.fillStatistics` before it is returned to the caller.
 */
package com.lanrito.card.refactor.search.statistics;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.main.home.newest.bean.SearchRecData;
import com.lanrito.card.refactor.search.common.configuration.ui.PageTag;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.core.SearchOper;
import com.lanrito.card.refactor.search.home.model.bean.SearchWord;
import com.lanrito.card.refactor.search.list.aladdin.AladdinStatHelper;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.card.stat.pingback.OperPingback;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

public class SearchPingback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static StatBuilder buildCommonPv(PingbackParams pingbackParams, PageTag pageTag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pingbackParams, pageTag}, null, changeQuickRedirect, true, 21286, new Class[]{PingbackParams.class, PageTag.class}, StatBuilder.class);
        if(result.isSupported){
            return (StatBuilder)result.result;
        }
        // Only this builder adds `page_type`, taken from `pageTag`, which must be non-null; the
        // extend is also added to a bare click event.
        return buildStatistics("common_pv", pingbackParams).putExtend("page_type", pageTag.pageType());
    }
    public static StatBuilder buildCouponView(PingbackParams pingbackParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pingbackParams}, null, changeQuickRedirect, true, 21287, new Class[]{PingbackParams.class}, StatBuilder.class);
        if(result.isSupported){
            return (StatBuilder)result.result;
        }
        return buildStatistics("coupon_view", pingbackParams);
    }
    public static StatBuilder buildOperView(PingbackParams pingbackParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pingbackParams}, null, changeQuickRedirect, true, 21288, new Class[]{PingbackParams.class}, StatBuilder.class);
        if(result.isSupported){
            return (StatBuilder)result.result;
        }
        return buildStatistics("oper_view", pingbackParams);
    }
    public static StatBuilder createStatistics(String event, PingbackParams pingbackParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event, pingbackParams}, null, changeQuickRedirect, true, 21289, new Class[]{String.class, PingbackParams.class}, StatBuilder.class);
        if(result.isSupported){
            return (StatBuilder)result.result;
        }
        // Lets the caller pick the event name; it otherwise follows the same path as the
        // fixed-name builders.
        return buildStatistics(event, pingbackParams);
    }
    public static StatBuilder buildSearchWordView(PingbackPage pingbackPage, SearchTabCoordinator searchTabCoordinator, SearchRequestBuilder searchRequestBuilder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pingbackPage, searchTabCoordinator, searchRequestBuilder}, null, changeQuickRedirect, true, 21290, new Class[]{PingbackPage.class, SearchTabCoordinator.class, SearchRequestBuilder.class}, StatBuilder.class);
        if(result.isSupported){
            return (StatBuilder)result.result;
        }
        // Builds fresh params with no coupon or oper set, so unless list or filter info is null
        // this takes the plain view branch.
        return buildStatistics("search_word_view", new PingbackParams().setPage(pingbackPage).setListInfo(searchTabCoordinator).setFilterInfo(searchRequestBuilder));
    }
    private static StatBuilder buildStatistics(String event, PingbackParams pingbackParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event, pingbackParams}, null, changeQuickRedirect, true, 21291, new Class[]{String.class, PingbackParams.class}, StatBuilder.class);
        if(result.isSupported){
            return (StatBuilder)result.result;
        }
        // Without list and filter info only a bare event is built
        if (pingbackParams.getListInfo() == null || pingbackParams.getFilterInfo() == null) {
            return StatBuilder.click(event);
        }
        SearchTabCoordinator listInfo = pingbackParams.getListInfo();
        SearchRequestBuilder filterInfo = pingbackParams.getFilterInfo();
        PingbackPage page = pingbackParams.getPage();
        Coupon coupon = pingbackParams.getCoupon();
        Oper oper = pingbackParams.getOper();
        SearchWord searchWord = pingbackParams.getSearchWord();
        StatBuilder buildOperViewTraced;
        if (page == null) {
            // Every branch below dereferences `page`, so either the params or the list info must
            // supply one.
            page = listInfo.getPingbackPage();
        }
        // Coupon is checked first, so when both coupon and oper are set, the oper is ignored.
        if (coupon != null) {
            if (Log2.isEnabled()) {
                // Logs the item id, trace id and remote query only when `Log2` logging is enabled.
                Log2.logInfo("S_LOG_VIEW", String.format("{itemId: %1s\n trace_id: %2s\n search_word:%3s\n}", new Object[]{coupon.getItemId(), coupon.getLocalApiTraceId(), listInfo.getRemoteQuery()}));
            }
            // Position comes from the coupon's own local model position, and the current model
            // comes from the page.
            buildOperViewTraced = CouponPingback.buildCouponViewTraced(event, page, coupon, coupon.getLocalModelPos(), page.getStatCurModel());
            if (searchWord != null) {
                // `show_word` is skipped when empty, while `query_rec_type` is always added once a
                // search word is present.
                if (!StringUtils.isEmpty(searchWord.getShowWord())) {
                    buildOperViewTraced.putExtend("show_word", searchWord.getShowWord());
                }
                buildOperViewTraced.putExtend("query_rec_type", Integer.valueOf(searchWord.getQueryRecType()));
            }
        } else if (oper != null) {
            buildOperViewTraced = OperPingback.buildOperViewTraced(event, page, oper, oper.getLocalModelPos(), page.getStatCurModel());
            // Only a `SearchOper` carries recommendation data; other oper types get the traced
            // event alone.
            if (oper instanceof SearchOper) {
                SearchRecData searchRecData = ((SearchOper) oper).getSearchRecData();
                if (searchRecData != null) {
                    if (!StringUtils.isEmpty(searchRecData.getShowWord())) {
                        buildOperViewTraced.putExtend("show_word", searchRecData.getShowWord());
                    }
                    buildOperViewTraced.putExtend("query_rec_type", Integer.valueOf(searchRecData.getQueryRecType()));
                }
            }
        } else {
            // With neither coupon nor oper, this builds a view event (not a click), with base info
            // for the page's current model and the page's session id, or an empty one.
            buildOperViewTraced = StatBuilder.view(event).baseInfo(StatUtil.getBaseInfoForModule(page, page.getStatCurModel())).sessionId(PingbackPageUtil.getSessionOrEmpty(page));
        }
        // Both the list and filter info are passed again alongside the params; the filled builder
        // is what the caller receives.
        return AladdinStatHelper.fillStatistics(pingbackParams, buildOperViewTraced, listInfo, filterInfo);
    }
}
