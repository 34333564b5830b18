package com.lanrito.card.page.coupon.detail.status.price;

import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

/**
 * 淘礼金商品：上方是返利文案，下方是助力文案
 */
public class TaoCashPriceDecorator extends BasePriceDecorator {

    public TaoCashPriceDecorator(CouponInfo couponInfo) {
        super(couponInfo);
    }

    @Override
    public String getTopTitle() {
        return orEmpty(couponInfo.getDetail_rebate_text());
    }

    @Override
    public String getAssistTitle() {
        return orEmpty(couponInfo.getDetail_assist_text());
    }
}
