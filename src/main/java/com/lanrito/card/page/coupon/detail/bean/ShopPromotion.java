package com.lanrito.card.page.coupon.detail.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;

/**
 * 店铺促销：促销内容和有效期
 */
public class ShopPromotion implements IKeepSource, Serializable {

    private String promotion;

    private String time;

    public String getPromotion() {
        return promotion;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
