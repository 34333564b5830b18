/*
 * Builds the extended module list in a fixed order. Text is requested only for platform 1 or 2,
 * and each later builder may contribute null when the detail or its coupon info is missing.
 */
package com.lanrito.card.page.platformdetail.mvp.local.impl;

import com.ex.sdk.util.ListUtils;
import com.lanrito.card.page.platformdetail.mvp.local.DetailLocalState;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @description:  扩展模块 <br>
 * 文案 -> 秒杀优惠券 -> 优惠券高亮 -> 相关推荐 -> 优惠券对比
 */
public class ExtendedDetailSource extends BaseDetailPresenter {

    public ExtendedDetailSource(DetailLocalState localState) {
        super(localState);
    }

    @Override
    public List<Observable<FetchTask>> loadModules(CouponDetail couponDetail, ProductDetailParams params) {
        List<Observable<FetchTask>> fetchTasks = new ArrayList<>();
        // Unlike the other sources, this checks isPlatformOne/isPlatformTwo, which read the fields
        // captured at construction rather than the couponDetail and params passed in.
        if (isPlatformOne() || isPlatformTwo()) {
            ListUtils.add(fetchTasks, buildFetchText());
        }
        // These three builders return null when the detail or its coupon info is missing, and
        // buildFetchText returns null when text already exists. All results go straight to
        // ListUtils.add.
        ListUtils.add(fetchTasks, buildCouponEntry());
        ListUtils.add(fetchTasks, buildCouponHighlight());
        ListUtils.add(fetchTasks, buildRelatedRecommend());
        ListUtils.add(fetchTasks, buildCouponCompare());
        return fetchTasks;
    }


}
