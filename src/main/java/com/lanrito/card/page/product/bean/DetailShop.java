/*
 * Groups a shop, read from the JSON key shop_info, with its coupon_list and four local values: a
 * type, a Tmall flag, a DetailFetchText and a track-jump flag. Each setter returns this, so
 * callers can build or adjust an instance in one chained expression. The class stores values
 * exactly as given and checks none of them.
 */
package com.lanrito.card.page.product.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.shop.Shop;

import java.util.List;

public class DetailShop implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The field is named shop, but JSON carries it as shop_info; getShop and setShop still use the
     * Java name.
     */
    @JSONField(name = "shop_info")
    private Shop shop;

    private List<Coupon> coupon_list;

    /**
     * Defaults to 0, which equals TYPE_NORMAL. Nothing here limits it to the two constants below,
     * so any int passed to setLocalType is kept.
     */
    private int localType;

    private boolean localIsTmall;

    private DetailFetchText localfetchText;

    private boolean localShowTrackJump;

    /**
     * Named values for a type code: 0 and 1. No member of this class reads or checks them.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_SUPER = 1;

    public Shop getShop() {
        return shop;
    }

    public DetailShop setShop(Shop shop) {
        this.shop = shop;
        return this;
    }

    public List<Coupon> getCoupon_list() {
        return coupon_list;
    }

    public DetailShop setCoupon_list(List<Coupon> coupon_list) {
        this.coupon_list = coupon_list;
        return this;
    }

    public int getLocalType() {
        return localType;
    }

    public DetailShop setLocalType(int localType) {
        this.localType = localType;
        return this;
    }

    public boolean isLocalIsTmall() {
        return localIsTmall;
    }

    public DetailShop setLocalIsTmall(boolean isTmall) {
        this.localIsTmall = isTmall;
        return this;
    }

    public DetailFetchText getLocalfetchText() {
        return localfetchText;
    }

    public DetailShop setLocalfetchText(DetailFetchText localfetchText) {
        this.localfetchText = localfetchText;
        return this;
    }

    public boolean isLocalShowTrackJump() {
        return localShowTrackJump;
    }

    public DetailShop setLocalShowTrackJump(boolean localShowTrackJump) {
        this.localShowTrackJump = localShowTrackJump;
        return this;
    }
}
