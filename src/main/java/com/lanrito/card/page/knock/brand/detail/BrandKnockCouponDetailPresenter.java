/*
 * Presenter for the brand detail page: it sets up PurchasePresenter with the given listener and
 * the value 38, and hands each coupon action to the model when that model is a
 * BrandDetailPresenter.
 */
package com.lanrito.card.page.knock.brand.detail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.balance.purchase.CouponDetailEvents;
import com.lanrito.card.page.balance.purchase.PurchasePresenter;
import com.lanrito.card.page.knock.brand.a.BrandDetailPresenter;

public class BrandKnockCouponDetailPresenter extends PurchasePresenter implements BrandKnockDetailContract.BrandKnockDetailCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    public BrandKnockCouponDetailPresenter(CouponDetailEvents.CouponRelationListener listener) {
        super(listener, 38);
    }

    @Override
    public void onCouponAction(int code, String item_id, String coupon_id) {
        // If a Robust patch covers this method, the patch's result replaces the body.
        if(PatchProxy.proxy(new Object[]{code, item_id, coupon_id}, this, changeQuickRedirect, false, 10200, new Class[]{int.class, String.class, String.class}, Void.TYPE).isSupported){
            return;
        }
        // Otherwise the action is dropped, including when getModel returns null.
        if(getModel() instanceof BrandDetailPresenter){
            ((BrandDetailPresenter) getModel()).onExtra(code,item_id,coupon_id);
        }
    }
}
