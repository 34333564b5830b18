package com.lanrito.card.page.coupon.detail.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * 商品参数中的一行：参数名和参数值
 */
public class CouponDetailPropsItemBean implements IKeepSource {

    private String key;

    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
