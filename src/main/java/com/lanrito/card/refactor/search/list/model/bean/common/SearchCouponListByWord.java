/*
 * Models the main result of a keyword search: matched coupons, recommended coupons, Aladdin
 * blocks, paged recommendation words, filters, sort tabs, operation activity info, pop-up and
 * correction hints, plus the query type and target tab. Fastjson fills it from the JSON key on
 * each field, and most setters return this for chaining. hasSearchList, hasRecList and
 * hasSearchOrRecList let callers decide whether the page has anything to show; the last one also
 * counts a query correction or an activity coupon found through SearchCouponUtils. onSetApiTraceId
 * records the response's trace id and spreads it over both coupon lists through CouponListUtils.
 * Each non-trivial method first defers to Robust's PatchProxy, which may supply the result
 * instead.
 */
package com.lanrito.card.refactor.search.list.model.bean.common;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.search.main.result.bean.CloseInfo;
import com.lanrito.card.page.search.main.result.bean.SearchPopStyle;
import com.lanrito.card.page.search.main.result.bean.SearchSortTab;
import com.lanrito.card.page.search.main.result.bean.SearchSuggest;
import com.lanrito.card.page.search.main.result.bean.SearchTabFilter;
import com.lanrito.card.refactor.search.core.SearchCoupon;
import com.lanrito.card.refactor.search.list.helper.SearchCouponUtils;
import com.lanrito.card.refactor.search.list.model.bean.filter.FilterCate;
import com.lanrito.card.refactor.search.list.model.bean.tb.MainSearchTask;
import com.lanrito.sqkb.component.core.trace.ApiTraceAware;
import com.lanrito.sqkb.component.core.domain.helper.CouponListUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索UM业务Model
 *
 */
public class SearchCouponListByWord implements IKeepSource, ApiTraceAware, Serializable {

    /**
     * Robust hook slot that PatchProxy reads at the start of each instrumented method below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * QUERY_TYPE_URL_LONG and QUERY_TYPE_TKL_LONG take 1 and 2, and the plain long and short word
     * types take 3 and 4; an absent query_type key leaves the field at 0, which matches none of
     * them.
     */
    public static final int QUERY_TYPE_URL_LONG = 1;
    public static final int QUERY_TYPE_TKL_LONG = 2;

    public static final int QUERY_TYPE_NORMAL_LONG = 3; //普通长搜索词
    public static final int QUERY_TYPE_NORMAL_SHORT = 4; //普通短搜索词

    /**
     * Java serialization id; changing it breaks the reading of instances serialized earlier.
     */
    private static final long serialVersionUID = -3834220909809137258L;

    /**
     * 联想快捷入口搜索商品子任务模型
     */
    @JSONField(name = "search_task")
    private MainSearchTask searchTask;

    /**
     * 搜索结果集合
     */
    @JSONField(name = "coupon_list")
    private List<SearchCoupon> searchCouponList;

    /**
     * 推荐结果集合
     */
    @JSONField(name = "rec_coupon_list")
    private List<SearchCoupon> recCouponList;

    /**
     * 品牌精选区域集合
     */
    @JSONField(name = "aladdin_list")
    private List<SearchAladdinItem> searchAladdinItems;

    /**
     * 分页推荐词集合
     */
    @JSONField(name = "rec_word_list")
    private List<LessResultRecItem> recWordList;

    /**
     * 分类
     */
    @JSONField(name = "filter")
    private List<FilterCate> filter;

    /**
     * 搜索运营位
     */
    @JSONField(name = "search_activity_info")
    private List<SearchCPCActivityInfoResult> searchActivityInfo;

    /**
     * 炫彩搜索头图上的券
     */
    @JSONField(name = "title_coupon_search_info")
    private SearchCoupon topCouponInfo;

    /**
     * 爆品/优质/现金 x/x/x tab
     */
    @JSONField(name = "search_sort_tabs")
    private List<SearchSortTab> searchSortTabList;

    /**
     * 排除关键字 xx/xx/xxx
     */
    @JSONField(name = "search_tab_filter")
    private List<SearchTabFilter> searchTabFilters;

    /**
     * 0-否
     * 1-是
     * 是否搜索商品标题
     */
    @JSONField(name = "is_title_search")
    private int isTitleSearch;

    /**
     * 未搜索到商品弹框,商品标题没有搜索到商品,则弹出弹框,点击"确认搜索"
     */
    @JSONField(name = "is_pop_search")
    private boolean titleNoMatchPopDialog;

