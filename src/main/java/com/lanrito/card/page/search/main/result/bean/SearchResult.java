/*
 * Aggregates one search response: the coupon list result, recommended search words with their list
 * insert positions, operation lists and the server timestamp. Most computed methods delegate to
 * couponListResult or recSearchKeyResult and fall back to false, null or "" when that object is
 * null. Each of them first asks the Robust redirect and returns its result when isSupported is
 * set.
 */
package com.lanrito.card.page.search.main.result.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.Collection;
import java.util.List;

public class SearchResult implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as an empty string and has no accessor in this class.
     */
    private String more_search_index = "";
    private List<Oper> ad_element;
    private SearchCouponListResult couponListResult;
    private SearchRecWord recSearchKey;
    private SearchRecWord recListSearchKey;
    private SearchRecWord recListBrandSearchKey;
    private SearchRecWord searchOptimalTagCollect;
    private List<Oper> timelineOper;
    private long serverTs;
    private RecSearchKeyResult recSearchKeyResult;
    /**
     * These three positions start at 0 and change only through their setters. Nothing here checks
     * them against the list size.
     */
    private int recListSearchKeyInsertPos;
    private int recListBrandSearchKeyInsertPos;
    private int recListOptimalSearchKeyInsertPos;

    public List<Oper> getAd_element() {
        return this.ad_element;
    }

    public void setAd_element(List<Oper> ad_element) {
        this.ad_element = ad_element;
    }

    public SearchCouponListResult getCouponListResult() {
        return this.couponListResult;
    }

    public QueryCorrectResult getQueryCorrect() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15780, new Class[0], QueryCorrectResult.class);
        // Returns null when no coupon list result is set, otherwise that object's correction,
        // which can itself be null.
        return result.isSupported ? (QueryCorrectResult) result.result : this.couponListResult != null ? this.couponListResult.getQueryCorrect() : null;
    }

    public void setCouponListResult(SearchCouponListResult couponListResult) {
        this.couponListResult = couponListResult;
    }

    public SearchRecWord getRecSearchKey() {
        return this.recSearchKey;
    }

    public void setRecSearchKey(SearchRecWord recSearchKey) {
        this.recSearchKey = recSearchKey;
    }

    public long getServerTs() {
        return this.serverTs;
    }

    public void setServerTs(long serverTs) {
        this.serverTs = serverTs;
    }

    public List<Oper> getTimelineOper() {
        return this.timelineOper;
    }

    public void setTimelineOper(List<Oper> timelineOper) {
        this.timelineOper = timelineOper;
    }

    public boolean hasSearchList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15781, new Class[0], Boolean.TYPE);
        // This and the next two checks return false rather than throwing when couponListResult is
        // null, and otherwise pass through the inner result.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : this.couponListResult != null && this.couponListResult.hasSearchList();
    }

    public boolean hasRecList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15782, new Class[0], Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : this.couponListResult != null && this.couponListResult.hasRecList();
    }

    public boolean hasShopList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15783, new Class[0], Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : this.couponListResult != null && this.couponListResult.hasShopList();
    }

    public RecSearchKeyResult getRecSearchKeyResult() {
        return this.recSearchKeyResult;
    }

    public void setRecSearchKeyResult(RecSearchKeyResult recSearchKeyResult) {
        this.recSearchKeyResult = recSearchKeyResult;
    }

    public SearchRecWord getRecListSearchKey() {
        return this.recListSearchKey;
    }

    public void setRecListSearchKey(SearchRecWord recListSearchKey) {
        this.recListSearchKey = recListSearchKey;
    }

    public boolean hasSearchOrRecList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15784, new Class[0], Boolean.TYPE);
        // Delegates to the five-way check of the inner result, so the same short-circuit order and
        // activity-type side effect apply here.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : this.couponListResult != null && this.couponListResult.hasSearchOrRecList();
    }

    public String getHeaderRecWordStrategy() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15785, new Class[0], String.class);
        // Returns "" only when recSearchKeyResult is missing. When it is present, the value of
        // getSearch_stra is returned as is, even if that is null.
        return result.isSupported ? (String) result.result : this.recSearchKeyResult == null ? "" : this.recSearchKeyResult.getSearch_stra();
    }

    public String getListRecWordStrategy() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15786, new Class[0], String.class);
        // Same fallback as the header strategy, but reads getSearch_stra_add for the words
        // inserted into the list.
        return result.isSupported ? (String) result.result : this.recSearchKeyResult == null ? "" : this.recSearchKeyResult.getSearch_stra_add();
    }

    public SearchRecWord getRecListBrandSearchKey() {
        return this.recListBrandSearchKey;
    }

    public void setRecListBrandSearchKey(SearchRecWord recListBrandSearchKey) {
        this.recListBrandSearchKey = recListBrandSearchKey;
    }

    public int getRecListSearchKeyInsertPos() {
        return this.recListSearchKeyInsertPos;
    }

    public void setRecListSearchKeyInsertPos(int recListSearchKeyInsertPos) {
        this.recListSearchKeyInsertPos = recListSearchKeyInsertPos;
    }

    public int getRecListBrandSearchKeyInsertPos() {
        return this.recListBrandSearchKeyInsertPos;
    }

    public void setRecListBrandSearchKeyInsertPos(int recListBrandSearchKeyInsertPos) {
        this.recListBrandSearchKeyInsertPos = recListBrandSearchKeyInsertPos;
    }

    public SearchRecWord getSearchOptimalTagCollect() {
        return this.searchOptimalTagCollect;
    }

    public void setSearchOptimalTagCollect(SearchRecWord searchOptimalTagCollect) {
        this.searchOptimalTagCollect = searchOptimalTagCollect;
    }

    public int getRecListOptimalSearchKeyInsertPos() {
        return this.recListOptimalSearchKeyInsertPos;
    }

    public void setRecListOptimalSearchKeyInsertPos(int recListOptimalSearchKeyInsertPos) {
        this.recListOptimalSearchKeyInsertPos = recListOptimalSearchKeyInsertPos;
    }

    public Coupon getActivityCoupon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15787, new Class[0], Coupon.class);
        // Skips the delegate when there is no coupon list result or its activity info list is
        // empty, returning null in both cases. Otherwise the first type "1" entry's extend coupon
        // comes back and its local activity type is set.
        return result.isSupported ? (Coupon) result.result : (getCouponListResult() == null || CollectionUtils.isEmpty((Collection) getCouponListResult().getSearchActivityInfo())) ? null : getCouponListResult().getActivityCoupon();
    }

    public boolean hasRecSearchKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15788, new Class[0], Boolean.TYPE);
        // True only when recSearchKey exists and its list is non-empty. A key with a null or empty
        // list counts as absent.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : (this.recSearchKey == null || CollectionUtils.isEmpty((Collection) this.recSearchKey.getList())) ? false : true;
    }
}
