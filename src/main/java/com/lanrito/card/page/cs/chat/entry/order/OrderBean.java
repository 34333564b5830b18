package com.lanrito.card.page.cs.chat.entry.order;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;

/**
 * One recent order the user can send to customer service: the coupon bought, its price, the order
 * time in seconds and the order page.
 */
public class OrderBean implements IKeepSource, Serializable {

    private static final long serialVersionUID = 1L;

    private long order_id;
    private String coupon_name;
    private String coupon_price;
    private String coupon_image;
    private long order_time;
    private String order_url;

    public long getOrder_id() {
        return order_id;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getCoupon_image() {
        return coupon_image;
    }

    public void setCoupon_image(String coupon_image) {
        this.coupon_image = coupon_image;
    }

    public long getOrder_time() {
        return order_time;
    }

    public void setOrder_time(long order_time) {
        this.order_time = order_time;
    }

    public String getOrder_url() {
        return order_url;
    }

    public void setOrder_url(String order_url) {
        this.order_url = order_url;
    }
}
