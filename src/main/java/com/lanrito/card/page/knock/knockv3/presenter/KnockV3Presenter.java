/*
 * Presenter that turns a coupon selection into a shop-URL request and shows the answer as the
 * view's title. onCouponSelect registers this object as the ShopUrlCallback of the model, but only
 * when the model is a KnockDetailPresenter, before starting the load. onShopUrlLoaded then passes
 * the string to setTitle if the view is an ActionCallback. If either type check fails, that step
 * does nothing.
 */
package com.lanrito.card.page.knock.knockv3.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.balance.purchase.CouponDetailEvents;
import com.lanrito.card.page.balance.purchase.CouponPurchaseModel;
import com.lanrito.card.page.knock.b.KnockCouponPresenter;
import com.lanrito.card.page.knock.knockv3.detail.KnockDetailPresenter;

public class KnockV3Presenter extends KnockCouponPresenter
        implements KnockDetailPresenter.ShopUrlCallback, KnockV3Contract.ContentCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Uses a page size of 30 when none is given.
     */
    public KnockV3Presenter(KnockV3Contract.ActionCallback view) {
        this(view, 30);
    }

    public KnockV3Presenter(KnockV3Contract.ActionCallback view, int pageSize) {
        super(view, pageSize);
    }

    public KnockV3Presenter(CouponDetailEvents.CouponRelationListener relationListener,
                            CouponPurchaseModel model){
        super(relationListener, model);
    }

    @Override
    public void onCouponSelect(String couponId, String apiTraceId) {
        // If a replacement for this method is registered through changeQuickRedirect, PatchProxy
        // runs it and the body below is skipped; onShopUrlLoaded has the same guard.
        if (PatchProxy.proxy(new Object[]{couponId, apiTraceId}, this, changeQuickRedirect, false, 10321, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (getModel() instanceof KnockDetailPresenter) {
            ((KnockDetailPresenter) getModel()).setShopUrlCallback(this);
            ((KnockDetailPresenter) getModel()).loadShopUrl(couponId, apiTraceId);
        }
    }

    @Override
    public void onShopUrlLoaded(String shopUrl) {
        if (PatchProxy.proxy(new Object[]{shopUrl}, this, changeQuickRedirect, false, 10322, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view instanceof KnockV3Contract.ActionCallback) {
            ((KnockV3Contract.ActionCallback) view).setTitle(shopUrl);
        }
    }
}
