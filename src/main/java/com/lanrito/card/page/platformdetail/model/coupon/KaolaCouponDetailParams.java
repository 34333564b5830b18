/*
 * Builds a coupon-detail request for the endpoint named below, with a fixed platform_id of 6. It
 * uses the carried coupon's item id and fid, the page channel and log info. goods_activity_type
 * and pass_through are added only when set.
 */
package com.lanrito.card.page.platformdetail.model.coupon;

import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 考拉-获取优惠券详情数据HttpTaskData
 */
public class KaolaCouponDetailParams extends CouponDetailTask {
    private final ProductDetailParams productParams;

    public KaolaCouponDetailParams(ProductDetailParams productParams) {
        this.productParams = productParams;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        HttpRequest httpRequest = HttpTaskFactory.createRequest("v2/coupon/KaolaCoupon/kaolaCouponDetail");
        String logInfo = productParams.getLogInfo(null, 0, null);
        PingbackPage pingbackData = productParams.getPage();
        // The channel is floored at 0, so a null page or a negative channel is sent as
        // channel_id=0.
        int channelId = pingbackData == null ? 0 : pingbackData.getChannel();
        channelId = channelId <= 0 ? 0 : channelId;
        // goods_activity_type is the only optional coupon field here; activity_type and mid are
        // not sent at all.
        if (productParams.getCarryCoupon().getGoodsActivityType() != 0) {
            httpRequest.addParam("goods_activity_type", String.valueOf(productParams.getCarryCoupon().getGoodsActivityType()));
        }
        // The item id fills coupon_id, and getCarryCoupon() must be non-null.
        httpRequest.addParam("coupon_id", productParams.getCarryCoupon().getItemId());
        httpRequest.addParam("fid", productParams.getCarryCoupon().getFid());
        httpRequest.addParam("log_info", logInfo);
        httpRequest.addParam("channel_id", String.valueOf(channelId));
        httpRequest.addParam("platform_id", String.valueOf(6));
        if (!StringUtils.isEmpty(productParams.getPassThrough())) {
            httpRequest.addParam("pass_through", productParams.getPassThrough());
        }
        return httpRequest;
    }
}
