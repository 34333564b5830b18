package com.lanrito.card.page.user.follow.ui.adapter.listener;

import com.lanrito.card.bu.coupon.vh.BaseProductViewHolder;
import com.lanrito.card.page.user.follow.model.bean.ui.FollowProduct;

/**
 * What the follow list's rows report to their adapter.
 */
public interface FollowAdapterListener extends BaseProductViewHolder.Listener2 {

    void onLoginClick();

    void onProductClick(FollowProduct product);
}
