/*
 * Builds the request for the v2/rebate/coupon/pddDetail endpoint from ProductDetailParams and its
 * carried coupon. In preprocess it marks the returned coupon info with local seckill remind 5 when
 * the app status manager holds the coupon id, 4 otherwise. Unlike the jdDetail task, the channel
 * comes only from the page and never from getChannelId(). Result storage, takeWhat and the result
 * class are inherited from the base class.
 */
package com.lanrito.card.page.platformdetail.model.coupon;

import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * Task - 优惠券详情 v2/rebate/coupon/pddDetail
 *
 */

public class PddDetailTask extends CouponDetailTask {

    /**
     * Its carried coupon must be non-null and carry an int-parsable coupon id string before
     * preprocess or request building runs.
     */
    private final ProductDetailParams productDetailParams;
    private int typeCode;
    private int sourceCode;
    private int platformId;

    public PddDetailTask(ProductDetailParams productDetailParams, int typeCode, int sourceCode, int platformId) {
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
        // existsByKey1 is evaluated first, so Integer.parseInt runs even when couponInfo is null;
        // for example id "88" absent from the status manager with non-null info yields 4.
        if (CpApp.getStatusManager().existsByKey1(Integer.parseInt(couponId)) && result.getCouponInfo() != null) {
            result.getCouponInfo().setLocalSeckillRemind(5);
        } else if (result.getCouponInfo() != null) {
            result.getCouponInfo().setLocalSeckillRemind(4);
        }
    }

    @Override
    public void preprocess(Object data) {
        // The data handed in must be a CouponDetail, or the cast throws ClassCastException, and a
        // null fails with NullPointerException inside applySeckillRemind.
        applySeckillRemind((CouponDetail) data);
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        HttpRequest httpRequest = HttpTaskFactory.createRequest("v2/rebate/coupon/pddDetail");
        String logInfo = productDetailParams.getLogInfo(null, 0, null);
        PingbackPage page = productDetailParams.getPage();
        // A null page gives 0 and a negative channel is clamped to 0, while channel 9 is sent as
        // "9".
        int channelId = page == null ? 0 : page.getChannel();
        channelId = channelId > 0 ? channelId : 0;

        httpRequest.addParam("coupon_id", productDetailParams.getCarryCoupon().getCouponIdStr());
        httpRequest.addParam("item_id", productDetailParams.getCarryCoupon().getItemId());
        httpRequest.addParam("fid", productDetailParams.getCarryCoupon().getFid());

        httpRequest.addParam("channel_id", String.valueOf(channelId));
        // log_info is added even when empty.
        httpRequest.addParam("log_info", logInfo);
        // Optional keys appear only for non-zero numbers or non-empty strings, so an activity type
        // of 0 leaves activity_type out.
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
        // platform_id is the constructor's platformId, sent as its decimal string.
        httpRequest.addParam("platform_id", String.valueOf(platformId));
        if (!StringUtils.isEmptyString(productDetailParams.getPassThrough())) {
            httpRequest.addParam("pass_through", productDetailParams.getPassThrough());
        }
        return httpRequest;
    }
}
