/*
 * Receives the stages of one coupon-detail load from CouponPurchaseModel, each with the caller's
 * request id; success also carries the built display items.
 */
package com.lanrito.card.page.balance.purchase;

import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.shop.bean.CouponDetail;

import java.util.List;

public interface PurchaseListener {
    void onLoadError(int requestId, int errorCode, String errorMsg);

    void onLoadStart(int requestId);

    void onLoadSuccess(int requestId, List<Object> list, CouponRelationResult couponRelationResult, CouponDetail couponDetail);
}
