/*
 * Extends BaseProductViewHolder.Listener2 with a no-argument callback and a callback that takes a
 * coupon and its list position.
 */
package com.lanrito.card.mgr.tbt.picker.listener;

import com.lanrito.card.bu.coupon.vh.BaseProductViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

public interface CouponPickListener extends BaseProductViewHolder.Listener2 {
    void onCancel();

    void onCouponPicked(Coupon coupon, int pos);
}
