/*
 * Declares the callbacks a product detail screen implements so ProductDetailPresenter can push
 * loading states, errors, item lists, coupon details, shop coupons, operation entries, tips and
 * selected search words to it. The screen also supplies the shop log info that the presenter hands
 * to its coupon loader.
 */
package com.lanrito.card.page.product.callback;

import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.product.bean.CouponDetailSearchWord;
import com.lanrito.card.page.product.bean.ShopCoupons;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.ShopLogInfoElement;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.List;

public interface ProductDetailContract {

    interface DetailView {

        /**
         * ProductDetailPresenter passes the selected position from onItemSelected here as the
         * state value.
         */
        void onStateChanged(int state);


        void onError(int api, int responseCode, String errorMsg);

        void onDataLoaded(int api, List<Object> list, CouponDetail detail);

        void onKeywordChanged(String keyword);

        void onShopCouponsLoaded(ShopCoupons shopCoupons);

        void onOperation(Oper oper);

        void onSearchWordSelected(CouponDetailSearchWord word);

        void onRelationLoaded(List<Object> list, CouponDetail detail, CouponRelationResult relationResult);

        void onCouponDetailLoaded(CouponDetail couponDetail);

        void onCouponDetailShown(CouponDetail couponDetail);

        void onCouponDetailHidden(CouponDetail couponDetail);

        /**
         * Receives the url argument of a jump request whose type is 11.
         */
        void onTipShown(String tip);

        /**
         * Read once, when the presenter first builds its coupon loader.
         */
        ShopLogInfoElement getShopLogInfo();

    }

}
