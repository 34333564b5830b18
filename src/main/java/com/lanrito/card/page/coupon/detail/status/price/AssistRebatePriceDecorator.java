package com.lanrito.card.page.coupon.detail.status.price;

import com.ex.sdk.text.StringUtils;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

/**
 * 助力返利商品（不展示返利金额）：上方是助力文案，下方是购买后的助力提示，标签是助力价
 */
public class AssistRebatePriceDecorator extends BasePriceDecorator {

    public AssistRebatePriceDecorator(CouponInfo couponInfo) {
        super(couponInfo);
    }

    @Override
    public String getTopTitle() {
        return orEmpty(couponInfo.getDetail_assist_text());
    }

    @Override
    public String getAssistTitle() {
        return orEmpty(couponInfo.getDetail_bottom_buy_assist());
    }

    @Override
    public String getPriceLabel() {
        return StringUtils.isEmpty(couponInfo.getAssistAmount()) ? "" : "助力价";
    }
}
