/*
 * Extends CouponListResult with one extra value, couponRelationListJson, which is kept as a raw
 * string and not parsed here. It starts as "", and the setter passes its input through
 * StringUtils.nullToEmpty unless a Robust patch replaces the setter.
 */
package com.lanrito.card.page.coupon.detail.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.bu.coupon.bean.CouponListResult;

/**
 * 描述：关联推荐券返回数据结构
 */
public class CouponRelationResult extends CouponListResult implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String couponRelationListJson = ""; //优惠券关系结果列表

    public String getCouponRelationListJson() {
        return couponRelationListJson;
    }

    public void setCouponRelationListJson(String couponRelationListJson) {
        if (PatchProxy.proxy(new Object[]{couponRelationListJson}, this, changeQuickRedirect, false, 8553, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.couponRelationListJson = StringUtils.nullToEmpty(couponRelationListJson);
    }
}
