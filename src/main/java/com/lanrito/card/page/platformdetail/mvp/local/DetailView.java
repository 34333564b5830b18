package com.lanrito.card.page.platformdetail.mvp.local;

import com.lanrito.card.page.coupon.detail.bean.BuyUsers;
import com.lanrito.card.page.platformdetail.host.DetailHost;
import com.lanrito.card.page.product.bean.DetailWebResult;
import com.lanrito.card.page.product.bean.SearchEntrySearchWord;
import com.lanrito.card.page.product.controller.redbag.OrderRebateController;
import com.lanrito.card.page.product.model.coupon.CouponInfoText;
import com.lanrito.card.page.shop.bean.CouponDetail;

import java.util.List;

/**
 * @description: 主MVP的View层，包含基础View方法以及搜索词、红包入口等展示方法
 */
public interface DetailView extends DetailHost {

    /**
     * 展示优惠券页面 搜索词区域
     *
     * @param searchEntrySearchWord searchEntrySearchWord
     */
    void showSearchWord(SearchEntrySearchWord searchEntrySearchWord);


    /**
     * 加载成功时，加载界面的红包入口
     */
    void showRedBagEntry(OrderRebateController.RebateViewCallback rebateViewCallback);

    /**
     * @param couponInfoText 展示文字评论以及大家正在买区域
     */
    void showShopItems(CouponInfoText couponInfoText);

    /**
     * @param adapterList 展示模块列表
     */
    void showModules(List<Object> adapterList, CouponDetail couponDetail);

    /**
     * @param adapterList 追加模块列表
     *
     */
    void appendModules(List<Object> adapterList, CouponDetail couponDetail);


    /**
     * 隐藏加载状态
     */
    void hideLoading();


    /**
     * 重新加载时回调 清空数据
     */
    void onRetry();

    /**
     * @param shopBuyUserModel 展示购买用户
     */
    void showBuyUsers(BuyUsers shopBuyUserModel);


    /**
     * @param detailWebResult 展示图文详情结果
     */
    void showWebResult(DetailWebResult detailWebResult);

}
