/*
 * Reports a load's status, errors or loaded coupon list with its detail, each tagged with that
 * load's requestType.
 */
package com.lanrito.card.page.mentor.callback;

import com.lanrito.card.page.shop.bean.CouponDetail;

import java.util.List;

public interface MentorViewCallback {

    void showStatus(int requestType);

    void showMessage(int requestType, int errorCode, String errorMessage);

    void showCoupons(int requestType, List<Object> coupons, CouponDetail couponDetail);


}
