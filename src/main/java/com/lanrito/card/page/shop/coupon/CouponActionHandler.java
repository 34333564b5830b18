/*
 * Declares the coupon operations an implementer provides: loading the coupon list through a
 * callback, receiving, using, clicking or showing a dialog for one coupon, and reacting to the
 * start, end and reminder of a seckill event.
 */
package com.lanrito.card.page.shop.coupon;

import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.HseckillEvent;

import java.util.List;

public interface CouponActionHandler {

    void loadCoupons(EmptyTaskCallback<List<Coupon>> callBack);

    void receiveCoupon(Coupon coupon);

    void useCoupon(Coupon coupon, int viewPos);

    void showCouponDialog(Coupon coupon, int source, int viewPos);

    void onSeckillStart(HseckillEvent event);

    void onSeckillEnd(HseckillEvent event);

    void onSeckillRemind(HseckillEvent event);

    void onCouponClick(Coupon coupon, int viewPos);

}
