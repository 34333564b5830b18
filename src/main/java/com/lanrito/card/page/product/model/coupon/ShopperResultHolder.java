/*
 * Holds one shopper result, stored by a setter that returns this instance so it can be chained
 * after construction.
 */
package com.lanrito.card.page.product.model.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.page.product.bean.ShopperResult;

/**
 * <p>Description: 优惠券导购</p>
 */
public class ShopperResultHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ShopperResult shopperResult;

    public ShopperResultHolder setShopperResult(ShopperResult shopperResult) {
        this.shopperResult = shopperResult;
        return this;
    }
}
