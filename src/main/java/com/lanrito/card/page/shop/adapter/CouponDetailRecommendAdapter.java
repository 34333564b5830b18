/*
 * Lists recommended coupons for the detail page in one row layout. getDataViewType reports 0 for
 * every position, createItemHolder builds the recommendation holder for 0, and bindHolder hands it
 * the coupon for that position.
 */
package com.lanrito.card.page.shop.adapter;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderEmpty;
import com.lanrito.card.page.shop.vh.RecommendCouponViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

/**
 * 优惠券详情 为你推荐适配器
 */

public class CouponDetailRecommendAdapter extends ExRvAdapterMulti<Coupon> {
    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        // Only 0 is ever produced by getDataViewType here, so the empty-holder branch runs only if
        // some other caller passes a different type.
        switch (viewType) {
            case 0:
                return new RecommendCouponViewHolder(parent);
            default:
                return ExRvItemViewHolderEmpty.create(parent);
        }
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int position) {
        // The instanceof check lets the empty holder pass through without being bound.
        if (holder instanceof RecommendCouponViewHolder) {
            ((RecommendCouponViewHolder) holder).hasNoAmount(getItem(position));
        }
    }

    @Override
    public int getDataViewType(int position) {
        return 0;
    }
}
