/*
 * Builds the coupon/detail/info request for the carried coupon and holds the CouponDetail result
 * for the caller. takeFetchTaskParams assembles the query from the page channel, log info, coupon
 * fields and page params. putData stores the result in the inherited couponDetail field and
 * takeData hands it back, so takeData returns only what putData last stored.
 */
package com.lanrito.card.page.platformdetail.model.coupon;

import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 优惠券详情信息task
 */
public class CouponDetailInfoTask extends CouponDetailTask {

    /**
     * The carried coupon must be set, because every coupon field below is read through
     * getCarryCoupon() without a null check.
     */
    private final ProductDetailParams productParams;

    private int holdA = 0;
    private int holdB = 0;
    private int holdC = 0;

    public CouponDetailInfoTask(ProductDetailParams productParams, int holdA, int holdB, int holdC) {
        this.productParams = productParams;
        this.holdA = holdA;
        this.holdB = holdB;
        this.holdC = holdC;

    }

    @Override
    public int takeWhat() {
        // The class hash serves as the task identifier and is the same for all instances within
        // one process.
        return CouponDetailInfoTask.class.hashCode();
    }

    @Override
    public CouponDetail getCouponDetail() {
        return couponDetail;
    }

    @Override
    public void setCouponDetail(CouponDetail couponDetail) {
        this.couponDetail = couponDetail;
    }

    @Override
    public Class<CouponDetail> takeResultClass() {
        // Declares CouponDetail as the result type, which matches the cast that putData makes.
        return CouponDetail.class;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        PingbackPage pingbackData = productParams.getPage();
        int channelId = pingbackData == null ? 0 : pingbackData.getChannel();
        // Negative channels are floored to 0. With a page channel of -1, channel_id is sent as
        // "0".
        channelId = channelId <= 0 ? 0 : channelId;
        String logInfo = productParams.getLogInfo(null, 0, null);
        HttpRequest httpRequest = HttpTaskFactory.createRequest("coupon/detail/info");
        httpRequest.addParam("coupon_id", productParams.getCarryCoupon().getCouponIdStr());
        httpRequest.addParam("fid", productParams.getCarryCoupon().getFid());
        httpRequest.addParam("channel_id", String.valueOf(channelId));
        // log_info is optional here, whereas the platform-specific tasks send it unconditionally.
        if (!StringUtils.isEmpty(logInfo)) {
            httpRequest.addParam("log_info", logInfo);
        }
        // Numeric fields are sent only when non-zero, and string fields only when
        // StringUtils.isEmpty does not flag them.
        if (productParams.getCarryCoupon().getActivityType() != 0) {
            httpRequest.addParam("activity_type", String.valueOf(productParams.getCarryCoupon().getActivityType()));
        }
        if (productParams.getCarryCoupon().getGoodsActivityType() != 0) {
            httpRequest.addParam("goods_activity_type", String.valueOf(productParams.getCarryCoupon().getGoodsActivityType()));
        }
        if (!StringUtils.isEmpty(productParams.getPassThrough())) {
            httpRequest.addParam("pass_through", productParams.getPassThrough());
        }
        if (!StringUtils.isEmpty(productParams.getCarryCoupon().getMid())) {
            httpRequest.addParam("mid", productParams.getCarryCoupon().getMid());
        }
        if (!StringUtils.isEmpty(productParams.getEventId())) {
            httpRequest.addParam("event_id", productParams.getEventId());
        }
        if (!StringUtils.isEmpty(productParams.getSeckillCouponType())) {
            httpRequest.addParam("seckill_coupon_type", productParams.getSeckillCouponType());
        }
        if (!StringUtils.isEmpty(productParams.getAcId())) {
            httpRequest.addParam("ac_id", productParams.getAcId());
        }
        // source_type comes from the params rather than the coupon, and is skipped when it is 0.
        if (productParams.getSourceType() != 0) {
            httpRequest.addParam("source_type", String.valueOf(productParams.getSourceType()));
        }
        return httpRequest;
    }

    @Override
    public void putData(Object obj) {
        // Overwrites any previously stored detail. The cast fails for anything that is not a
        // CouponDetail.
        setCouponDetail((CouponDetail) obj);
    }

    @Override
    public Object takeData() {
        return getCouponDetail();
    }
}
