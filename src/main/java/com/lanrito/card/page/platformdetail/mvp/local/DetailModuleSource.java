package com.lanrito.card.page.platformdetail.mvp.local;

import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;

import io.reactivex.Observable;

import java.util.List;

/**
 * @description:  平台信息Modules提供器
 */
public interface DetailModuleSource {
    /**
     * @param couponDetail 详情传递的优惠券详情信息
     * @param params       根据参数适配不同模块
     * @return 返回可被合并的FetchTask队列
     */
    List<Observable<FetchTask>> loadModules(CouponDetail couponDetail, ProductDetailParams params);

    /**
     * 通用基础模块（图文详情）
     */
    Observable<FetchTask> loadBaseObservable();
}
