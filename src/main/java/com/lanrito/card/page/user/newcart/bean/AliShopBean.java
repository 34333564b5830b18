package com.lanrito.card.page.user.newcart.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.util.List;

/**
 * One shop of the Taobao cart as grabbed from the cart page, with its products.
 */
public class AliShopBean implements IKeepSource {

    private List<CartCoupon> products;

    public List<CartCoupon> getProducts() {
        return products;
    }

    public void setProducts(List<CartCoupon> products) {
        this.products = products;
    }
}
