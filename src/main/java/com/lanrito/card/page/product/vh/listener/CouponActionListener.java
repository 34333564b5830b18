package com.lanrito.card.page.product.vh.listener;

import com.lanrito.sqkb.component.core.domain.shop.Shop;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

/**
 * Actions of the detail page's shop card and recommendation list, handled by the page.
 */
public interface CouponActionListener {

    /**
     * The shop card was tapped.
     */
    void onShopClick(Shop shop);

    /**
     * The shop card's track link ("进店") was tapped.
     */
    void onTrackJumpClick(Shop shop);

    /**
     * A coupon of the shop card or of the recommendation list was tapped.
     */
    void onCouponClick(Coupon coupon, int position);

    /**
     * A coupon of the shop card or of the recommendation list came into view.
     */
    void onCouponShow(Coupon coupon, int position);

    /**
     * "查看更多" of the recommendation list was tapped.
     */
    void onMoreClick();

    /**
     * Another tab of the recommendation list was chosen.
     */
    void onTagSelected(String tag);
}
