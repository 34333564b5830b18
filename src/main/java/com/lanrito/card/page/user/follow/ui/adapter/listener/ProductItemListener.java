package com.lanrito.card.page.user.follow.ui.adapter.listener;

import com.lanrito.card.page.user.follow.model.bean.ui.FollowProduct;

/**
 * What the follow list reports to its page: the login prompt and a product were tapped.
 */
public interface ProductItemListener {

    void onFollowLoginClick();

    void onProductClick(FollowProduct product);
}
