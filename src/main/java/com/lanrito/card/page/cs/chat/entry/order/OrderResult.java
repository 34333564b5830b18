package com.lanrito.card.page.cs.chat.entry.order;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;
import java.util.List;

/**
 * The user's recent orders offered in the customer service chat, and over how many days they go
 * back.
 */
public class OrderResult implements IKeepSource, Serializable {

    private static final long serialVersionUID = 1L;

    private int order_days;
    private List<OrderBean> coupon_list;

    public int getOrder_days() {
        return order_days;
    }

    public void setOrder_days(int order_days) {
        this.order_days = order_days;
    }

    public List<OrderBean> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(List<OrderBean> coupon_list) {
        this.coupon_list = coupon_list;
    }
}
