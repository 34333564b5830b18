/*
 * Abstract base for fetch tasks whose result is a CouponDetail: putData stores it, takeData
 * returns it, takeResultClass reports CouponDetail.class, and subclasses supply the request.
 */
package com.lanrito.card.page.platformdetail.model.coupon;

import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;

/**
 * Task - 优惠券详情相关Task的基类
 *
 */
public abstract class CouponDetailTask implements FetchTask {

    /**
     * 优惠券详情
     */
    protected CouponDetail couponDetail;

    @Override
    public void putData(Object data) {
        // A non-null argument of another type throws ClassCastException.
        setCouponDetail((CouponDetail) data);
    }

    @Override
    public Object takeData() {
        return getCouponDetail();
    }

    @Override
    public int takeWhat() {
        // Keyed on the runtime class, so each subclass gets its own value without overriding.
        return getClass().hashCode();
    }

    public CouponDetail getCouponDetail() {
        return couponDetail;
    }

    public void setCouponDetail(CouponDetail couponDetail) {
        this.couponDetail = couponDetail;
    }

    @Override
    public Class<CouponDetail> takeResultClass() {
        return CouponDetail.class;
    }
}
