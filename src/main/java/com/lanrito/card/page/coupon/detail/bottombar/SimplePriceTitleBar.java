/*
 * Reuses SinglePriceTitleBar's main and sub text unchanged, adding only its constructor.
 */
package com.lanrito.card.page.coupon.detail.bottombar;

import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

/**
 * Describe: 没有返利和券逻辑金额简单处理的价格bar
 **/
public class SimplePriceTitleBar extends SinglePriceTitleBar {

    public SimplePriceTitleBar(CouponInfo couponInfo) {
        super(couponInfo);
    }

}
