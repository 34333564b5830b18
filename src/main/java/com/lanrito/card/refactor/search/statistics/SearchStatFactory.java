/*
 * Builds StatBuilder objects for search analytics events. couponClickStat, operClickStat,
 * createStat and searchClickStat each end in buildStat, either with a fixed event id or with the
 * one given. buildStat picks a base builder from what PingbackParams carries: a coupon-traced
 * event, an oper-traced event, or a plain click. It then adds search context from the list
 * coordinator and the request builder. Callers receive the builder unsent, add their own extras,
 * and call send.
 */
package com.lanrito.card.refactor.search.statistics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.page.main.home.newest.bean.SearchRecData;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.core.SearchOper;
import com.lanrito.card.refactor.search.home.model.bean.SearchWord;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.card.stat.pingback.OperPingback;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

public class SearchStatFactory {

    /**
     * Robust hot-patch hook consulted by every method here, buildStat included.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static StatBuilder couponClickStat(PingbackParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 21275, new Class[]{PingbackParams.class}, StatBuilder.class);
        if (result.isSupported) {
            return (StatBuilder) result.result;
        } else {
            return buildStat("coupon_click", params);
        }
    }

    public static StatBuilder operClickStat(PingbackParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 21276, new Class[]{PingbackParams.class}, StatBuilder.class);
        if (result.isSupported) {
            return (StatBuilder) result.result;
        } else {
            return buildStat("oper_click", params);
        }
    }

    public static StatBuilder createStat(String event, PingbackParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event, params}, null, changeQuickRedirect, true, 21277, new Class[]{String.class, PingbackParams.class}, StatBuilder.class);
        if (result.isSupported) {
            return (StatBuilder) result.result;
        } else {
            return buildStat(event, params);
        }
    }


    public static StatBuilder searchClickStat(PingbackParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 21278, new Class[]{PingbackParams.class}, StatBuilder.class);
        if (result.isSupported) {
            return (StatBuilder) result.result;
        } else {
            // Goes through createStat rather than buildStat, so a Robust patch on createStat also
            // covers search_click.
            return createStat("search_click", params);
        }
    }

    /**
     * Precondition on the search path: when params.getPage() is null, listInfo must supply a page,
     * because page.getStatCurModel() and the platform tab and column type are all dereferenced
     * without checks.
     */
    private static StatBuilder buildStat(String eventId, PingbackParams params) {
        StatBuilder statBuilder;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{eventId, params}, null, changeQuickRedirect, true, 21279, new Class[]{String.class, PingbackParams.class}, StatBuilder.class);
        if (result.isSupported) {
            return (StatBuilder) result.result;
        } else if (params.getListInfo() != null && params.getFilterInfo() != null) {
            SearchTabCoordinator coordinator = params.getListInfo();
            SearchRequestBuilder filterInfo = params.getFilterInfo();
            PingbackPage page = params.getPage();
            Coupon coupon = params.getCoupon();
            Oper oper = params.getOper();
            SearchWord searchWord = params.getSearchWord();
            // An explicit page in params wins, and the coordinator's page is only the fallback.
            if (params.getPage() == null) {
                page = params.getListInfo().getPingbackPage();
            }
            // A coupon takes precedence over an oper. If both are set, only the coupon-traced
            // builder is made and the oper's recommendation data is not read.
            if (coupon != null) {
                statBuilder = CouponPingback.buildCouponEventTraced(eventId, page, coupon, coupon.getLocalModelPos(), page.getStatCurModel());
                // show_word is added only when non-empty, while query_rec_type is added whenever a
                // searchWord is present.
                if (searchWord != null) {
                    if (!StringUtils.isEmpty((CharSequence) searchWord.getShowWord())) {
                        statBuilder.putExtend("show_word", (Object) searchWord.getShowWord());
                    }
                    statBuilder.putExtend("query_rec_type", Integer.valueOf(searchWord.getQueryRecType()));
                }
            } else if (oper != null) {
                statBuilder = OperPingback.buildOperEventTraced(eventId, page, oper, oper.getLocalModelPos(), page.getStatCurModel());
                // Only a SearchOper carries SearchRecData, so other Oper types get neither
                // show_word nor query_rec_type at this point.
                if (oper instanceof SearchOper) {
                    SearchRecData recData = ((SearchOper)oper).getSearchRecData();
                    if (recData != null) {
                        if (!StringUtils.isEmpty((CharSequence) recData.getShowWord())) {
                            statBuilder.putExtend("show_word", (Object) recData.getShowWord());
                        }
                        statBuilder.putExtend("query_rec_type", Integer.valueOf(recData.getQueryRecType()));
                    }
                }
            } else {
                // With no coupon and no oper, a plain click is built with the page's base info and
                // its session id, or an empty one if the page has none.
                statBuilder = StatBuilder.click(eventId).baseInfo(StatUtil.getBaseInfoForModule(page, page.getStatCurModel())).sessionId(PingbackPageUtil.getSessionOrEmpty(page));
            }

            // These four extras are added on every search path. show_word here is put from
            // coordinator.getDisplayQuery() after any earlier show_word put on the same builder.
            statBuilder.putExtend("platform_type", Integer.valueOf(filterInfo.getPlatformTab().id())).putExtend("search_word", (Object) coordinator.getRemoteQuery()).putExtend("show_word", (Object) coordinator.getDisplayQuery()).putExtend("list_type", Integer.valueOf(coordinator.getColumnType().value()));
            if (filterInfo.getSortType() != null) {
                statBuilder.putExtend("sort_type", Integer.valueOf(filterInfo.getSortType().value()));
            }
            // A word type in params beats the one in filterInfo. For example, null in params with
            // a value in filterInfo sends filterInfo's value, and null in both sends no word_type.
            if (params.getWordType() != null){
                statBuilder.putExtend("word_type", Integer.valueOf(params.getWordType().value()));
            } else if (filterInfo.getWordType() != null) {
                statBuilder.putExtend("word_type", Integer.valueOf(filterInfo.getWordType().value()));
            }
            // query_type is always sent, taking its value from filterInfo.getOffset().
            statBuilder.putExtend("query_type", Integer.valueOf(filterInfo.getOffset()));

            // Same precedence as word_type: the module from params first, then filterInfo's,
            // otherwise no search_module.
            if (params.getModule() != null) {
                statBuilder.putExtend("search_module", Integer.valueOf(params.getModule().value()));
            } else if (filterInfo.getModule() != null) {
                statBuilder.putExtend("search_module", Integer.valueOf(filterInfo.getModule().value()));
            }

            // stid is sent only for a non-empty source tag.
            if (!StringUtils.isEmpty(params.getSourceTag())) {
                statBuilder.putExtend("stid", (Object) params.getSourceTag());
            }

        } else {
            statBuilder = StatBuilder.click(eventId);
        }

        return statBuilder;
    }
}
