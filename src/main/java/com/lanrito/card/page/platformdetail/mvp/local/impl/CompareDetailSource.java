/*
 * Collects the modules for the compare-style platforms: a coupon bubble for platform 1 or 2,
 * optional keyed and operating modules taken from the detail params, and the coupon comparison
 * last.
 */
package com.lanrito.card.page.platformdetail.mvp.local.impl;

import com.ex.sdk.text.StringUtils;
import com.ex.sdk.util.ListUtils;
import com.lanrito.card.page.platformdetail.mvp.local.DetailLocalState;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.product.model.detail.CouponBubbleTask;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @description: 比价 中间配置 以及优惠卷
 */
public class CompareDetailSource extends BaseDetailPresenter {

    public CompareDetailSource(DetailLocalState localState) {
        super(localState);
    }

    @Override
    public List<Observable<FetchTask>> loadModules(CouponDetail couponDetail, ProductDetailParams params) {
        List<Observable<FetchTask>> fetchTasks = new ArrayList<>();
        // The platform is resolved from the arguments, not the fields. With params null and a
        // detail on platform 2 the bubble is added; with both null the default of 1 applies, so
        // the bubble is added with empty item and coupon ids.
        if (resolvePlatformId(couponDetail,params) == 1 || resolvePlatformId(couponDetail,params) == 2) {
            ListUtils.add(fetchTasks, wrapItem(new CouponBubbleTask(couponDetail == null ? "" : couponDetail.getItemId()
                    , couponDetail != null ? couponDetail.getCouponIdStr() : "")));
        }
        // Each optional module needs non-null params and a non-empty key. The list order is
        // bubble, keyed module, operating module, comparison.
        if (params != null && !StringUtils.isEmpty(params.getModuleKey())) {
            ListUtils.add(fetchTasks, buildModuleByKey(params.getModuleKey()));
        }
        if (params != null && !StringUtils.isEmpty(params.getMiddleModuleOperKey())) {
            ListUtils.add(fetchTasks, buildOperModule(params.getMiddleModuleOperKey()));
        }
        ListUtils.add(fetchTasks, buildCouponCompare());
        return fetchTasks;
    }
}