    /**
     * 淘宝系默认搜索
     * 1-商品标题
     * 2-商品id
     */
    @JSONField(name = "page_title_search")
    private int pageTitleSearch;

    /**
     * AB实验参数
     */
    @JSONField(name = "ab_map")
    private Object abTestInfo;

    /**
     * 搜索弹窗
     */
    @JSONField(name = "search_pop_style")
    private SearchPopStyle searchPopStyle;

    /**
     * 塞券模块关闭信息
     */
    @JSONField(name = "close_info")
    private CloseInfo closeInfo;

    /**
     * 纠错提示信息
     */
    @JSONField(name = "query_correct")
    private QueryCorrect queryCorrect;

    /**
     * 搜索词类型，见QUERY_TYPE_*
     */
    @JSONField(name = "query_type")
    private int queryType;

    /**
     * 搜索词默认提示
     */
    @JSONField(name = "sug_search")
    private SearchSuggest searchSuggest;

    /**
     * 目标tab
     */
    @JSONField(name = "target_tab")
    private int targetTab;

    /**
     * Fastjson leaves this out of JSON output, and within this class only onSetApiTraceId assigns
     * it.
     */
    @JSONField(serialize = false)
    private String localTraceId;

    public List<SearchCoupon> getRecCouponList() {
        return recCouponList;
    }

    public SearchCouponListByWord setRecCouponList(List<SearchCoupon> recCouponList) {
        this.recCouponList = recCouponList;
        return this;
    }

    public MainSearchTask getSearchTask() {
        return searchTask;
    }

    public SearchCouponListByWord setSearchTask(MainSearchTask searchTask) {
        this.searchTask = searchTask;
        return this;
    }

    public List<LessResultRecItem> getRecWordList() {
        return recWordList;
    }

    public SearchCouponListByWord setRecWordList(List<LessResultRecItem> recWordList) {
        this.recWordList = recWordList;
        return this;
    }

    /**
     * Holds is_title_search as the int 0 or 1 rather than a boolean, per the documented values; a
     * missing key also gives 0.
     */
    public int getIsTitleSearch() {
        return isTitleSearch;
    }

    public SearchCouponListByWord setIsTitleSearch(int isTitleSearch) {
        this.isTitleSearch = isTitleSearch;
        return this;
    }

    /**
     * page_title_search uses 1 for the product title and 2 for the product id, as documented on
     * the field; an absent key means 0.
     */
    public int getPageTitleSearch() {
        return pageTitleSearch;
    }

    public SearchCouponListByWord setPageTitleSearch(int pageTitleSearch) {
        this.pageTitleSearch = pageTitleSearch;
        return this;
    }

    public List<FilterCate> getFilter() {
        return filter;
    }

    public SearchCouponListByWord setFilter(List<FilterCate> filter) {
        this.filter = filter;
        return this;
    }

    public List<SearchSortTab> getSearchSortTabList() {
        return searchSortTabList;
    }

    public SearchCouponListByWord setSearchSortTabList(List<SearchSortTab> searchSortTabList) {
        this.searchSortTabList = searchSortTabList;
        return this;
    }

    public List<SearchTabFilter> getSearchTabFilters() {
        return searchTabFilters;
    }

    public SearchCouponListByWord setSearchTabFilters(List<SearchTabFilter> searchTabFilters) {
        this.searchTabFilters = searchTabFilters;
        return this;
    }

    public List<SearchAladdinItem> getSearchAladdinItems() {
        return searchAladdinItems;
    }

    public SearchCouponListByWord setSearchAladdinItems(List<SearchAladdinItem> searchAladdinItems) {
        this.searchAladdinItems = searchAladdinItems;
        return this;
    }


    public QueryCorrect getQueryCorrect() {
        return queryCorrect;
    }

    public SearchCouponListByWord setQueryCorrect(QueryCorrect queryCorrect) {
        this.queryCorrect = queryCorrect;
        return this;
    }

    public SearchCoupon getTopCouponInfo() {
        return topCouponInfo;
    }

    public SearchCouponListByWord setTopCouponInfo(SearchCoupon topCouponInfo) {
        this.topCouponInfo = topCouponInfo;
        return this;
    }

    /**
     * abTestInfo is typed Object, so callers get whatever value fastjson built for ab_map and must
     * cast it themselves.
     */
    public Object getAbTestInfo() {
        return abTestInfo;
    }

