package com.lanrito.card.page.platformdetail.mvp.entry;

import com.lanrito.card.page.platformdetail.model.coupon.CouponDetailTask;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;

import io.reactivex.Observable;

/**
 * 描述：详情页数据请求接口
 */
public interface PlatformDetailDataSource {

    /**
     * 请求数据
     *
     * @param couponDetailTask 入参
     * @return 数据
     */
    Observable<FetchTask> fetchData(CouponDetailTask couponDetailTask);

    /**
     * 取消数据
     */
    void dispose();
}
