/*
 * Fetch task that requests a coupon list for one coupon detail from the soonRushToBuy endpoint and
 * holds the HSeckillRushToBuyResult it returns. takeFetchTaskParams builds the request from the
 * coupon detail and from the pingback page taken from the local state at construction. preprocess
 * decorates an incoming result but does not store it, and putData stores one. takeData hands the
 * stored result back through getResult.
 */
package com.lanrito.card.page.product.model.detail;

import com.ex.android.http.request.HttpRequest;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.hseckill.bean.HSeckillRushToBuyResult;
import com.lanrito.card.page.platformdetail.mvp.local.DetailLocalState;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

public class CouponHighlightListModel implements FetchTask {

    private final PingbackPage pingbackPage;
    private final CouponDetail couponDetail;

    public CouponHighlightListModel(CouponDetail couponDetail, DetailLocalState localState) {
        pingbackPage = localState.getPingbackPage();
        this.couponDetail = couponDetail;
    }

    @Override
    public int takeWhat() {
        // Every instance returns the same value, so this identifies the task by its class rather
        // than by instance.
        return CouponHighlightListModel.class.hashCode();
    }

    private HSeckillRushToBuyResult result;

    @Override
    public void preprocess(Object object) {
        // Only decorates the passed object; storing it is left to putData. An argument of another
        // type throws ClassCastException.
        decorateResult((HSeckillRushToBuyResult) object);
    }

    public void decorateResult(HSeckillRushToBuyResult result) {
        if(result!=null) {
            result.setType(2);
            // Passes the coupon list to CouponHelper with 0 for model positions and 6 for rec
            // ranks; a null result skips all three steps.
            CouponHelper.setModelPositions(result.getCouponList(), 0);
            CouponHelper.setRecRanks(result.getCouponList(), 6);
        }
    }

    public HSeckillRushToBuyResult getResult() {
        if (result != null) {
            // Type is forced to 2 on every read, so a result stored through setResult without
            // going through decorateResult still reports 2.
            result.setType(2);
        }
        return result;
    }

    @Override
    public void putData(Object object) {
        setResult((HSeckillRushToBuyResult) object);
    }

    @Override
    public Object takeData() {
        return getResult();
    }


    public void setResult(HSeckillRushToBuyResult result) {
        this.result = result;
    }

    @Override
    public Class<HSeckillRushToBuyResult> takeResultClass() {
        return HSeckillRushToBuyResult.class;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        // Without a coupon detail no request is built and null is returned.
        if (couponDetail == null)
            return null;
        // Business and the cur_module extend are set on the page returned by copyPage, not on the
        // field, before that page feeds the stid JSON.
        PingbackPage pingbackPage = PingbackPageUtil.copyPage(this.pingbackPage);
        pingbackPage.setBusiness("home_seckill");
        StidParamsBuilder stidParamsBuilder = StidParamsBuilder.of(pingbackPage);
        stidParamsBuilder.putExtend("cur_module", "seckill_rec");
        HttpRequest httpRequest = HttpTaskFactory.createRequest("v2/rebate/super/soonRushToBuy");
        CouponInfo couponInfo = couponDetail.getCouponInfo();
        httpRequest.addParam("coupon_id", couponDetail.getCouponIdStr());
        httpRequest.addParam("item_id", couponDetail.getItemId());
        httpRequest.addParam("title", couponDetail.getTitle());
        httpRequest.addParam("platform_id", String.valueOf(couponDetail.getPlatformId()));
        // cate_id3 and cate_id4 are sent only when the detail has coupon info; the four parameters
        // above are always added.
        if (couponInfo != null) {
            httpRequest.addParam("cate_id3", String.valueOf(couponInfo.getCateId3()));
            httpRequest.addParam("cate_id4", String.valueOf(couponInfo.getCateId4()));
        }
        httpRequest.addParam("stid_params", stidParamsBuilder.toJson());
        return httpRequest;
    }
}
