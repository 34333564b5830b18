/*
 * Callbacks for a list of similar coupons: position selection, plus coupon click and exposure with
 * source and position.
 */
package com.lanrito.card.page.knock.knockv4.vh;

import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

public interface SimilarItemCallback {
    void onItemSelected(int position);
    void onCouponClick(Coupon coupon,int source, int position);
    void onCouponExpose(Coupon coupon, int source, int position);
}
