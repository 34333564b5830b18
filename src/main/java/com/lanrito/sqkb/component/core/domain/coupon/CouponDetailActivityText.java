/*
 * Discount wording for a product card: an amount, an icon, and a plain and a bold text part.
 * Setters return void, unlike the chaining setters of several other models in this package.
 */
package com.lanrito.sqkb.component.core.domain.coupon;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 优惠信息-商品卡片优惠文案
 */
public class CouponDetailActivityText implements IKeepSource, Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 优惠金额
     */
    private String activity_amount;
    /**
     * 图标
     */
    @JSONField(name = "icon")
    private String icon;
    /**
     * 普通文案
     */
    @JSONField(name = "ordinary_text")
    private String ordinaryText;
    /**
     * 加粗文案
     */
    @JSONField(name = "core_text")
    private String coreText;


    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getOrdinaryText() {
        return ordinaryText;
    }

    public void setOrdinaryText(String ordinaryText) {
        this.ordinaryText = ordinaryText;
    }

    public String getCoreText() {
        return coreText;
    }

    public void setCoreText(String coreText) {
        this.coreText = coreText;
    }

    /**
     * activity_amount has no JSONField annotation and is bound by its own snake_case name, while
     * the other three fields map to icon, ordinary_text and core_text.
     */
    public String getActivity_amount() {
        return activity_amount;
    }

    public void setActivity_amount(String activity_amount) {
        this.activity_amount = activity_amount;
    }
}
