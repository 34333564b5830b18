/*
 * Holds a title and a list of action strings read from the JSON key actions. Both setters return
 * this, so calls can be chained, for example new
 * CouponPreferenceAction().setTitle(t).setEngineDiscountActions(list).
 */
package com.lanrito.sqkb.component.core.domain.coupon;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;
import java.util.List;

/**
 * 商品优惠引擎后台动作实体对象
 */
public class CouponPreferenceAction implements IKeepSource, Serializable{
    private String title;
    @JSONField(name="actions")
    private List<String> engineDiscountActions;

    public String getTitle() {
        return title;
    }

    public CouponPreferenceAction setTitle(String title) {
        this.title = title;
        return this;
    }

    public List<String> getEngineDiscountActions() {
        return engineDiscountActions;
    }

    public CouponPreferenceAction setEngineDiscountActions(List<String> engineDiscountActions) {
        this.engineDiscountActions = engineDiscountActions;
        return this;
    }
}
