package com.lanrito.card.page.product.detail.callback;

import com.lanrito.card.page.product.bean.CouponDetailSearchWord;
import com.lanrito.card.page.product.detail.CouponDetailLoader;
import com.lanrito.card.page.shop.bean.CouponDetail;

import java.util.List;

/**
 * Same events as CouponDetailListener plus search-word selection, for detail pages that also show
 * search words.
 */
public interface CouponDetailSearchListener extends CouponDetailLoader.DetailCallback {

    /**
     * Receives the whole search-word bean, not a single word, so the listener picks the entry.
     */
    void onSearchWordSelected(CouponDetailSearchWord couponDetailSearchWord);


    void onItemSelected(int position);

    /**
     * @param position                   position of the shown coupon detail
     * @param couponList                 coupon data of the page
     * @param couponDetailHideGoCashBack coupon detail
     */
    void onCouponDetailShown(int position, List<Object> couponList, CouponDetail couponDetailHideGoCashBack);

    void onJumpRequested(int type, int backCash, String uuid);
}
