/*
 * Holds the product card data of a third-party order from the coupon object: image, price, title,
 * tip text and jump link, all as strings mapped by fastjson.
 */
package com.lanrito.card.page.product.controller.redbag.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;

public class OrderRebateThirdPartyOrder implements IKeepSource {
    @JSONField(name = "thumbnail_pic")
    private String pic;
    /**
     * Kept as the string the server sends; nothing here parses it, so any formatting or currency
     * text passes through unchanged.
     */
    @JSONField(name = "final_price")
    private String finalPrice;
    @JSONField(name = "title")
    private String title;
    /**
     * The JSON key is tip_des, not tip_desc, and must match the server exactly for the value to
     * bind.
     */
    @JSONField(name = "tip_des")
    private String tipDesc;
    @JSONField(name = "jump_url")
    private String jumpUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getTipDesc() {
        return tipDesc;
    }

    public void setTipDesc(String tipDesc) {
        this.tipDesc = tipDesc;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
