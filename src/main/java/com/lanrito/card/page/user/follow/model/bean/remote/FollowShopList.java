/*
 * Response body of the followed-shop request; fastjson maps the shop_list field to followShops.
 * When the list is null or empty, FollowListPresenter stays on the same shop page.
 */
package com.lanrito.card.page.user.follow.model.bean.remote;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class FollowShopList implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(name = "shop_list")
    private List<FollowShop> followShops;

    public List<FollowShop> getFollowShops() {
        return followShops;
    }

    public void setFollowShops(List<FollowShop> followShops) {
        this.followShops = followShops;
    }
}
