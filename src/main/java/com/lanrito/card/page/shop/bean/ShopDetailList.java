/*
 * Extends the coupon list result with the shop it belongs to, and exposes that shop's id as a
 * string for callers. getShopId first goes through PatchProxy, then falls back to an empty string
 * when no shop info is present.
 */
package com.lanrito.card.page.shop.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.sqkb.component.core.domain.shop.Shop;

public class ShopDetailList extends CouponListResult implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Shop shop_info;

    public Shop getShop_info() {
        return shop_info;
    }

    public void setShop_info(Shop shop_info) {
        this.shop_info = shop_info;
    }

    public String getShopId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16175, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // String.valueOf turns whatever getShopId returns into text, while a missing shop_info
        // yields "" rather than null, so callers can use the result without a null check.
        return shop_info != null ? String.valueOf(shop_info.getShopId()) : "";
    }
}
