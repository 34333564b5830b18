package com.lanrito.card.page.coupon.detail.status.brand;

import com.ex.sdk.common.util.number.SafeParser;
import com.ex.sdk.text.StringUtils;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

/**
 * 品牌特价商品的价格区：活动立减标签和品牌价说明
 */
public class BrandPriceHelper {

    private final CouponInfo couponInfo;

    public BrandPriceHelper(CouponInfo couponInfo) {
        this.couponInfo = couponInfo == null ? new CouponInfo() : couponInfo;
    }

    /**
     * 有大于0的活动立减金额时展示活动标签
     */
    public boolean hasActivityTag() {
        return SafeParser.parseFloatOrDefault(couponInfo.getActivityAmount(), 0f) > 0f;
    }

    /**
     * 活动标签中的立减金额
     */
    public String getActivityTagValue() {
        return StringUtils.nullToEmpty(couponInfo.getActivityAmount());
    }

    /**
     * 有品牌价说明时是品牌价商品
     */
    public boolean isBrandPrice() {
        return !StringUtils.isEmpty(couponInfo.getBrandRemark());
    }

    public String getBrandPriceText() {
        return StringUtils.nullToEmpty(couponInfo.getBrandRemark());
    }

    public boolean showActivityIcon() {
        return hasActivityTag();
    }

    public String getActivityValue() {
        return getActivityTagValue();
    }
}
