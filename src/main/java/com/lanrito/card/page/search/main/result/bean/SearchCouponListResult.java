/*
 * Models the coupon search response that fastjson fills, adding shop, recommendation, sort-tab,
 * activity, correction and dialog data on top of the inherited coupon list. The has* checks turn
 * these fields into presence flags. hasSearchOrRecList ORs five of them, and its last test calls
 * getActivityCoupon, which also writes to the chosen activity entry. Each computed method first
 * asks the Robust redirect and returns its result when isSupported is set.
 */
package com.lanrito.card.page.search.main.result.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.bu.coupon.bean.SearchRec;
import com.lanrito.card.refactor.search.list.model.bean.tb.MainSearchTask;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.helper.CouponListUtils;
import com.lanrito.sqkb.component.core.domain.shop.Shop;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public class SearchCouponListResult extends CouponListResult implements IKeepSource, Serializable {
    /**
     * Values for dialogStyle. isShowPickerStyle compares against the literal 2, which matches
     * TITLE_SEARCH_DIALOG_STYLE_PICKER.
     */
    public static final int TITLE_SEARCH_DIALOG_STYLE_DEFAULT_DIALOG = 1;
    public static final int TITLE_SEARCH_DIALOG_STYLE_PICKER = 2;
    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(name = "left_button_text")
    private String leftButtonText;

    @JSONField(name = "dialog_title")
    private String dialogTitle;

    @JSONField(name = "right_button_text")
    private String rightButtonText;

    @JSONField(name = "search_shop_list")
    private List<Shop> mSearchShopList;

    private List<Coupon> rec_coupon_list;

    @JSONField(name = "search_sort_tabs")
    private List<SearchSortTab> searchSortTabList;

    @JSONField(name = "search_activity_info")
    private List<SearchActivityInfoResult> searchActivityInfo;

    @JSONField(name = "search_pop_style")
    private SearchPopStyle searchPopStyle;

    private List<SearchRec> rec_word_list;

    @JSONField(name = "title_coupon_search_info")
    private Coupon topCouponInfo;

    private Filter filter;
    private int page_title_search;
    private MainSearchTask search_task;

    @JSONField(name = "sug_search")
    private SearchSuggest mSearchSuggest;
    private int is_title_search;
    @JSONField(name = "query_correct")
    private QueryCorrectResult queryCorrect;

    /**
     * Typed as Object, so any JSON shape under ab_map is accepted without further parsing.
     */
    @JSONField(name = "ab_map")
    private Object abTestInfo;

    @JSONField(name = "search_tab_filter")
    private List<SearchTabFilter> searchTabFilters;

    @JSONField(name = "close_info")
    private CloseInfo closeInfo;

    @JSONField(name = "query_type")
    private int queryType;
    @JSONField(name = "target_tab")
    private int targetTab;
    /**
     * Filled from is_pop_search. The Java name differs from the key, so the key lives only in this
     * annotation.
     */
    @JSONField(name = "is_pop_search")
    private boolean titleNoMatchPopDialog;
    /**
     * Starts at 1, which remains the value when the response omits the key.
     */
    private int group = 1;
    @JSONField(name = "load_next")
    private int loadNext;

    @JSONField(name = "platform_type")
    private int targetPlatformTab;

    @JSONField(name = "app_action")
    private AppAction appAction;

    @JSONField(name = "dialog_style")
    private int dialogStyle;

    public Coupon getTopCouponInfo() {
        return topCouponInfo;
    }

    public void setTopCouponInfo(Coupon topCouponInfo) {
        this.topCouponInfo = topCouponInfo;
    }

    public List<Coupon> getRec_coupon_list() {
        return rec_coupon_list;
    }

    public void setRec_coupon_list(List<Coupon> rec_coupon_list) {
        this.rec_coupon_list = rec_coupon_list;
    }

    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public MainSearchTask getSearch_task() {
        return search_task;
    }

    public void setSearch_task(MainSearchTask search_task) {
        this.search_task = search_task;
    }

    public List<SearchRec> getRec_word_list() {
        return rec_word_list;
    }

    public void setRec_word_list(List<SearchRec> rec_word_list) {
        this.rec_word_list = rec_word_list;
    }

    public boolean hasSearchList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15770, new Class[0], Boolean.TYPE);
        // The list comes from the inherited getter. A null or empty list gives false, as far as
        // CollectionUtils.isEmpty reports it empty.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : !CollectionUtils.isEmpty((Collection) getCoupon_list());
    }

    public boolean hasRecList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15771, new Class[0], Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : !CollectionUtils.isEmpty((Collection) getRec_coupon_list());
    }

    public boolean hasShopList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15772, new Class[0], Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : !CollectionUtils.isEmpty((Collection) getSearchShopList());
    }

    public boolean hasSearchOrRecList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15773, new Class[0], Boolean.TYPE);
        // True when any one of five sources holds data. For example, empty coupon, rec and shop
        // lists with a non-null queryCorrect still return true. The checks short-circuit left to
        // right, so hasActivityCoupon and the side effect inside getActivityCoupon run only when
        // all four earlier checks are false.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : hasSearchList() || hasRecList() || hasShopList() || this.queryCorrect != null || hasActivityCoupon();
    }

    public boolean hasActivityCoupon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15774, new Class[0], Boolean.TYPE);
        // Goes through getActivityCoupon, so every call also stamps the local activity type on the
        // matching entry.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : getActivityCoupon() != null;
    }

    public int getIs_title_search() {
        return this.is_title_search;
    }

    public void setIs_title_search(int is_title_search) {
        this.is_title_search = is_title_search;
    }

    public int getPage_title_search() {
        return this.page_title_search;
    }

    public void setPage_title_search(int page_title_search) {
        this.page_title_search = page_title_search;
    }

    public List<SearchSortTab> getSearchSortTabList() {
        return this.searchSortTabList;
    }

    public void setSearchSortTabList(List<SearchSortTab> searchSortTabList) {
        this.searchSortTabList = searchSortTabList;
    }

    public List<Shop> getSearchShopList() {
        return this.mSearchShopList;
    }

    public void setSearchShopList(List<Shop> searchShopList) {
        this.mSearchShopList = searchShopList;
    }

    public List<SearchTabFilter> getSearchTabFilters() {
        return this.searchTabFilters;
    }

    public void setSearchTabFilters(List<SearchTabFilter> searchTabFilters) {
        this.searchTabFilters = searchTabFilters;
    }

    public CloseInfo getCloseInfo() {
        return this.closeInfo;
    }

    public void setCloseInfo(CloseInfo closeInfo) {
        this.closeInfo = closeInfo;
    }

    @Override
    public void onSetApiTraceId(String apiTraceId) {
        if (PatchProxy.proxy(new Object[]{apiTraceId}, this, changeQuickRedirect, false, 15775, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The parent's trace handling runs first. rec_coupon_list is declared only in this class,
        // so it must be passed to CouponListUtils separately, or recommended coupons would miss
        // the trace id.
        super.onSetApiTraceId(apiTraceId);
        CouponListUtils.applyApiTraceId(this.rec_coupon_list, apiTraceId);
    }

    public QueryCorrectResult getQueryCorrect() {
        return this.queryCorrect;
    }

    public void setQueryCorrect(QueryCorrectResult queryCorrect) {
        this.queryCorrect = queryCorrect;
    }

    public Object getAbTestInfo() {
        return abTestInfo;
    }

    public void setAbTestInfo(Object abTestInfo) {
        this.abTestInfo = abTestInfo;
    }

    public List<SearchActivityInfoResult> getSearchActivityInfo() {
        return this.searchActivityInfo;
    }

    public void setSearchActivityInfo(List<SearchActivityInfoResult> searchActivityInfo) {
        this.searchActivityInfo = searchActivityInfo;
    }

    /**
     * A null result means one of three things: no activity info, no entry of type "1", or a
     * matching entry whose extend is null.
     */
    public Coupon getActivityCoupon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15776, new Class[0], Coupon.class);
        if (result.isSupported) {
            return (Coupon) result.result;
        }

        SearchActivityInfoResult selected1InfoResult = null;

        // first non-null activity info whose type is "1"
        if (!CollectionUtils.isEmpty((Collection) this.searchActivityInfo)) {
            // The break keeps the earliest match. For [null, {type "2"}, {type "1", extend C}] the
            // result is C, and later type "1" entries are ignored.
            for (SearchActivityInfoResult searchActivityInfoResult : this.searchActivityInfo) {
                if (searchActivityInfoResult != null && "1".equalsIgnoreCase(searchActivityInfoResult.getType())) {
                    selected1InfoResult = searchActivityInfoResult;
                    break;
                }
            }
        }
        if (selected1InfoResult == null) {
            return null;
        }
        // Copies the entry's own type into its local field each time this runs. It happens only
        // after a match, so a missing match leaves every entry untouched.
        selected1InfoResult.setLocalSearchActivityType(selected1InfoResult.getType());
        return selected1InfoResult.getExtend();
    }

    public SearchPopStyle getSearchPopStyle() {
        return this.searchPopStyle;
    }

    public void setSearchPopStyle(SearchPopStyle searchPopStyle) {
        this.searchPopStyle = searchPopStyle;
    }

    public int getQueryType() {
        return this.queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public int getTargetTab() {
        return this.targetTab;
    }

    public void setTargetTab(int targetTab) {
        this.targetTab = targetTab;
    }

    public SearchSuggest getSearchSuggest() {
        return mSearchSuggest;
    }

    public void setSearchSuggest(SearchSuggest searchSuggest) {
        this.mSearchSuggest = searchSuggest;
    }

    public boolean isTitleNoMatchPopDialog() {
        return this.titleNoMatchPopDialog;
    }

    public void setTitleNoMatchPopDialog(boolean titleNoMatchPopDialog) {
        this.titleNoMatchPopDialog = titleNoMatchPopDialog;
    }

    public int getGroup() {
        return this.group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public int getLoadNext() {
        return this.loadNext;
    }

    public void setLoadNext(int loadNext) {
        this.loadNext = loadNext;
    }

    public String getDialogTitle() {
        return this.dialogTitle;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public String getLeftButtonText() {
        return this.leftButtonText;
    }

    public void setLeftButtonText(String leftButtonText) {
        this.leftButtonText = leftButtonText;
    }

    public String getRightButtonText() {
        return this.rightButtonText;
    }

    public void setRightButtonText(String rightButtonText) {
        this.rightButtonText = rightButtonText;
    }

    public int getTargetPlatformTab() {
        return this.targetPlatformTab;
    }

    public void setTargetPlatformTab(int targetPlatformTab) {
        this.targetPlatformTab = targetPlatformTab;
    }

    public AppAction getAppAction() {
        return this.appAction;
    }

    public void setAppAction(AppAction appAction) {
        this.appAction = appAction;
    }

    public int getDialogStyle() {
        return this.dialogStyle;
    }

    /**
     * Returns this so calls can be chained, unlike the void setters above.
     */
    public SearchCouponListResult setDialogStyle(int dialogStyle) {
        this.dialogStyle = dialogStyle;
        return this;
    }

    /**
     * Only style 2 gives true. The default 0 and the default-dialog value 1 both give false.
     */
    public boolean isShowPickerStyle() {
        return this.dialogStyle == 2;
    }
}
