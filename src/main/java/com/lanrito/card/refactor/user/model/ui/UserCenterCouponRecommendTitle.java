/*
 * Payload for the coupon-recommendation title row; the adapter casts an item's payload to this
 * type before binding it.
 */
package com.lanrito.card.refactor.user.model.ui;

/**
 * 个人中心 - 底部的优惠券推荐标题
 */
public class UserCenterCouponRecommendTitle {

    private String title;//标题

    public String getTitle() {
        return title;
    }

    public UserCenterCouponRecommendTitle setTitle(String title) {
        this.title = title;
        return this;
    }
}
