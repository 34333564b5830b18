/*
 * Builds the paged coupon-list request and holds its parsed result under the FetchTask contract.
 * takeFetchTaskParams sends the page number, the page size, a fixed entry id and tracking JSON
 * made from a copy of the pingback page tagged "rec". takeResultClass names the type to parse
 * into, and putData stores the result that takeData later returns, which is null until putData
 * runs.
 */
package com.lanrito.card.refactor.user.model.task;

import com.ex.android.http.request.HttpRequest;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

public class CouponListTask implements FetchTask {
    private final PingbackPage pingbackPage;
    private final int pageNo;
    private final int pageSize;
    private CouponListResult couponListResult;


    public CouponListTask(PingbackPage pingbackPage, int pageNo, int pageSize) {
        this.pingbackPage = pingbackPage;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public int takeWhat() {
        // Uses the class's hash code, so every CouponListTask gives the same id whatever its page
        // number or size.
        return this.getClass().hashCode();
    }

    public CouponListResult getCouponListResult() {
        return couponListResult;
    }

    public void setCouponListResult(CouponListResult couponListResult) {
        this.couponListResult = couponListResult;
    }

    @Override
    public Class<CouponListResult> takeResultClass() {
        return CouponListResult.class;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        HttpRequest taskParams = HttpTaskFactory.newPageRequest("recommend/coupon/listForGrowth", pageNo, pageSize);
        taskParams.addParam("stid_params", getStidParams());
        taskParams.addParam("entry_id", "1002");
        return taskParams;
    }

    private String getStidParams() {
        // The tag goes on what copyPage returns, not on the field; if that is null, no tag is set
        // and null reaches the builder.
        PingbackPage newPage = PingbackPageUtil.copyPage(pingbackPage);
        if (newPage != null) {
            newPage.setBusiness("rec");
        }
        return StidParamsBuilder.create(newPage).toJson();
    }

    @Override
    public void putData(Object result) {
        setCouponListResult((CouponListResult) result);
    }

    @Override
    public Object takeData() {
        return getCouponListResult();
    }
}
