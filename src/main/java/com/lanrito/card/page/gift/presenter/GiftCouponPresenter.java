/*
 * Presenter for the gift coupon result view: it handles two free-coupon check statuses itself and
 * passes every other status to the parent presenter.
 */
package com.lanrito.card.page.gift.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.knock.b.KnockCouponPresenter;
import com.lanrito.card.page.knock.b.KnockViews;
import com.lanrito.card.page.main.home.newest.bean.CheckFreeCouponResult;

public class GiftCouponPresenter extends KnockCouponPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GiftCouponPresenter(KnockViews.KnockResultView view) {
        // The one-argument form fixes the view type at 28 and delegates.
        this(view, 28);
    }

    public GiftCouponPresenter(KnockViews.KnockResultView view, int viewType) {
        super(view, viewType);
    }

    @Override
    public void onFreeCouponChecked(CheckFreeCouponResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8985, new Class[]{CheckFreeCouponResult.class}, Void.TYPE).isSupported)
            return;
        // Status 2 shows the server message as a tip and returns, so the parent never sees it; a
        // null view gets nothing.
        if (result.getStatus() == 2) {
            if (view != null) {
                view.onTipShown(result.getMsg());
            }
            return;
        }
        // Status 3 hands the whole result to the result view; the instanceof test also skips a
        // null view.
        if (result.getStatus() == 3) {
            if (view instanceof KnockViews.KnockResultView) {
                ((KnockViews.KnockResultView) view).showResult(result);
            }
            return;
        }
        super.onFreeCouponChecked(result);
    }
}
