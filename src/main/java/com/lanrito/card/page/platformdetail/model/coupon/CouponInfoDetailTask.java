/*
 * Builds the request for the coupon/detail/info endpoint from the carried coupon and other fields
 * of ProductDetailParams. In preprocess it marks the returned coupon info with a local seckill
 * remind value of 5 or 4, depending on whether the app status manager holds the coupon id. Result
 * storage and the result class repeat the base behavior, while takeWhat is pinned to this class.
 * Both steps read the same params instance, so its carried coupon must be set before either runs.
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
 * Task - 优惠券详情 coupon/detail/info
 *
 */

public class CouponInfoDetailTask extends CouponDetailTask {

    /**
     * getCarryCoupon() must return non-null, since both request building and preprocess
     * dereference it without a check.
     */
    private final ProductDetailParams productDetailParams;
    private int typeCode;
    private int sourceCode;
    private int platformId;

    public CouponInfoDetailTask(ProductDetailParams productDetailParams, int typeCode, int sourceCode, int platformId) {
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
        // The id string goes through Integer.parseInt, so it must be a decimal within int range; a
        // null, empty or non-numeric id throws NumberFormatException.
        couponId = productDetailParams.getCarryCoupon().getCouponIdStr();
        // The status lookup runs before the couponInfo null check, so the id is parsed and looked
        // up even when there is no info to mark; for id "123" present in the status manager the
        // info gets 5, absent gets 4, and a null couponInfo is left untouched.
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
    public int takeWhat() {
        // Uses the class literal rather than getClass(), so any subclass of this task reports the
        // same value.
        return CouponInfoDetailTask.class.hashCode();
    }

    @Override
    public void putData(Object data) {
        setCouponDetail((CouponDetail) data);
    }

    @Override
    public Object takeData() {
        return getCouponDetail();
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
        return CouponDetail.class;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        HttpRequest httpRequest = null;
        PingbackPage page = productDetailParams.getPage();
        // A null page yields 0 and a negative channel is clamped to 0, so channel 12 is sent as
        // "12" and -3 as "0"; getChannelId() on the params is not consulted here.
        int channelId = page == null ? 0 : page.getChannel();
        channelId = channelId > 0 ? channelId : 0;

        String logInfo = productDetailParams.getLogInfo(null, 0, null);

        httpRequest = HttpTaskFactory.createRequest("coupon/detail/info");
        httpRequest.addParam("coupon_id", productDetailParams.getCarryCoupon().getCouponIdStr());
        httpRequest.addParam("item_id", productDetailParams.getCarryCoupon().getItemId());
        httpRequest.addParam("fid", productDetailParams.getCarryCoupon().getFid());

        httpRequest.addParam("channel_id", String.valueOf(channelId));

        // log_info is omitted when empty, whereas the rebate tasks always send it.
        if (!StringUtils.isEmpty(logInfo)) {
            httpRequest.addParam("log_info", logInfo);
        }
        // Numeric optionals go out only when non-zero and string optionals only when non-empty, so
        // a 0 or empty value leaves the key out of the request.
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
        if (!StringUtils.isEmptyString(productDetailParams.getPassThrough())) {
            httpRequest.addParam("pass_through", productDetailParams.getPassThrough());
        }

        return httpRequest;
    }
}
