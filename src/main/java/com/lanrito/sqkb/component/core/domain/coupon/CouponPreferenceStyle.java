/*
 * Carries coupon preference display data that fastjson fills from the JSON keys named in each
 * @JSONField, with setters that return this so several can be chained in one expression.
 */
package com.lanrito.sqkb.component.core.domain.coupon;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class CouponPreferenceStyle implements IKeepSource, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;



    /**
     * No default is set, so this stays null when engine_discount_list is missing from the JSON.
     */
    @JSONField(name = "engine_discount_list")
    private List<String> engineDiscount;


    @JSONField(name = "prefrence_actions")
    private List<CouponPreferenceAction> couponPreferenceAction;




    /**
     * Bound by its annotation to get_prefrence_style, not by its field name, so renaming the field
     * keeps the binding only while the annotation stays.
     */
    @JSONField(name = "get_prefrence_style")
    private String preImage;


    public List<String> getEngineDiscount() {
        return engineDiscount;
    }

    public CouponPreferenceStyle setEngineDiscount(List<String> engineDiscount) {
        this.engineDiscount = engineDiscount;
        return this;
    }

    public List<CouponPreferenceAction> getCouponPreferenceAction() {
        return couponPreferenceAction;
    }

    public CouponPreferenceStyle setCouponPreferenceAction(List<CouponPreferenceAction> couponPreferenceAction) {
        this.couponPreferenceAction = couponPreferenceAction;
        return this;
    }

    public String getPreImage() {
        return preImage;
    }

    public CouponPreferenceStyle setPreImage(String preImage) {
        this.preImage = preImage;
        return this;
    }
}
