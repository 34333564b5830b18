/*
 * Builds the coupon/pdd/detail request with a fixed platform_id of 4, sending the carried coupon's
 * item id as coupon_id. It differs from PddCouponSimpleParams in two ways. It sends activity_type
 * instead of goods_activity_type, and it takes three extra int arguments that it stores in holdA,
 * holdB and holdC.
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
public class PddCouponDetailParams extends CouponDetailTask {
    /**
     * Read for the page, log info, pass_through and the carried coupon. The carried coupon must be
     * non-null, because its getters are called without a check.
     */
    private final ProductDetailParams productParams;
    private int holdA = 0;
    private int holdB = 0;
    private int holdC = 0;

    public PddCouponDetailParams(ProductDetailParams productParams, int holdA, int holdB, int holdC) {
        this.productParams = productParams;
        this.holdA = holdA;
        this.holdB = holdB;
        this.holdC = holdC;

    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        HttpRequest httpRequest = HttpTaskFactory.createRequest("coupon/pdd/detail");
        String logInfo = productParams.getLogInfo(null, 0, null);
        PingbackPage pingbackData = productParams.getPage();
        // A null page or a channel below 1 leaves channel_id at 0, while a page channel of 9 is
        // sent as 9.
        int channelId = pingbackData == null ? 0 : pingbackData.getChannel();
        channelId = channelId <= 0 ? 0 : channelId;
        // activity_type and mid are added only when set. The four fields after them are always
        // added.
        if (productParams.getCarryCoupon().getActivityType() != 0) {
            httpRequest.addParam("activity_type", String.valueOf(productParams.getCarryCoupon().getActivityType()));
        }
        if (!StringUtils.isEmpty(productParams.getCarryCoupon().getMid())) {
            httpRequest.addParam("mid", productParams.getCarryCoupon().getMid());
        }
        httpRequest.addParam("coupon_id", productParams.getCarryCoupon().getItemId());
        httpRequest.addParam("fid", productParams.getCarryCoupon().getFid());
        httpRequest.addParam("log_info", logInfo);
        httpRequest.addParam("channel_id", String.valueOf(channelId));
        httpRequest.addParam("platform_id", String.valueOf(4));
        if (!StringUtils.isEmpty(productParams.getPassThrough())) {
            httpRequest.addParam("pass_through", productParams.getPassThrough());
        }
        return httpRequest;
    }

}
