/*
 * Holds the inputs for one search statistics event in a mutable object. Each setter stores its
 * value and returns `this`, so one call chain builds the object, as
 * `SearchPingback.buildSearchWordView` does. Every field starts null and stays null unless set.
 * `SearchPingback.buildStatistics` reads the page, list, filter, coupon, oper and search word
 * fields, and hands the whole object to `AladdinStatHelper.fillStatistics`.
 */
package com.lanrito.card.refactor.search.statistics;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchModule;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchWordType;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.home.model.bean.SearchWord;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class PingbackParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When left null, `buildStatistics` takes the page from `listInfo.getPingbackPage()` instead.
     */
    private PingbackPage page;
    /**
     * Must be set together with `filterInfo`; if either is null, `buildStatistics` returns a bare
     * click event and ignores every other field.
     */
    private SearchTabCoordinator listInfo;
    private SearchRequestBuilder filterInfo;
    /**
     * Checked before `oper`, so when both are set only the coupon shapes the event.
     */
    private Coupon coupon;
    /**
     * Used only when `coupon` is null; a `SearchOper` also contributes `show_word` and
     * `query_rec_type` from its recommendation data.
     */
    private Oper oper;
    /**
     * Read only in the coupon case, where it adds `show_word` (when non-empty) and
     * `query_rec_type`.
     */
    private SearchWord searchWord;
    private SearchModule module;
    private SearchWordType wordType;
    private String sourceTag;
    public PingbackPage getPage() {
        return page;
    }
    public PingbackParams setPage(PingbackPage pingbackPage) {
        this.page = pingbackPage;
        return this;
    }
    public SearchTabCoordinator getListInfo() {
        return listInfo;
    }
    public PingbackParams setListInfo(SearchTabCoordinator searchTabCoordinator) {
        this.listInfo = searchTabCoordinator;
        return this;
    }
    public SearchRequestBuilder getFilterInfo() {
        return filterInfo;
    }
    public PingbackParams setFilterInfo(SearchRequestBuilder searchRequestBuilder) {
        this.filterInfo = searchRequestBuilder;
        return this;
    }
    public Coupon getCoupon() {
        return coupon;
    }
    public PingbackParams setCoupon(Coupon coupon) {
        this.coupon = coupon;
        return this;
    }
    public Oper getOper() {
        return oper;
    }
    public PingbackParams setOper(Oper oper) {
        this.oper = oper;
        return this;
    }
    public SearchWord getSearchWord() {
        return searchWord;
    }
    public PingbackParams setSearchWord(SearchWord searchWord) {
        this.searchWord = searchWord;
        return this;
    }
    public SearchModule getModule() {
        return module;
    }
    public PingbackParams setModule(SearchModule searchModule) {
        this.module = searchModule;
        return this;
    }
    public SearchWordType getWordType() {
        return wordType;
    }
    public PingbackParams setWordType(SearchWordType searchWordType) {
        this.wordType = searchWordType;
        return this;
    }
    public String getSourceTag() {
        return sourceTag;
    }
    public PingbackParams setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
        return this;
    }
}
