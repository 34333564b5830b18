/*
 * Builds the request for the coupon/jd/detail endpoint from ProductDetailParams and its carried
 * coupon; result storage, takeWhat and the result class come from the base class and no preprocess
 * step is defined here.
 */
package com.lanrito.card.page.platformdetail.model.coupon;

import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.product.common.ProductDetailParams;

/**
 * Task - 优惠券详情 coupon/jd/detail
 *
 */

public class JdCouponDetailTask extends CouponDetailTask {

    private final ProductDetailParams productDetailParams;

    public JdCouponDetailTask(ProductDetailParams productDetailParams) {
        this.productDetailParams = productDetailParams;

    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        HttpRequest httpRequest = HttpTaskFactory.createRequest("coupon/jd/detail");
        String logInfo = productDetailParams.getLogInfo(null, 0, null);
        productDetailParams.getPage();
        int channelId = 0;
        // A non-zero channel id on the params wins, else the page channel, else 0, and a negative
        // pick is then clamped to 0; for example channel id 0 with page channel 5 sends "5", and
        // -2 sends "0".
        if (productDetailParams.getChannelId() == 0) {
            channelId = productDetailParams.getPage() == null ? 0 : productDetailParams.getPage().getChannel();
        } else {
            channelId = productDetailParams.getChannelId();
        }
        channelId = channelId > 0 ? channelId : 0;
        if (productDetailParams.getCarryCoupon().getGoodsActivityType() != 0) {
            httpRequest.addParam("goods_activity_type", String.valueOf(productDetailParams.getCarryCoupon().getGoodsActivityType()));
        }
        if (!StringUtils.isEmpty(productDetailParams.getCarryCoupon().getMid())) {
            httpRequest.addParam("mid", productDetailParams.getCarryCoupon().getMid());
        }


        // coupon_id is filled from the carried coupon's item id, and log_info is added even when
        // empty.
        httpRequest.addParam("coupon_id", productDetailParams.getCarryCoupon().getItemId());
        httpRequest.addParam("fid", productDetailParams.getCarryCoupon().getFid());
        httpRequest.addParam("log_info", logInfo);
        httpRequest.addParam("channel_id", String.valueOf(channelId));
        // platform_id is the constant 3 rather than a constructor value.
        httpRequest.addParam("platform_id", String.valueOf(3));
        if(!StringUtils.isEmptyString(productDetailParams.getPassThrough())){
            httpRequest.addParam("pass_through",productDetailParams.getPassThrough());
        }

        return httpRequest;
    }
}
