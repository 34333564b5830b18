/*
 * Builds the request for the v2/rebate/coupon/jdDetail endpoint from ProductDetailParams and its
 * carried coupon. In preprocess it sets the returned coupon info's local seckill remind to 5 when
 * the app status manager holds the coupon id and to 4 otherwise. Result storage, takeWhat and the
 * result class come from the base class, so takeWhat follows this class's own hash. The channel is
 * chosen as in the coupon/jd/detail task, while platform_id comes from the constructor.
 */
package com.lanrito.card.page.platformdetail.model.coupon;

import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.shop.bean.CouponDetail;

/**
 * Task - 优惠券详情 v2/rebate/coupon/jdDetail
 *
 */

public class JdRebateDetailTask extends CouponDetailTask {

    /**
     * getCarryCoupon() must be non-null, since both the request and applySeckillRemind read it
     * unchecked.
     */
    private final ProductDetailParams productDetailParams;
    private int typeCode;
    private int sourceCode;
    private int platformId;

    public JdRebateDetailTask(ProductDetailParams productDetailParams, int typeCode, int sourceCode, int platformId) {
        this.productDetailParams = productDetailParams;
        this.typeCode = typeCode;
        this.sourceCode = sourceCode;
        this.platformId = platformId;
    }

    /**
     * 根据是否缓存 设置显示
     */
    public void applySeckillRemind(CouponDetail result) {
        String couponId;
        couponId = productDetailParams.getCarryCoupon().getCouponIdStr();
        // The coupon id string must parse as an int or NumberFormatException is thrown, and the
        // parse and status lookup happen before couponInfo is tested, so a null couponInfo still
        // costs a lookup but gets no value.
        if (CpApp.getStatusManager().existsByKey1(Integer.parseInt(couponId)) && result.getCouponInfo() != null) {
            result.getCouponInfo().setLocalSeckillRemind(5);
        } else if (result.getCouponInfo() != null) {
            result.getCouponInfo().setLocalSeckillRemind(4);
        }
    }

    @Override
    public void preprocess(Object data) {
        applySeckillRemind((CouponDetail) data);
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        HttpRequest httpRequest = HttpTaskFactory.createRequest("v2/rebate/coupon/jdDetail");
        String logInfo = productDetailParams.getLogInfo(null, 0, null);
        productDetailParams.getPage();
        int channelId = 0;
        // A non-zero getChannelId() wins over the page channel; with 0 there and a null page the
        // value is 0, and a negative pick such as -4 is clamped to 0.
        if (productDetailParams.getChannelId() == 0) {
            channelId = productDetailParams.getPage() == null ? 0 : productDetailParams.getPage().getChannel();
        } else {
            channelId = productDetailParams.getChannelId();
        }
        channelId = channelId > 0 ? channelId : 0;

        httpRequest.addParam("coupon_id", productDetailParams.getCarryCoupon().getCouponIdStr());
        httpRequest.addParam("item_id", productDetailParams.getCarryCoupon().getItemId());
        httpRequest.addParam("fid", productDetailParams.getCarryCoupon().getFid());

        httpRequest.addParam("channel_id", String.valueOf(channelId));

        // log_info is always added, even when getLogInfo returns empty.
        httpRequest.addParam("log_info", logInfo);
        // Numeric optionals such as activity_type go out only when non-zero, string optionals only
        // when non-empty.
        if (productDetailParams.getCarryCoupon().getActivityType() != 0) {
            httpRequest.addParam("activity_type", String.valueOf(productDetailParams.getCarryCoupon().getActivityType()));
        }
        if (productDetailParams.getCarryCoupon().getGoodsActivityType() != 0) {
            httpRequest.addParam("goods_activity_type", String.valueOf(productDetailParams.getCarryCoupon().getGoodsActivityType()));
        }
        if (!StringUtils.isEmpty(productDetailParams.getPassThrough())) {
            httpRequest.addParam("pass_through", productDetailParams.getPassThrough());
        }
        if (!StringUtils.isEmpty(productDetailParams.getCarryCoupon().getMid())) {
            httpRequest.addParam("mid", productDetailParams.getCarryCoupon().getMid());
        }
        if (!StringUtils.isEmpty(productDetailParams.getEventId())) {
            httpRequest.addParam("event_id", productDetailParams.getEventId());
        }
        if (!StringUtils.isEmpty(productDetailParams.getSeckillCouponType())) {
            httpRequest.addParam("seckill_coupon_type", productDetailParams.getSeckillCouponType());
        }
        if (!StringUtils.isEmpty(productDetailParams.getAcId())) {
            httpRequest.addParam("ac_id", productDetailParams.getAcId());
        }
        if (productDetailParams.getSourceType() != 0) {
            httpRequest.addParam("source_type", String.valueOf(productDetailParams.getSourceType()));
        }
        // platform_id is the constructor's platformId sent verbatim, so 2 becomes "2".
        httpRequest.addParam("platform_id", String.valueOf(platformId));
        if (!StringUtils.isEmptyString(productDetailParams.getPassThrough())) {
            httpRequest.addParam("pass_through", productDetailParams.getPassThrough());
        }
        return httpRequest;
    }
}
