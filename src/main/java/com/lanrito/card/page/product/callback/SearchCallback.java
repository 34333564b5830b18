/*
 * Declares a three-method callback for search results: state changes, errors with api and response
 * code, and loaded item lists together with their coupon detail.
 */
package com.lanrito.card.page.product.callback;

import com.lanrito.card.page.shop.bean.CouponDetail;

import java.util.List;

public interface SearchCallback {

    interface SearchResultCallback {
        void onStateChanged(int state);

        void onError(int api, int responseCode, String errorMsg);

        void onDataLoaded(int api, List<Object> list, CouponDetail detail);
    }
}
