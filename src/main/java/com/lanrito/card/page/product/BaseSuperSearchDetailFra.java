/*
 * Abstract base for a detail fragment that keeps the loaded CouponDetail and declares the hooks a
 * subclass implements to render it: the coupon, related coupons, shop coupons, operation content
 * and a tip URL. It also takes search results through SearchCallback.SearchResultCallback. The
 * only concrete logic reads coupon info out of the stored detail, while subclasses decide validity
 * and react to load and refresh.
 */
package com.lanrito.card.page.product;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.aframe.CpHttpFrameXrvFragment;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.product.bean.ShopCoupons;
import com.lanrito.card.page.product.callback.SearchCallback;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.List;

public abstract class BaseSuperSearchDetailFra<T> extends CpHttpFrameXrvFragment<T> implements SearchCallback.SearchResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared with subclasses; it is null until assigned, and getCouponInfo treats null as no
     * coupon.
     */
    protected CouponDetail couponDetail;

    /**
     * If the patch proxy reports support, its result is returned. Otherwise the info comes from
     * couponDetail, or is null when no detail is stored.
     */
    public CouponInfo getCouponInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13665, new Class[0], CouponInfo.class);
        if (proxy.isSupported) {
            return (CouponInfo) proxy.result;
        }
        if (this.couponDetail == null) {
            return null;
        }
        return this.couponDetail.getCouponInfo();
    }

    public abstract boolean isCouponValid();

    public abstract void onCouponLoaded(CouponDetail couponDetail);

    public abstract void onCouponRefreshed(CouponDetail couponDetail);

    public abstract void showCouponDetail(CouponDetail couponDetail);

    public abstract void showOperation(Oper oper);

    public abstract void showRelatedCoupons(List<Object> list, CouponDetail couponDetail, CouponRelationResult couponRelationResult);

    public abstract void showShopCoupons(ShopCoupons shopCoupons);

    public abstract void showTip(String url);
}
