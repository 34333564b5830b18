/*
 * Request parameters for the coupon detail recommended-goods query, bundled into one Serializable
 * object. CouponDetailRankAct.launch can then pass it through an Intent extra, and onCreate reads
 * it back. The plain setters return void, while setPlatformId, setSearchParams and setPassThrough
 * return this so those three can be chained.
 */
package com.lanrito.card.page.coupon.detail.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.page.shop.bean.SearchParams;

import java.io.Serializable;

/**
 * 描述：优惠券详情推荐商品接口请求参数
 */

public class CouponRecParams implements Serializable {
    /**
     * This field is static, so it is not written out when the object is serialized.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String title;
    private String couponId;
    private String itemId;
    private String couponTitle;
    private int cateId3;
    private int cateId4;
    /**
     * platformId defaults to 1, while cateId3 and cateId4 default to 0 and the string fields to
     * null when never set.
     */
    private int platformId = 1;
    /**
     * This object is serialized with the rest when put in an Intent, so the referenced
     * SearchParams must also be serializable or starting the rank page fails.
     */
    private SearchParams searchParams;
    private String passThrough;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public int getCateId3() {
        return cateId3;
    }

    public void setCateId3(int cateId3) {
        this.cateId3 = cateId3;
    }

    public int getCateId4() {
        return cateId4;
    }

    public void setCateId4(int cateId4) {
        this.cateId4 = cateId4;
    }

    public int getPlatformId() {
        return platformId;
    }

    public CouponRecParams setPlatformId(int platformId) {
        this.platformId = platformId;
        return this;
    }

    public SearchParams getSearchParams() {
        return searchParams;
    }

    public CouponRecParams setSearchParams(SearchParams searchParams) {
        this.searchParams = searchParams;
        return this;
    }

    public String getPassThrough() {
        return passThrough;
    }

    public CouponRecParams setPassThrough(String passThrough) {
        this.passThrough = passThrough;
        return this;
    }
}
