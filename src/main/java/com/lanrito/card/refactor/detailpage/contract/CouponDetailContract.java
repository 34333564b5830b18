/*
 * Pairs a coupon detail page view with its presenter. The presenter loads the coupon detail,
 * recent buyers, the taokouling, share gold and the coupon status, and pushes each result to the
 * matching View2 callback. In the shown implementation, onDestroy drops the view reference, so
 * results that arrive afterwards are not delivered.
 */
package com.lanrito.card.refactor.detailpage.contract;

import com.lanrito.card.page.coupon.detail.bean.BuyUsers;
import com.lanrito.card.page.product.bean.ShareGoldResult;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolderData;
import com.lanrito.card.refactor.detailpage.model.SqkbCouponDetailParams;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.List;

/**
 * 优惠券详情页面合约接口
 */
public interface CouponDetailContract {

    /**
     * T fixes the row data type in the list handed to showCouponDetail, and must extend
     * BaseRvItemViewHolderData.
     */
    interface View2<T extends BaseRvItemViewHolderData> {
        void showCouponDetail(int resultWhat, List<T> itemDatas, CouponDetail couponDetailObj);

        void showBuyUsers(BuyUsers buyUsers);

        void showTaokouling(String taokouling);

        void showShareGold(ShareGoldResult shareGoldResult);

        void onCouponStatusRefreshed();

        void onTipShown(String tip);

        void onStatusChanged(int resultWhat, int status, String message);

        void updateCount(int number);
    }

    interface Presenter {
        void loadCouponDetail(SqkbCouponDetailParams params);

        void loadBuyUsers(int resultWhat, String couponId, String sellerId);

        void loadTaokl(int resultWhat, CouponDetail couponDetailObj);

        void setPingbackPage(PingbackPage pingbackPage);

        void onDestroy();

        void loadShareGold();

        void checkCouponStatus();
    }

}
