package com.lanrito.card.page.user.follow.model.bean.remote;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.lanrito.card.page.user.follow.model.bean.ui.FollowProduct;

import java.util.List;

/**
 * A followed shop and its products with news (a price drop or a new arrival).
 */
public class FollowShop implements IKeepSource {

    private String title;
    @JSONField(name = "logo_url")
    private String logoUrl;
    private String tag;
    private int type;
    @JSONField(name = "coupon_list")
    private List<FollowProduct> followProducts;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<FollowProduct> getFollowProducts() {
        return followProducts;
    }

    public void setFollowProducts(List<FollowProduct> followProducts) {
        this.followProducts = followProducts;
    }
}
