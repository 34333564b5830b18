/*
 * Builds the same coupon/pdd/detail request as PddCouponDetailParams, with platform_id 4 and the
 * item id as coupon_id. It differs in sending goods_activity_type in place of activity_type, and
 * in taking only the params object as input.
 */
package com.lanrito.card.page.platformdetail.model.coupon;

import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 获取拼多多商品优惠券详情数据task
 */
public class PddCouponSimpleParams extends CouponDetailTask {
    private final ProductDetailParams productParams;

    public PddCouponSimpleParams(ProductDetailParams productParams) {
        this.productParams = productParams;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        HttpRequest httpRequest = HttpTaskFactory.createRequest("coupon/pdd/detail");
        String logInfo = productParams.getLogInfo(null, 0, null);
        PingbackPage pingbackData = productParams.getPage();
        // Same channel rule as the other tasks: a null page or a non-positive channel yields 0, so
        // -2 becomes 0.
        int channelId = pingbackData == null ? 0 : pingbackData.getChannel();
        channelId = channelId <= 0 ? 0 : channelId;
        // goods_activity_type is skipped when 0, and mid is skipped when StringUtils.isEmpty flags
        // it. Every field from coupon_id to platform_id is always sent.
        if (productParams.getCarryCoupon().getGoodsActivityType() != 0) {
            httpRequest.addParam("goods_activity_type", String.valueOf(productParams.getCarryCoupon().getGoodsActivityType()));
        }
        if (!StringUtils.isEmpty(productParams.getCarryCoupon().getMid())) {
            httpRequest.addParam("mid", productParams.getCarryCoupon().getMid());
        }
        httpRequest.addParam("coupon_id", productParams.getCarryCoupon().getItemId());
        httpRequest.addParam("fid", productParams.getCarryCoupon().getFid());
        httpRequest.addParam("log_info", logInfo);
        httpRequest.addParam("channel_id", String.valueOf(channelId));
        httpRequest.addParam("platform_id", String.valueOf(4));
        // pass_through from the params is appended last, and only when it is non-empty.
        if (!StringUtils.isEmpty(productParams.getPassThrough())) {
            httpRequest.addParam("pass_through", productParams.getPassThrough());
        }
        return httpRequest;
    }
}
