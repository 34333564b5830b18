/*
 * Response body of the guess-you-like request; fastjson fills products from the coupon_list field.
 * When the list is null or empty, FollowListPresenter leaves its guess-like page index where it
 * is.
 */
package com.lanrito.card.page.user.follow.model.bean.remote;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.page.user.follow.model.bean.ui.FollowProduct;

import java.util.List;

/**
 * 关注列表猜你喜欢商品
 */
public class FollowGuessLike implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(name = "coupon_list")
    List<FollowProduct> products;

    public List<FollowProduct> getProducts() {
        return products;
    }

    public void setProducts(List<FollowProduct> products) {
        this.products = products;
    }
}
