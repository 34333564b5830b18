/*
 * Lists a browsing history of coupons with a single row layout. Every position reports the same
 * view type, so createItemHolder always builds a CouponUserHistoryViewHolder and bindHolder casts
 * to it directly.
 */
package com.lanrito.card.page.shop.adapter;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.lanrito.card.bu.coupon.vh.CouponUserHistoryViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

/**
 * 浏览记录
 */

public class CouponDetailFootprintsAdapter extends ExRvAdapterMulti<Coupon> {
    /**
     * The only view type this adapter reports; createItemHolder ignores the value it is given.
     */
    private final int itemType = 1;

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        return new CouponUserHistoryViewHolder(parent);
    }

    @Override
    public int getDataViewType(int position) {
        return itemType;
    }

    /**
     * The cast holds because createItemHolder has no other branch that returns a different holder
     * class.
     */
    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int position) {
        ((CouponUserHistoryViewHolder) holder).bindCoupon(getItem(position));
    }
}
