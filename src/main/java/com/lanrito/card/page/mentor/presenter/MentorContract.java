/*
 * View side of the mentor page contract: the same status, message and coupon calls as
 * MentorViewCallback, plus showRelation, which delivers related items with the detail and relation
 * result.
 */
package com.lanrito.card.page.mentor.presenter;

import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.shop.bean.CouponDetail;

import java.util.List;

public interface MentorContract {

    interface MentorView {
        void showStatus(int requestType);

        void showCoupons(int requestType, List<Object> coupons, CouponDetail couponDetail);

        void showMessage(int requestType, int errorCode, String errorMessage);

        void showRelation(List<Object> coupons, CouponDetail couponDetail, CouponRelationResult relationResult);

    }

}
