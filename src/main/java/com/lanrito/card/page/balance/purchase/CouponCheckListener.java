/*
 * Receives the stages of a free-coupon check started by CouponPurchaseModel.requestFreeCoupon:
 * start, background result, foreground result, or an error carrying the check's request id.
 */
package com.lanrito.card.page.balance.purchase;

import com.lanrito.card.page.main.home.newest.bean.CheckFreeCouponResult;

public interface CouponCheckListener {
    void onBackgroundResult(CheckFreeCouponResult checkFreeCouponResult);

    void onError(int requestId, int errorCode, String errorMsg);

    void onResult(CheckFreeCouponResult checkFreeCouponResult);

    void onStart();
}
