/*
 * Maps an int page type to the CouponPurchaseModel for that detail page, after first letting
 * PatchProxy answer through changeQuickRedirect. Seven types are known. Any other value, including
 * 0 and negatives, yields null, and callers must check for null before using the result.
 */
package com.lanrito.card.page.balance.purchase.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.balance.purchase.CouponPurchaseModel;
import com.lanrito.card.page.gift.request.GiftCouponRequest;
import com.lanrito.card.page.knock.brand.a.BrandDetailPresenter;
import com.lanrito.card.page.knock.a.CheckFreeCouponPresenter;
import com.lanrito.card.page.knock.hidden.fetch.HiddenCouponDetailPresenter;
import com.lanrito.card.page.knock.knockv3.detail.KnockDetailPresenter;
import com.lanrito.card.page.knock.newman.detail.KnockNewManPresenter;

/**
 * desc : creates the detail model for a page type, null for unknown types
 */
public class DetailPageFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static CouponPurchaseModel createPage(int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type)}, null, changeQuickRedirect, true, 7878, new Class[]{int.class}, CouponPurchaseModel.class);
        if (result.isSupported) {
            return (CouponPurchaseModel) result.result;
        }
        // Types are matched exactly, not by range: 24 gives CheckFreeCouponPresenter, while 25 to
        // 27 fall through to null.
        if (type == 24) {
            return new CheckFreeCouponPresenter();
        } else if (type == 28) {
            return new GiftCouponRequest();
        } else if (type == 30) {
            return new KnockDetailPresenter();
        } else if (type == 32) {
            return new KnockNewManPresenter();
        } else if (type == 35) {
            // Fully qualified because two KnockDetailPresenter classes are imported by name: 30
            // builds the knockv3 one and 35 the knockv4 one.
            return new com.lanrito.card.page.knock.knockv4.detail.KnockDetailPresenter();
        } else if (type == 37) {
            return new HiddenCouponDetailPresenter();
        } else if (type == 38) {
            return new BrandDetailPresenter();
        }
        return null;
    }
}
