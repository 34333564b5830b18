/*
 * Fetches coupons similar to one coupon from recommend/coupon/similarRecommend as a paged request
 * and keeps the CouponRelationResult reply. All request values are fixed at construction,
 * including whether the large page size is used. preprocess passes a reply to applyCouponList,
 * which hands its coupon list to CouponHelper for model positions with 0 and rec ranks with 1.
 * putData stores the reply for takeData to return. Most methods defer to a Robust patch when one
 * is registered for them.
 */
package com.lanrito.card.page.product.model.detail;

import com.ex.android.http.request.HttpRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;

public class SimilarRecommendTask implements FetchTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String cateId3;
    private final String cateId4;
    private final String couponId;
    private final String itemId;
    /**
     * A plain int, sent as a decimal string, so 2 is sent as "2".
     */
    private final int platformId;
    private final String stidParams;
    private final String title;
    /**
     * Fixed for the life of the task, so a different page size needs a new task.
     */
    private final boolean useLargePage;
    /**
     * Null until putData or setRelationResult stores a reply; applyCouponList does not set it.
     */
    private CouponRelationResult relationResult;

    public SimilarRecommendTask(String couponId, String itemId, String title, String cateId3, String cateId4, int platformId, boolean useLargePage, String stidParams) {
        this.couponId = couponId;
        this.itemId = itemId;
        this.title = title;
        this.cateId3 = cateId3;
        this.cateId4 = cateId4;
        this.platformId = platformId;
        this.useLargePage = useLargePage;
        this.stidParams = stidParams;
    }

    @Override
    public int takeWhat() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14337, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // A class literal hash, so every instance gives the same value.
        return SimilarRecommendTask.class.hashCode();
    }

    /**
     * Changes the reply's coupon list in place and does not store the reply. A null reply is
     * skipped.
     */
    public void applyCouponList(CouponRelationResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14338, new Class[]{CouponRelationResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (result != null) {
            CouponHelper.setModelPositions(result.getCoupon_list(), 0);
            CouponHelper.setRecRanks(result.getCoupon_list(), 1);
        }
    }

    public CouponRelationResult getRelationResult() {
        return this.relationResult;
    }

    public void setRelationResult(CouponRelationResult relationResult) {
        this.relationResult = relationResult;
    }

    @Override
    public void preprocess(Object resultObj) {
        if (PatchProxy.proxy(new Object[]{resultObj}, this, changeQuickRedirect, false, 14341, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast accepts null, and applyCouponList ignores it; any other type throws
        // ClassCastException.
        applyCouponList((CouponRelationResult) resultObj);
    }

    @Override
    public Class<CouponRelationResult> takeResultClass() {
        return CouponRelationResult.class;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14339, new Class[0], HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        }
        // first page; 20 items for the large list, otherwise 6
        HttpRequest request = HttpTaskFactory.newPageRequest("recommend/coupon/similarRecommend", 0, this.useLargePage ? 20 : 6);
        request.addParam("coupon_id", this.couponId);
        request.addParam("item_id", this.itemId);
        request.addParam("title", this.title);
        request.addParam("cate_id3", this.cateId3);
        request.addParam("cate_id4", this.cateId4);
        request.addParam("platform_id", String.valueOf(this.platformId));
        // Only stid_params is optional; the other strings are added even when they are null.
        if (this.stidParams != null) {
            request.addParam("stid_params", this.stidParams);
        }
        return request;
    }

    @Override
    public Object takeData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14342, new Class[0], Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return getRelationResult();
    }

    @Override
    public void putData(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14340, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A reply that is not a CouponRelationResult throws ClassCastException; null clears the
        // stored result.
        setRelationResult((CouponRelationResult) data);
    }

}
