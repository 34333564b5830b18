/*
 * Groups one coupon detail with a shop's coupon list, each set through a setter that returns this
 * instance, so both can be filled in one chained expression.
 */
package com.lanrito.card.page.product.model.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.page.product.bean.ShopCoupons;
import com.lanrito.card.page.shop.bean.CouponDetail;

/**
 * <p>Description: 商品详情 - 优惠券数据包</p>
 */
public class CouponBundle {
    /**
     * Static hook checked by the Robust patching library.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private CouponDetail couponDetail;
    private ShopCoupons shopCoupons;

    public CouponBundle setCouponDetail(CouponDetail couponDetail) {
        this.couponDetail = couponDetail;
        return this;
    }

    public CouponBundle setShopCoupons(ShopCoupons shopCoupons) {
        this.shopCoupons = shopCoupons;
        return this;
    }
}
