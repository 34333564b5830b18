package com.lanrito.card.page.coupon.detail.status.price;

import com.ex.sdk.text.StringUtils;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.coupon.CouponMkt;

/**
 * 活动商品：上方是活动说明，下方是活动立减金额，标签是活动价
 */
public class ActivityPriceDecorator extends BasePriceDecorator {

    public ActivityPriceDecorator(CouponInfo couponInfo) {
        super(couponInfo);
    }

    @Override
    public String getTopTitle() {
        CouponMkt mkt = couponInfo.getMkt();
        return mkt == null ? "" : orEmpty(mkt.getDescription());
    }

    @Override
    public String getAssistTitle() {
        String amount = couponInfo.getActivityAmount();
        return StringUtils.isEmpty(amount) ? "" : "活动立减" + amount + "元";
    }

    @Override
    public String getPriceLabel() {
        return "活动价";
    }
}
