/*
 * Wraps the user-track request for one coupon's item and keeps the DetailWebResult reply. The
 * request is not built here: takeFetchTaskParams gets it from CouponRequest.getUserTrack, passing
 * the item id, seller id, 0 and platform id read from the CouponDetail. putData stores the reply
 * and takeData returns it. Most methods defer to a Robust patch when one is registered for them.
 */
package com.lanrito.card.page.product.model.detail;

import com.ex.android.http.request.HttpRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.page.product.bean.DetailWebResult;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;

public class DetailWebTask implements FetchTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be non-null when takeFetchTaskParams runs, which reads three values from it without a
     * check. Since only the reference is kept, changes to the CouponDetail after construction show
     * up in the request.
     */
    private final CouponDetail couponDetail;
    /**
     * Null until putData or setDetailWebResult stores a reply.
     */
    private DetailWebResult detailWebResult;

    public DetailWebTask(CouponDetail couponDetail) {
        this.couponDetail = couponDetail;
    }

    @Override
    public int takeWhat() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14315, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // A class literal hash, so every instance gives the same value.
        return DetailWebTask.class.hashCode();
    }

    public DetailWebResult getDetailWebResult() {
        return this.detailWebResult;
    }

    public void setDetailWebResult(DetailWebResult detailWebResult) {
        this.detailWebResult = detailWebResult;
    }

    @Override
    public Class<DetailWebResult> takeResultClass() {
        return DetailWebResult.class;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14316, new Class[0], HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        }
        return CouponRequest.getUserTrack(this.couponDetail.getItemId(), this.couponDetail.getSellerId(), 0, this.couponDetail.getPlatformId());
    }

    @Override
    public Object takeData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14318, new Class[0], Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return getDetailWebResult();
    }

    @Override
    public void putData(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14317, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A reply of any other type throws ClassCastException; null clears the stored result.
        setDetailWebResult((DetailWebResult) data);
    }

}
