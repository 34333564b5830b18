package com.lanrito.card.page.product.vh;

import android.view.ViewGroup;

import com.lanrito.card.page.product.vh.listener.CouponActionListener;

/**
 * Shop card of the super search detail page: the shop card of the detail page whose shop and
 * coupon actions both go to the one listener given here.
 */
public class SuperShopDetailItemViewHolder extends ShopDetailItemViewHolder {

    public SuperShopDetailItemViewHolder(ViewGroup parent, CouponActionListener listener) {
        super(parent, listener);
        setListener(listener);
    }
}
