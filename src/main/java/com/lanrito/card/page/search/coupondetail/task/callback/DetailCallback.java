/*
 * Receives the outcome of a product detail task. On success it gets the assembled row list with a
 * scroll position, the detail and a relation result. On failure it gets an error type, a code and
 * a message.
 */
package com.lanrito.card.page.search.coupondetail.task.callback;

import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.shop.bean.CouponDetail;

import java.util.List;

/**
 * 商品详情任务处理结果回调
 */
public interface DetailCallback {
    /**
     * 详情加载完成
     */
    void onDetailLoaded(int scrollTo, List<Object> dataList, CouponDetail couponDetail, CouponRelationResult result);

    /**
     * 加载失败
     */
    void onLoadFailed(int errorType, int code, String msg);

    void onPageSelected(int curPos);
}
