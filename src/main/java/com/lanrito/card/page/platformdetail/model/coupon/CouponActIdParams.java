/*
 * Builds the simple coupon-detail request for the carried coupon through ShopCouponApi, then
 * appends the coupon's act_id to it.
 */
package com.lanrito.card.page.platformdetail.model.coupon;

import com.ex.android.http.request.HttpRequest;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.shop.api.ShopCouponApi;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * 获取优惠券详情数据task，附带act_id
 */
public class CouponActIdParams extends CouponDetailTask {
    /**
     * Supplies the page, which gives the channel value, and the carried coupon, whose fields fill
     * the request.
     */
    private final ProductDetailParams productParams;

    public CouponActIdParams(ProductDetailParams productParams) {
        this.productParams = productParams;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        PingbackPage pingbackData = productParams.getPage();
        Coupon coupon = productParams.getCarryCoupon();
        // A missing carried coupon is replaced by a fresh Coupon, so the getters below read its
        // defaults instead of dereferencing null.
        if(coupon == null) {
            coupon = new Coupon();
        }
        HttpRequest httpRequest = ShopCouponApi.getCouponDetailSimple(coupon.getCouponIdStr(),
                PingbackPageUtil.getChannelValue(pingbackData),
                String.valueOf(coupon.getActivityType()),
                coupon.getMid());
        // act_id is added without any check, on top of whatever getCouponDetailSimple already put
        // in the request.
        httpRequest.addParam("act_id", String.valueOf(coupon.getActId()));
        return httpRequest;
    }
}
