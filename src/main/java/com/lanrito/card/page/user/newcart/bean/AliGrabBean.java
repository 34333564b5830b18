/*
 * Holds one grab result as two lists, the shop groups and the items that came back invalid, both
 * built on CartCoupon. Both lists start null and are set only through the setters, so readers must
 * allow for a null list.
 */
package com.lanrito.card.page.user.newcart.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * AliGrabBean
 */
public class AliGrabBean implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;

    private List<AliShopBean> shopList;

    private List<CartCoupon> invalidItemList;

    public List<AliShopBean> getShopList() {
        return shopList;
    }

    public void setShopList(List<AliShopBean> shopList) {
        this.shopList = shopList;
    }

    public List<CartCoupon> getInvalidItemList() {
        return invalidItemList;
    }

    public void setInvalidItemList(List<CartCoupon> invalidItemList) {
        this.invalidItemList = invalidItemList;
    }

}
