/*
 * Pairs a cart page url with the cart items parsed for it. The url is set in the constructor and
 * can be changed later, while the list stays null until setCartCoupons is called.
 */
package com.lanrito.card.page.user.newcart.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * HomeCartItem
 */
public class HomeCartItem implements IKeepSource {

    /**
     * Constant cart page address; this class never assigns it to url itself.
     */
    public static final String SCHEME_CART_URL = "http://m.cart-app.example/taobao/cart/";

    public static ChangeQuickRedirect changeQuickRedirect;

    private String url;

    private List<CartCoupon> mCartCoupons;

    public HomeCartItem(String url) {
        this.url = url;
    }

    public List<CartCoupon> getCartCoupons() {
        return mCartCoupons;
    }

    public void setCartCoupons(List<CartCoupon> list) {
        this.mCartCoupons = list;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
