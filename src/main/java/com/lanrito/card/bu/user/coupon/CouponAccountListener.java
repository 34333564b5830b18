/*
 * Receives coupon account changes: true after a login event, false after a logout event.
 */
package com.lanrito.card.bu.user.coupon;

public interface CouponAccountListener {

    void onCouponAccountChanged(boolean isLogin);
}
