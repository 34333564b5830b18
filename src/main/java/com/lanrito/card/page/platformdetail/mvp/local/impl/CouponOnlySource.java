/*
 * Supplies the smallest module list: only the coupon comparison fetch, whatever coupon detail or
 * params are passed in.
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
 * @description: 只展示优惠券 以及图文的Modules
 */
public class CouponOnlySource extends BaseDetailPresenter {

    public CouponOnlySource(DetailLocalState localState) {
        super(localState);
    }

    @Override
    public List<Observable<FetchTask>> loadModules(CouponDetail couponDetail, ProductDetailParams params) {
        // The arguments are ignored, so the list always holds just the buildCouponCompare result;
        // the image-text base module comes separately from loadBaseObservable.
        List<Observable<FetchTask>> fetchTasks = new ArrayList<>();
        ListUtils.add(fetchTasks, buildCouponCompare());
        return fetchTasks;
    }


}
