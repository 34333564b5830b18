/*
 * Gathers the data that describes a tapped coupon into one mutable builder. This includes the
 * activity, the coupon, the search context, the list position and counts, the pingback page and
 * the route-link values. The static factories all feed into create, which fills the fields through
 * chained setters. Each proxied method first asks PatchProxy whether an installed hot patch
 * handles the call, and if so returns the patch's result instead of running its own body.
 * buildSpidContent later reads the coupon, page, spidPrefix and position to produce the tracking
 * string for the click.
 */
package com.lanrito.card.page.coupon.apdk.navigation;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.card.pingback.PingbackHelper;
import com.lanrito.sqkb.component.core.analysis.spm.api.Spid;
import com.lanrito.sqkb.component.core.analysis.statistics.SpidBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * Holds its state only in instance fields and does no validation apart from the null check in
 * create, so any combination of setter calls is accepted.
 */
public class CouponParamsBuilder {
    // Robust hot-patch hook; when a patch is installed, proxied calls are redirected to it.
    public static ChangeQuickRedirect changeQuickRedirect;
    private Activity activity;
    private String title;
    private String source;
    private String tag;
    private int rank;
    private String module;
    private PingbackPage page;
    private Coupon coupon;
    private SearchParams searchParams;
    /**
     * Stays at its default of 0 until set. createForPage stores -1 here to mean "no position", and
     * buildSpidContent turns any negative value into -1.
     */
    private int position;
    private int offset;
    private String keyword;
    private int count;
    private int limit;
    private String spmKey;
    private int index;
    private int style;
    /**
     * Read only by buildSpidContent, which passes it with page to PingbackHelper.getModelSpid; no
     * setter for it appears in this class.
     */
    private String spidPrefix;
    /**
     * Explicitly starts at 0, which is also what getDepth returns before setDepth is called.
     */
    private int depth = 0;
    private int level;
    private boolean enabled;

