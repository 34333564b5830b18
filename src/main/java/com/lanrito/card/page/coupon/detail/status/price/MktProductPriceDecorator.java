package com.lanrito.card.page.coupon.detail.status.price;

import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

/**
 * 营销商品（券返利或中间用户）：上方是券返利文案，下方是券助力文案
 */
public class MktProductPriceDecorator extends BasePriceDecorator {

    public MktProductPriceDecorator(CouponInfo couponInfo) {
        super(couponInfo);
    }

    @Override
    public String getTopTitle() {
        return orEmpty(couponInfo.getDetail_ticket_rebate_text());
    }

    @Override
    public String getAssistTitle() {
        return orEmpty(couponInfo.getDetail_ticket_assist_text());
    }
}
