package com.lanrito.card.page.product.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;
import java.util.List;

/**
 * One group of the shop's coupons from the shop-coupon response; the detail page shows the group
 * whose type is "1".
 */
public class ShopCoupons implements IKeepSource, Serializable {
    private String type;
    private List<ShopCoupon> couponList;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ShopCoupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<ShopCoupon> couponList) {
        this.couponList = couponList;
    }
}
