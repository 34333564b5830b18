/*
 * Assembles the richest module list: an optional recommendation module keyed by the detail params,
 * then similar recommendation, search guide word, coupon comparison and search entry, in that
 * order.
 */
package com.lanrito.card.page.platformdetail.mvp.local.impl;

import com.ex.sdk.text.StringUtils;
import com.ex.sdk.util.ListUtils;
import com.lanrito.card.page.platformdetail.mvp.local.DetailLocalState;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 多模块：中间模块、相似推荐、搜索词、优惠券对比、搜索入口
 */
public class FullDetailSource extends BaseDetailPresenter {
    public FullDetailSource(DetailLocalState localState) {
        super(localState);
    }

    @Override
    public List<Observable<FetchTask>> loadModules(CouponDetail couponDetail, ProductDetailParams params) {
        List<Observable<FetchTask>> fetchTasks = new ArrayList<>();
        // Needs non-null params with a non-empty module key. The key goes to buildRecommendModule,
        // not to buildModuleByKey as in CompareDetailSource.
        if (params != null && !StringUtils.isEmpty(params.getModuleKey())) {
            ListUtils.add(fetchTasks, buildRecommendModule(params.getModuleKey()));
        }
        // The remaining four are added unconditionally. buildSimilarRecommend and buildSearchEntry
        // dereference the coupon info without a guard, so this source needs a complete detail.
        ListUtils.add(fetchTasks, buildSimilarRecommend());
        ListUtils.add(fetchTasks, buildDetailInfo());
        ListUtils.add(fetchTasks, buildCouponCompare());
        ListUtils.add(fetchTasks, buildSearchEntry());
        return fetchTasks;
    }
}
