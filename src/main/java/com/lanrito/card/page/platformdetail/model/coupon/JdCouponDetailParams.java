/*
 * Builds the coupon/jd/detail request with a fixed platform_id of 3. The request is keyed by the
 * carried coupon's item id rather than its coupon id.
 */
package com.lanrito.card.page.platformdetail.model.coupon;

import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.product.common.ProductDetailParams;

/**
 * 京东-获取优惠券详情数据HttpTaskData
 */
public class JdCouponDetailParams extends CouponDetailTask {
    private final ProductDetailParams productParams;

    public JdCouponDetailParams(ProductDetailParams productParams, int holdA, int holdB, int holdC) {
        this.productParams = productParams;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        HttpRequest httpRequest = HttpTaskFactory.createRequest("coupon/jd/detail");
        String logInfo = productParams.getLogInfo(null, 0, null);
        productParams.getPage();
        // A non-zero explicit channel id wins; otherwise the page channel is used, and otherwise
        // 0. getChannelId()=0 with a page channel of 12 gives 12. getChannelId()=-3 is chosen over
        // the page and then floored to 0 on the next line.
        int channelId = productParams.getChannelId() == 0 ? productParams.getPage() == null ? 0 : productParams.getPage().getChannel() : productParams.getChannelId();
        channelId = channelId <= 0 ? 0 : channelId;
        // activity_type and mid are optional. fid, log_info, channel_id and platform_id are always
        // added.
        if (productParams.getCarryCoupon().getActivityType() != 0) {
            httpRequest.addParam("activity_type", String.valueOf(productParams.getCarryCoupon().getActivityType()));
        }
        if (!StringUtils.isEmpty(productParams.getCarryCoupon().getMid())) {
            httpRequest.addParam("mid", productParams.getCarryCoupon().getMid());
        }
        // coupon_id carries getItemId(), not getCouponIdStr().
        httpRequest.addParam("coupon_id", productParams.getCarryCoupon().getItemId());
        httpRequest.addParam("fid", productParams.getCarryCoupon().getFid());
        // log_info is sent even when empty, unlike in the coupon/detail/info tasks.
        httpRequest.addParam("log_info", logInfo);
        httpRequest.addParam("channel_id", String.valueOf(channelId));
        httpRequest.addParam("platform_id", String.valueOf(3));
        if (!StringUtils.isEmpty(productParams.getPassThrough())) {
            httpRequest.addParam("pass_through", productParams.getPassThrough());
        }
        return httpRequest;
    }

}
