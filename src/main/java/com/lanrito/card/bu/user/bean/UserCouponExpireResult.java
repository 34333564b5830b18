/*
 * Carries the data returned when a user's coupon expires: a remaining-count number and the
 * expiring coupon itself. The convenience getters read from the nested coupon and fall back to an
 * empty string when it is missing.
 */
package com.lanrito.card.bu.user.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

/**
 * 用户优惠券过期返回实体.
 *
 */
public class UserCouponExpireResult implements IKeepSource{
    private int last_coupon_count;
    private Coupon coupon_info;

    public int getLast_coupon_count() { return last_coupon_count; }
    public void setLast_coupon_count(int last_coupon_count) { this.last_coupon_count = last_coupon_count; }
    public Coupon getCoupon_info() { return coupon_info; }
    public void setCoupon_info(Coupon coupon_info) { this.coupon_info = coupon_info; }
    /**
     * Each of these four getters checks coupon_info for null first, so a response with no coupon
     * yields "" instead of throwing.
     */
    public String getCouponId(){ return null == coupon_info?"":coupon_info.getCouponIdStr(); }
    public String getCouponThumbnailPic(){ return null == coupon_info?"":coupon_info.getThumbnailPic(); }
    public String getCouponTitle(){ return null == coupon_info?"":coupon_info.getTitle(); }
    public String getCouponPrice(){ return null == coupon_info?"":coupon_info.getCoupon_price(); }

}
