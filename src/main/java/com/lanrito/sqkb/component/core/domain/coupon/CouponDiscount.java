/*
 * Product discount info with a discount text and a date text, bound by fastjson to discount_info
 * and date_text; plain void setters, no derived values.
 */
package com.lanrito.sqkb.component.core.domain.coupon;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 商品信息-宝贝优惠
 */
public class CouponDiscount implements IKeepSource, Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 优惠信息
     */
    @JSONField(name = "discount_info")
    private String discountInfo;
    /**
     * 时间文案
     */
    @JSONField(name = "date_text")
    private String dateText;

    public String getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(String discountInfo) {
        this.discountInfo = discountInfo;
    }

    /**
     * The date is kept as display text exactly as parsed, not as a time value.
     */
    public String getDateText() {
        return dateText;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }
}
