package com.lanrito.card.page.product.vh.listener;

import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

/**
 * Item actions of the detail page's recommendation list.
 */
public interface ItemClickListener {

    void onRecItemClick(Coupon coupon, int position);

    void onRecMoreClick();

    /**
     * The recommended coupon came into view.
     */
    void onRecItemView(Coupon coupon, int position);
}
