/*
 * Seller data bound from JSON by fastjson. The JSONField names map the keys unid and shop_url onto
 * the fields, and the setters return this for chaining.
 */
package com.lanrito.card.page.product.model.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * @Description: 卖家信息
 */

public class SellerInfo implements IKeepSource{

    public static ChangeQuickRedirect changeQuickRedirect;

    @JSONField(name = "unid")
    private String unid;

    /**
     * The snake_case key shop_url is read into the camelCase field shopUrl.
     */
    @JSONField(name = "shop_url")
    private String shopUrl;

    public String getUnid() {
        return unid;
    }

    public SellerInfo setUnid(String unid) {
        this.unid = unid;
        return this;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public SellerInfo setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
        return this;
    }
}
