/*
 * Pairs the brand detail page's view, a coupon relation listener with nothing added, with a
 * callback that adds onCouponAction so the page can pass an operation code with item and coupon
 * ids to its presenter.
 */
package com.lanrito.card.page.knock.brand.detail;

import com.lanrito.card.page.balance.purchase.CouponDetailEvents;

public interface BrandKnockDetailContract {

    interface BrandKnockDetailView extends CouponDetailEvents.CouponRelationListener {

    }

    interface BrandKnockDetailCallback extends CouponDetailEvents.PingbackListener {


        /**
         * 品牌详情页操作
         * @param code 操作码
         * @param item_id 商品id
         * @param coupon_id 券id
         */
        public void onCouponAction(int code, String item_id, String coupon_id);



    }
}
