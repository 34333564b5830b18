package com.lanrito.card.page.coupon.detail.status.price;

import com.ex.sdk.text.StringUtils;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

/**
 * 返利商品（展示返利金额）：上方是返利文案，下方是助力文案，标签是返后价
 */
public class RebatePriceDecorator extends BasePriceDecorator {

    public RebatePriceDecorator(CouponInfo couponInfo) {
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

    @Override
    public String getPriceLabel() {
        return StringUtils.isEmpty(couponInfo.getRebateAmount()) ? "" : "返后价";
    }
}
