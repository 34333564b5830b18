/*
 * Recycler row for the cart's customer-service entry: binding makes the entry text report clicks
 * to this holder, and a click forwards to showResultFound on the CartCouponView listener.
 */
package com.lanrito.card.page.user.newcart.holder;

import android.view.View;
import android.widget.TextView;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.user.newcart.view.CartCouponView;

/**
 * 购物车客服入口 ViewHolder
 */
public class CartCallHelperViewHolder extends ExRvItemViewHolderBase {

    public static ChangeQuickRedirect changeQuickRedirect;
    private CartCouponView listener;

    @Override
    public void onBindItemView(View titleView) {
        // Robust's PatchProxy can take over this call; when its result reports isSupported, the
        // method returns at once and the code below does not run.
        if (PatchProxy.proxy(new Object[]{titleView}, this, changeQuickRedirect, false, 17581,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView tvNoFind = titleView.findViewById(R.id.tv_enter_service);
        tvNoFind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17582,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no listener set, a tap does nothing.
        if (listener != null) {
            listener.showResultFound();
        }
    }

    protected CartCallHelperViewHolder() {
        super(null);
    }
}
