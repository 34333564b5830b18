/*
 * Callbacks a cart coupon screen implements for loading, error and result states, for showing,
 * selecting and removing coupons, and for the visibility changes inherited from
 * CartVisibilityListener.
 */
package com.lanrito.card.page.user.newcart.view;

import com.lanrito.card.page.user.newcart.CartVisibilityListener;
import com.lanrito.card.page.user.newcart.bean.CartCoupon;

public interface CartCouponView extends CartVisibilityListener {
    void onCouponRemoved(CartCoupon cartCoupon);

    void onCouponSelected(CartCoupon cartCoupon);

    void showCoupon(CartCoupon cartCoupon);

    void showCouponAt(int position, CartCoupon cartCoupon);

    void showError(String message);

    void showLoading();

    void showResultFound();
}
