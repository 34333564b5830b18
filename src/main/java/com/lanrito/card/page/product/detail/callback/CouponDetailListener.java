package com.lanrito.card.page.product.detail.callback;

import com.lanrito.card.page.product.detail.CouponDetailLoader;
import com.lanrito.card.page.shop.bean.CouponDetail;

import java.util.List;

/**
 * Callback for the coupon detail page, adding selection, shown-detail and jump events to the
 * loader's detail callback.
 */
public interface CouponDetailListener extends CouponDetailLoader.DetailCallback {

    void onItemSelected(int position);


    /**
     * @param position           position of the shown coupon detail
     * @param couponList         coupon data of the page
     * @param hideGoCouponCenter coupon detail
     */
    void onCouponDetailShown(int position, List<Object> couponList, CouponDetail hideGoCouponCenter);

    /**
     * Carries the jump type, back-cash value and coupon uuid exactly as the caller passes them.
     */
    void onJumpRequested(int type, int backCash, String uuid);
}