    /**
     * Returns null when activity or mcoupon is null, so callers of this method and of every
     * factory that delegates to it must handle a null builder. The ints are boxed and paired with
     * Integer.TYPE so a patch can match the primitive signature. search, keyword and page are
     * stored without checks, and the page is stored as a copy through setPage, which runs last in
     * the chain.
     */
    public static CouponParamsBuilder create(Activity activity, Coupon mcoupon, SearchParams search, int position, String keyword, int count, int limit, int index, PingbackPage page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, mcoupon, search, new Integer(position), keyword, new Integer(count), new Integer(limit), new Integer(index), page}, null, changeQuickRedirect, true, 8387, new Class[]{Activity.class, Coupon.class, SearchParams.class, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, PingbackPage.class}, CouponParamsBuilder.class);
        // isSupported is false when no patch takes the call, and only then does the method's own
        // body run.
        if (!result.isSupported) {
            return (activity == null || mcoupon == null) ? null : new CouponParamsBuilder().setActivity(activity).setCoupon(mcoupon).setSearchParams(search).setPosition(position).setKeyword(keyword).setCount(count).setLimit(limit).setIndex(index).setPage(page);
        }
        return (CouponParamsBuilder) result.result;
    }

    /**
     * Fills in fixed defaults: no search params, position -1, empty keyword, and 0 for count,
     * limit and index. For example, createForPage(a, c, p) becomes create(a, c, null, -1, "", 0,
     * 0, 0, p), so getPosition returns -1 and getKeyword returns "".
     */
    public static CouponParamsBuilder createForPage(Activity activity, Coupon coupon, PingbackPage page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, coupon, page}, null, changeQuickRedirect, true, 8388, new Class[]{Activity.class, Coupon.class, PingbackPage.class}, CouponParamsBuilder.class);
        return !result.isSupported ? create(activity, coupon, null, -1, "", 0, 0, 0, page) : (CouponParamsBuilder) result.result;
    }

    /**
     * Same defaults as createForPage, except that the caller's position is kept. A position of 2
     * therefore gives create(a, c, null, 2, "", 0, 0, 0, p).
     */
    public static CouponParamsBuilder createAtPosition(Activity activity, Coupon coupon, int position, PingbackPage page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, coupon, new Integer(position), page}, null, changeQuickRedirect, true, 8389, new Class[]{Activity.class, Coupon.class, Integer.TYPE, PingbackPage.class}, CouponParamsBuilder.class);
        return !result.isSupported ? create(activity, coupon, null, position, "", 0, 0, 0, page) : (CouponParamsBuilder) result.result;
    }

    /**
     * The patch check is written inverted here compared with createAtPosition, but it has the same
     * effect. Count and limit come from the caller, while index stays 0.
     */
    public static CouponParamsBuilder createWithCounts(Activity activity, Coupon coupon, int position, int count, int limit, PingbackPage page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, coupon, new Integer(position), new Integer(count), new Integer(limit), page}, null, changeQuickRedirect, true, 8391, new Class[]{Activity.class, Coupon.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, PingbackPage.class}, CouponParamsBuilder.class);
        return result.isSupported ? (CouponParamsBuilder) result.result : create(activity, coupon, null, position, "", count, limit, 0, page);
    }

    /**
     * Sets search, count and index from the caller, but leaves keyword as "" instead of deriving
     * it from search, and leaves limit at 0.
     */
    public static CouponParamsBuilder createForSearch(Activity activity, Coupon coupon, SearchParams search, int position, int count, int index, PingbackPage page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, coupon, search, new Integer(position), new Integer(count), new Integer(index), page}, null, changeQuickRedirect, true, 8393, new Class[]{Activity.class, Coupon.class, SearchParams.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, PingbackPage.class}, CouponParamsBuilder.class);
        return result.isSupported ? (CouponParamsBuilder) result.result : create(activity, coupon, search, position, "", count, 0, index, page);
    }

    public Activity getActivity() {
        return this.activity;
    }

    /**
     * Like the other plain setters, it stores the value as given and returns this so calls can be
     * chained.
     */
    public CouponParamsBuilder setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public CouponParamsBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public CouponParamsBuilder setSource(String source) {
        this.source = source;
        return this;
    }

    public CouponParamsBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public CouponParamsBuilder setRank(int rank) {
        this.rank = rank;
        return this;
    }

    public String getModule() {
        return this.module;
    }

    public CouponParamsBuilder setModule(String module) {
        this.module = module;
        return this;
    }

    public int getPosition() {
        return this.position;
    }

    public CouponParamsBuilder setPosition(int position) {
        this.position = position;
        return this;
    }

    public CouponParamsBuilder setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public String getSpmKey() {
        return this.spmKey;
    }

    public CouponParamsBuilder setSpmKey(String spmKey) {
        this.spmKey = spmKey;
        return this;
    }

    public PingbackPage getPage() {
        return this.page;
    }

    /**
     * Stores whatever PingbackPageUtil.copyPage returns rather than page itself. Later changes to
     * the caller's page object are therefore not guaranteed to show up through getPage. The patch
     * check happens first, so a patch can replace this behaviour entirely.
     */
    public CouponParamsBuilder setPage(PingbackPage page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{page}, this, changeQuickRedirect, false, 8397, new Class[]{PingbackPage.class}, CouponParamsBuilder.class);
        if (!result.isSupported) {
            // Because this assignment sits after the patch check, a patch that handles setPage
            // leaves this.page unchanged.
            this.page = PingbackPageUtil.copyPage(page);
            return this;
        }
        return (CouponParamsBuilder) result.result;
    }

    public Coupon getCoupon() {
        return this.coupon;
    }

    public CouponParamsBuilder setCoupon(Coupon mcoupon) {
        this.coupon = mcoupon;
        return this;
    }

    public SearchParams getSearchParams() {
        return this.searchParams;
    }

    public CouponParamsBuilder setSearchParams(SearchParams searchParams) {
        this.searchParams = searchParams;
        return this;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public CouponParamsBuilder setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public int getCount() {
        return this.count;
    }

    public CouponParamsBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public int getLimit() {
        return this.limit;
    }

    public CouponParamsBuilder setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public int getIndex() {
        return this.index;
    }

    public CouponParamsBuilder setIndex(int index) {
        this.index = index;
        return this;
    }

    /**
     * Builds the string in three parts. The page spid comes from the coupon, the model spid from
     * the page plus spidPrefix, and the fallback spid from the page alone. The position is then
     * attached and the whole is serialised. For example, position 4 is sent as 4, position 0 stays
     * 0, and the -1 from createForPage stays -1.
     */
    public String buildSpidContent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8398, new Class[0], String.class);
        if (!result.isSupported) {
            // Uses this.coupon and this.page as they are at call time, so the setters must run
            // before this method. A page replaced after the call does not change a string that was
            // already built.
            Spid spid = SpidBuilder.newBuilder().setPageSpid(PingbackHelper.getCouponSpid(this.coupon)).setModelSpid(PingbackHelper.getModelSpid(this.page, this.spidPrefix)).setFallbackSpid(PingbackHelper.getPageSpid(this.page)).toSpid();
            // Negative positions are reported as -1.
            return spid.setPosition(this.position >= 0 ? this.position : -1).toSpidContent();
        }
        return (String) result.result;
    }

    /**
     * Reports the enabled field, which keeps its default of false unless something else in this
     * class assigns it.
     */
    public boolean isEnabled() {
        return this.enabled;
    }

    public CouponParamsBuilder setStyle(int style) {
        this.style = style;
        return this;
    }

    public int getDepth() {
        return this.depth;
    }

    /**
     * Overwrites the default of 0 with no range check, so negative depths are accepted as well.
     */
    public CouponParamsBuilder setDepth(int depth) {
        this.depth = depth;
        return this;
    }

    /**
     * Returns the level field; until it is assigned it returns 0.
     */
    public int getLevel() {
        return this.level;
    }

    // Values a route link carries for the detail page it opens.
    private int activityType;
    private String mid;
    private String stid;
    private String fid;
    private String passThrough;
    private int platformId;
    private String actId;
    private int sourceType;
    private int recType;

    /**
     * Like every other route-link field, it reads as 0 or null until its setter is called, because
     * nothing in the factories fills these fields.
     */
    public int getActivityType() {
        return activityType;
    }

    /**
     * The route-link setters also return this, so they can be chained onto any factory result that
     * is not null.
     */
    public CouponParamsBuilder setActivityType(int activityType) {
        this.activityType = activityType;
        return this;
    }

    public String getMid() {
        return mid;
    }

    public CouponParamsBuilder setMid(String mid) {
        this.mid = mid;
        return this;
    }

    public String getStid() {
        return stid;
    }

    public CouponParamsBuilder setStid(String stid) {
        this.stid = stid;
        return this;
    }

    public String getFid() {
        return fid;
    }

    public CouponParamsBuilder setFid(String fid) {
        this.fid = fid;
        return this;
    }

    public String getPassThrough() {
        return passThrough;
    }

    /**
     * Stores the string as given, with no encoding or null check, for whatever reads it back
     * through getPassThrough.
     */
    public CouponParamsBuilder setPassThrough(String passThrough) {
        this.passThrough = passThrough;
        return this;
    }

    public int getPlatformId() {
        return platformId;
    }

    public CouponParamsBuilder setPlatformId(int platformId) {
        this.platformId = platformId;
        return this;
    }

    public String getActId() {
        return actId;
    }

    public CouponParamsBuilder setActId(String actId) {
        this.actId = actId;
        return this;
    }

    public int getSourceType() {
        return sourceType;
    }

    public CouponParamsBuilder setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public int getRecType() {
        return recType;
    }

    public CouponParamsBuilder setRecType(int recType) {
        this.recType = recType;
        return this;
    }

    /**
     * Stored as an int rather than a boolean, and it reads as 0 unless setHasOrder is called.
     */
    private int hasOrder;

    public int getHasOrder() {
        return hasOrder;
    }

    public CouponParamsBuilder setHasOrder(int hasOrder) {
        this.hasOrder = hasOrder;
        return this;
    }

    /**
     * This field is kept separate from recType, and each has its own setter, so setting one leaves
     * the other unchanged.
     */
    private int queryRecType;

    public int getQueryRecType() {
        return queryRecType;
    }

    public CouponParamsBuilder setQueryRecType(int queryRecType) {
        this.queryRecType = queryRecType;
        return this;
    }
}
