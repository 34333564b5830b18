package com.lanrito.card.page.main.home.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

import java.io.Serializable;
import java.util.List;

/**
 * The new-user area of the home tab: its picture, the gift amount, the coupons shown and where a
 * tap leads.
 */
public class NewUserInfo implements IKeepSource, Serializable {

    private static final long serialVersionUID = 1L;

    /** Type of the area whose coupons are shown with the gift amount. */
    public static final int TYPE_LINJIN = 1;

    private int type;
    private String url;
    private String gift_money;
    private PicInfo img_info;
    private List<Coupon> coupon_list;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isLinjin() {
        return type == TYPE_LINJIN;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGift_money() {
        return gift_money;
    }

    public void setGift_money(String gift_money) {
        this.gift_money = gift_money;
    }

    public PicInfo getImg_info() {
        return img_info;
    }

    public void setImg_info(PicInfo img_info) {
        this.img_info = img_info;
    }

    public List<Coupon> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(List<Coupon> coupon_list) {
        this.coupon_list = coupon_list;
    }
}