    public SearchCouponListByWord setAbTestInfo(Object abTestInfo) {
        this.abTestInfo = abTestInfo;
        return this;
    }

    public List<SearchCPCActivityInfoResult> getSearchActivityInfo() {
        return searchActivityInfo;
    }

    public SearchCouponListByWord setSearchActivityInfo(List<SearchCPCActivityInfoResult> searchActivityInfo) {
        this.searchActivityInfo = searchActivityInfo;
        return this;
    }

    public SearchPopStyle getSearchPopStyle() {
        return searchPopStyle;
    }

    public SearchCouponListByWord setSearchPopStyle(SearchPopStyle searchPopStyle) {
        this.searchPopStyle = searchPopStyle;
        return this;
    }

    public CloseInfo getCloseInfo() {
        return closeInfo;
    }

    public SearchCouponListByWord setCloseInfo(CloseInfo closeInfo) {
        this.closeInfo = closeInfo;
        return this;
    }

    public int getQueryType() {
        return queryType;
    }

    public SearchCouponListByWord setQueryType(int queryType) {
        this.queryType = queryType;
        return this;
    }

    /**
     * targetTab is 0 when target_tab is absent from the response.
     */
    public int getTargetTab() {
        return targetTab;
    }

    public SearchCouponListByWord setTargetTab(int targetTab) {
        this.targetTab = targetTab;
        return this;
    }

    public SearchSuggest getSearchSuggest() {
        return searchSuggest;
    }

    public SearchCouponListByWord setSearchSuggest(SearchSuggest searchSuggest) {
        this.searchSuggest = searchSuggest;
        return this;
    }

    /**
     * Backed by is_pop_search, so the value is false unless the server sends true.
     */
    public boolean isTitleNoMatchPopDialog() {
        return titleNoMatchPopDialog;
    }

    public SearchCouponListByWord setTitleNoMatchPopDialog(boolean titleNoMatchPopDialog) {
        this.titleNoMatchPopDialog = titleNoMatchPopDialog;
        return this;
    }

    public List<SearchCoupon> getSearchCouponList() {
        return searchCouponList;
    }

    /**
     * Unlike most setters here, this one returns void, so it cannot be chained.
     */
    public void setSearchCouponList(List<SearchCoupon> searchCouponList) {
        this.searchCouponList = searchCouponList;
    }

    public boolean hasSearchList() {
        // When a Robust patch handles the call, its boxed Boolean is returned and the body below
        // is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20705, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only when coupon_list produced at least one coupon; an empty list yields false.
        return !CollectionUtils.isEmpty(getSearchCouponList());
    }

    public boolean hasRecList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20706, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Applies the same emptiness test to rec_coupon_list.
        return !CollectionUtils.isEmpty(getRecCouponList());
    }

    public boolean hasSearchOrRecList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20707, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Java evaluates this left to right and stops at the first true test, so the activity
        // lookup runs only when there are no search coupons, no recommended coupons and no
        // correction. For example, an empty coupon_list, an empty rec list and a non-null
        // query_correct return true without calling hasActivityCoupon.
        return hasSearchList() || hasRecList() || (queryCorrect != null) || hasActivityCoupon();
    }

    private boolean hasActivityCoupon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20708, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Delegates to SearchCouponUtils over search_activity_info; any non-null match counts as
        // having an activity coupon.
        return SearchCouponUtils.findLocalActivityCoupon(getSearchActivityInfo()) != null;
    }

    @Override
    public void onSetApiTraceId(String localTraceId) {
        // If a patch handles this call, the method returns early and no field or coupon is
        // touched.
        if (PatchProxy.proxy(new Object[]{localTraceId}, this, changeQuickRedirect, false, 20709, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // The id is saved before the lists are visited, so getLocalTraceId reports it whatever
        // CouponListUtils does with the lists.
        this.localTraceId = localTraceId;
        // Only the matched and recommended coupon lists are passed here; topCouponInfo and the
        // coupons inside Aladdin items are not.
        CouponListUtils.applyApiTraceId(searchCouponList, localTraceId);
        CouponListUtils.applyApiTraceId(recCouponList, localTraceId);
    }

    /**
     * Null until onSetApiTraceId runs, because nothing else in this class assigns the field.
     */
    public String getLocalTraceId() {
        return localTraceId;
    }
}
