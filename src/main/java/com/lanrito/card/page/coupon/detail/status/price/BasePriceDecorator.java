package com.lanrito.card.page.coupon.detail.status.price;

import com.ex.sdk.text.StringUtils;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

/**
 * 详情页价格区的文案：价格上方的文案、价格下方的提示和价格旁的标签。按商品的活动类型选一个子类，
 * 没有的文案返回空串，调用方据此隐藏对应的view。
 */
public abstract class BasePriceDecorator {

    protected final CouponInfo couponInfo;

    public BasePriceDecorator(CouponInfo couponInfo) {
        this.couponInfo = couponInfo == null ? new CouponInfo() : couponInfo;
    }

    /**
     * 价格上方的文案
     */
    public String getTopTitle() {
        return "";
    }

    /**
     * 价格下方的提示文案
     */
    public String getAssistTitle() {
        return "";
    }

    /**
     * 券后价旁的标签
     */
    public String getPriceLabel() {
        return "";
    }

    public String getLabelText() {
        return getPriceLabel();
    }

    protected static String orEmpty(String text) {
        return StringUtils.nullToEmpty(text);
    }
}
