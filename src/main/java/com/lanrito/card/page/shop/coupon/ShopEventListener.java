/*
 * Callbacks for refresh, show, hide and destroy events.
 */
package com.lanrito.card.page.shop.coupon;

public interface ShopEventListener {

    void onRefresh();

    void onShow();

    void onHide();

    void onDestroy();

}
