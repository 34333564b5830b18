/*
 * Builds a coupon-detail request for the v2 endpoint named below, with a fixed platform_id of 7.
 * It is the only platform task here that sends both the coupon id string and the item id.
 */
package com.lanrito.card.page.platformdetail.model.coupon;

import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 唯品会-获取优惠券详情数据HttpTaskData
 */
public class VipshopCouponDetailParams extends CouponDetailTask {
    private final ProductDetailParams productParams;

    public VipshopCouponDetailParams(ProductDetailParams productParams) {
        this.productParams = productParams;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        HttpRequest httpRequest = HttpTaskFactory.createRequest("v2/coupon/VipshopCoupon/vipshopCouponDetail");
        String logInfo = productParams.getLogInfo(null, 0, null);
        PingbackPage pingbackData = productParams.getPage();
        // A missing page, or a channel of 0 or less, is sent as channel_id=0.
        int channelId = pingbackData == null ? 0 : pingbackData.getChannel();
        channelId = channelId <= 0 ? 0 : channelId;
        if (productParams.getCarryCoupon().getGoodsActivityType() != 0) {
            httpRequest.addParam("goods_activity_type", String.valueOf(productParams.getCarryCoupon().getGoodsActivityType()));
        }
        // coupon_id takes getCouponIdStr() and item_id takes getItemId(), both from the carried
        // coupon, which must be non-null.
        httpRequest.addParam("coupon_id", productParams.getCarryCoupon().getCouponIdStr());
        httpRequest.addParam("item_id", productParams.getCarryCoupon().getItemId());
        httpRequest.addParam("fid", productParams.getCarryCoupon().getFid());
        // log_info is added even when empty. Only goods_activity_type and pass_through are
        // conditional.
        httpRequest.addParam("log_info", logInfo);
        httpRequest.addParam("channel_id", String.valueOf(channelId));
        httpRequest.addParam("platform_id", String.valueOf(7));
        if (!StringUtils.isEmpty(productParams.getPassThrough())) {
            httpRequest.addParam("pass_through", productParams.getPassThrough());
        }
        return httpRequest;
    }
}
