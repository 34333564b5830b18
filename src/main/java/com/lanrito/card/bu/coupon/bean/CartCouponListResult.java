/*
 * Holds the list of CartCoupon entries for a cart's coupon list, with a setter that returns the
 * same object.
 */
package com.lanrito.card.bu.coupon.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.page.user.newcart.bean.CartCoupon;

import java.util.List;

/**
 * 购物车券列表
 */

public class CartCouponListResult implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;
    private List<CartCoupon> coupon_list;

    public List<CartCoupon> getCoupon_list() {
        return coupon_list;
    }

    /**
     * Returns this, so a caller can chain further calls on the same instance.
     */
    public CartCouponListResult setCoupon_list(List<CartCoupon> coupon_list) {
        this.coupon_list = coupon_list;
        return this;
    }


}
