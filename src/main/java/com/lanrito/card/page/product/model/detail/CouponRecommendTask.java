/*
 * Fetches the coupons recommended for one coupon from the listByCouponId endpoint and keeps the
 * CouponRelationResult reply. The constructor captures the coupon and item ids, the title, two
 * category ids, optional stid params and a CouponDetail. Only the platform id is read from the
 * CouponDetail, when the request is built. preprocess passes a reply to applyCouponList, which
 * hands its coupon list to CouponHelper.setModelPositions with 0. putData stores a reply for
 * takeData and getRelationResult to return. Most methods first defer to a Robust patch when one is
 * registered for them.
 */
package com.lanrito.card.page.product.model.detail;

import com.ex.android.http.request.HttpRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;

public class CouponRecommendTask implements FetchTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String cateId3;
    private final String cateId4;
    private final String couponId;
    /**
     * Must be non-null by the time takeFetchTaskParams runs, because that method reads
     * getPlatformId from it without a check.
     */
    private final CouponDetail couponDetail;
    private final String itemId;
    private final String stidParams;
    private final String title;
    /**
     * Null until putData or setRelationResult stores a reply; applyCouponList does not set it.
     */
    private CouponRelationResult relationResult;

    public CouponRecommendTask(String couponId, String itemId, String title, String cateId3, String cateId4, String stidParams, CouponDetail couponDetail) {
        this.couponId = couponId;
        this.itemId = itemId;
        this.title = title;
        this.cateId3 = cateId3;
        this.cateId4 = cateId4;
        this.stidParams = stidParams;
        this.couponDetail = couponDetail;
    }

    @Override
    public int takeWhat() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14319, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // A class literal hash, so every instance returns the same value no matter which coupon it
        // asks about.
        return CouponRecommendTask.class.hashCode();
    }

    public CouponRelationResult getRelationResult() {
        return this.relationResult;
    }

    /**
     * Changes the reply's coupon list through CouponHelper and neither stores nor replaces the
     * reply. A null reply is skipped, so nothing happens when there is no result.
     */
    public void applyCouponList(CouponRelationResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14320, new Class[]{CouponRelationResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (result != null) {
            CouponHelper.setModelPositions(result.getCoupon_list(), 0);
        }
    }

    public void setRelationResult(CouponRelationResult relationResult) {
        this.relationResult = relationResult;
    }

    @Override
    public void preprocess(Object resultObj) {
        if (PatchProxy.proxy(new Object[]{resultObj}, this, changeQuickRedirect, false, 14323, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast accepts null, and applyCouponList then ignores it. A reply of any other type
        // throws ClassCastException.
        applyCouponList((CouponRelationResult) resultObj);
    }

    @Override
    public Class<CouponRelationResult> takeResultClass() {
        return CouponRelationResult.class;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14321, new Class[0], HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        }
        HttpRequest request = HttpTaskFactory.createRequest("recommend/coupon/listByCouponId");
        request.addParam("coupon_id", this.couponId);
        request.addParam("item_id", this.itemId);
        request.addParam("title", this.title);
        request.addParam("cate_id3", this.cateId3);
        request.addParam("cate_id4", this.cateId4);
        // The platform id is converted with String.valueOf on each call, so a change to the
        // CouponDetail after construction still reaches the request.
        request.addParam("platform_id", String.valueOf(this.couponDetail.getPlatformId()));
        // Only stid_params is optional. The other parameters are added whatever their value, so
        // null ids or titles reach addParam unchanged.
        if (this.stidParams != null) {
            request.addParam("stid_params", this.stidParams);
        }
        return request;
    }

    @Override
    public Object takeData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14324, new Class[0], Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return getRelationResult();
    }

    @Override
    public void putData(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14322, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast fails for any reply that is not a CouponRelationResult; null clears the stored
        // result.
        setRelationResult((CouponRelationResult) data);
    }

}
