/*
 * Tappable tip row built on BaseCouponViewHolder: binding makes the whole row report clicks here,
 * and a tap passes the URL of the held CartStepGuide to showError on the CartCouponView listener.
 */
package com.lanrito.card.page.user.newcart.holder;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.bu.coupon.vh.BaseCouponViewHolder;
import com.lanrito.card.page.user.newcart.view.CartCouponView;
import com.lanrito.card.page.user.newcart.bean.CartStepGuide;

/**
 * Cart操作提示UI
 */
public class CartStepTipsScViewHolder extends BaseCouponViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    private CartCouponView listener;
    private CartStepGuide stepGuide;

    @Override
    public void onBindItemView(View titleView) {
        if (PatchProxy.proxy(new Object[]{titleView}, this, changeQuickRedirect, false, 17597,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the row itself is registered, so a tap anywhere inside it routes to onClick.
        titleView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17598,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both the listener and the step guide must be present; otherwise the tap is ignored and
        // getUrl is never called.
        if (listener != null && stepGuide != null) {
            listener.showError(stepGuide.getUrl());
        }
    }

    protected CartStepTipsScViewHolder() {
        super(null, 0);
    }
}
