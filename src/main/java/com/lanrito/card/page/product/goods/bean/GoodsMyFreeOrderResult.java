/*
 * Carries the coupon list of the user's zero-price purchases, read from JSON through a field-level
 * key. toString first lets a Robust patch answer and then falls back to printing the list.
 */
package com.lanrito.card.page.product.goods.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

import java.io.Serializable;
import java.util.List;

/**
 * 我的0元购
 */
public class GoodsMyFreeOrderResult implements IKeepSource, Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * fastjson maps the snake_case "coupon_list" key onto this camelCase field.
     */
    @JSONField(name = "coupon_list")
    private List<Coupon> couponList;

    public List<Coupon> getCouponList() {
        return couponList;
    }

    public GoodsMyFreeOrderResult setCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
        return this;
    }

    @Override
    public String toString() {
        // A supporting Robust patch supplies the whole string, and the default text below is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13957, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The list text comes from each Coupon's own toString, and a null list prints as
        // "couponList=null".
        return "GoodsMyFreeOrderResult{" +
                "couponList=" + couponList +
                '}';
    }
}
