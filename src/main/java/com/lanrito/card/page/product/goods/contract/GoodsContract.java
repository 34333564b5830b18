/*
 * Groups two view contracts for the goods page. One covers checking a coupon's goods, with
 * loading, success, failure and retry callbacks. The other covers showing coupon lists and share
 * cards or dialogs.
 */
package com.lanrito.card.page.product.goods.contract;

import com.lanrito.card.page.sns.bean.ShareDynamicInfo;
import com.lanrito.card.refactor.common.base.ui.impl.SqkbRvItemViewHolderData;
import com.lanrito.card.refactor.detailpage.contract.CouponDetailContract;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

import java.util.List;

public interface GoodsContract {

    interface GoodsCheckView extends CouponDetailContract.Presenter {
        Coupon getCoupon();

        void hideCheckLoading();

        boolean isCheckPassed();

        boolean isCouponAvailable();

        void onCheckFailed();

        void onCheckRetry();

        void onCheckSuccess();

        /**
         * Reports a new check outcome: whether it passed, a status code, and whether the display
         * should refresh.
         */
        void onGoodsCheckChanged(boolean passed, int status, boolean refresh);

        void showCheckLoading();
    }

    interface GoodsShareView extends CouponDetailContract.View2<SqkbRvItemViewHolderData> {
        void onShareClosed();

        /**
         * count is passed apart from the list, so it need not equal coupons.size().
         */
        void showCoupons(int count, List<Coupon> coupons);

        void showShareCard(ShareDynamicInfo shareDynamicInfo);

        void showShareDialog(ShareDynamicInfo shareDynamicInfo);

        void showShareWeixin(ShareDynamicInfo shareDynamicInfo);
    }
}
