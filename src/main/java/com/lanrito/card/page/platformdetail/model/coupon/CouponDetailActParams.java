/*
 * Builds a coupon/detail/info request from the carried coupon and the page params, with act_id as
 * a required field. coupon_id, fid, channel_id and act_id are always sent. The other fields go in
 * only when they hold a value: a non-zero number, or a string that StringUtils.isEmpty does not
 * flag.
 */
package com.lanrito.card.page.platformdetail.model.coupon;

import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 获取优惠券详情信息参数，附带act_id
 */
public class CouponDetailActParams extends CouponDetailTask {
    private final ProductDetailParams productParams;

    public CouponDetailActParams(ProductDetailParams productParams) {
        this.productParams = productParams;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        PingbackPage pingbackPage = productParams.getPage();
        Coupon coupon = this.productParams.getCarryCoupon();
        // A null carried coupon becomes a fresh Coupon, so none of the coupon getters below
        // dereference null.
        if (coupon == null) {
            coupon = new Coupon();
        }
        // The channel comes from the page and is floored at 0. A null page gives 0, a channel of
        // -1 gives 0, and a channel of 8 stays 8.
        int channelId = pingbackPage == null ? 0 : pingbackPage.getChannel();
        channelId = channelId <= 0 ? 0 : channelId;
        HttpRequest request = HttpTaskFactory.createRequest("coupon/detail/info");
        request.addParam("coupon_id", coupon.getCouponIdStr());
        request.addParam("fid", coupon.getFid());
        request.addParam("channel_id", String.valueOf(channelId));
        // Zero activity types are left out rather than sent as "0".
        if (coupon.getActivityType() != 0) {
            request.addParam("activity_type", String.valueOf(coupon.getActivityType()));
        }
        if (coupon.getGoodsActivityType() != 0) {
            request.addParam("goods_activity_type", String.valueOf(coupon.getGoodsActivityType()));
        }
        if (!StringUtils.isEmpty(productParams.getPassThrough())) {
            request.addParam("pass_through", productParams.getPassThrough());
        }
        if (!StringUtils.isEmpty(coupon.getMid())) {
            request.addParam("mid", coupon.getMid());
        }
        if (!StringUtils.isEmpty(productParams.getEventId())) {
            request.addParam("event_id", productParams.getEventId());
        }
        if (!StringUtils.isEmpty(productParams.getSeckillCouponType())) {
            request.addParam("seckill_coupon_type", productParams.getSeckillCouponType());
        }
        // Unlike the fields around it, act_id is added without any check on its value.
        request.addParam("act_id", String.valueOf(coupon.getActId()));
        if (productParams.getSourceType() != 0) {
            request.addParam("source_type", String.valueOf(productParams.getSourceType()));
        }
        return request;
    }
}
