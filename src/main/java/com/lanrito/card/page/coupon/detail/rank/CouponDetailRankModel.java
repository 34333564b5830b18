package com.lanrito.card.page.coupon.detail.rank;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.aframe.callback.TaskResultConverter;
import com.lanrito.card.page.aframe.model.DefaultHttpTaskModel;
import com.lanrito.card.page.coupon.detail.bean.CouponRecParams;
import com.lanrito.card.page.shop.api.ShopCouponApi;

/**
 * 优惠券详情，排行榜-model层
 */
public class CouponDetailRankModel extends DefaultHttpTaskModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * requestType: 1 加载, 2 刷新, 3 加载更多；同类型的旧请求先取消，旧结果不会盖过新结果
     */
    public void fetchRankCoupons(int requestType, CouponRecParams recParams, String stidParams, int pageIndex, int pageSize, EmptyTaskCallback callback) {
        cancelTask(requestType);
        if (recParams == null) {
            recParams = new CouponRecParams();
        }
        dispatchTask(requestType, ShopCouponApi.getRankRecommendCoupons(recParams.getCouponId(), recParams.getItemId(),
                recParams.getCouponTitle(), recParams.getCateId3(), recParams.getCateId4(), stidParams,
                pageIndex, pageSize, recParams.getPlatformId()), new TaskResultConverter<CouponListResult, CouponListResult>(CouponListResult.class, callback) {
            @Override
            public CouponListResult convertResult(CouponListResult data) {
                return data;
            }
        });
    }
}
