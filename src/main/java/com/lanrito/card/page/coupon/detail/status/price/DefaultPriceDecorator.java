package com.lanrito.card.page.coupon.detail.status.price;

import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

/**
 * 普通商品：价格区没有额外文案
 */
public class DefaultPriceDecorator extends BasePriceDecorator {

    public DefaultPriceDecorator(CouponInfo couponInfo) {
        super(couponInfo);
    }
}
