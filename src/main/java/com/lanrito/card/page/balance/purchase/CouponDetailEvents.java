/*
 * Groups two callback contracts for coupon detail screens. PingbackListener reports a pingback
 * with its node, page and referral fields, along with refresh and tab-change events.
 * CouponRelationListener reports the load outcome, a share URL, relation results, per-position
 * coupon updates, tips and status changes.
 */
package com.lanrito.card.page.balance.purchase;

import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.List;

public interface CouponDetailEvents {

    public interface PingbackListener {
        void sendPingback(int nodeId, String dwContent, PingbackPage page, String params, String internalRefer, String externalRefer, String tPos, String unionKey);

        void onRefresh();

        void onTabChanged(int position);
    }

    /**
     * Though declared without public, a member interface of an interface is implicitly public and
     * static.
     */
    interface CouponRelationListener {

        void onLoadSuccess();

        void onLoadFailed();

        void onShareUrl(String shareUrl);

        void onRelationResult(int loadMode, List<Object> data, CouponRelationResult result, CouponDetail couponDetail);

        void onCouponUpdated(int position, int lineNum, String couponJson);

        void onTipShown(String tips);

        void onStatusChanged2(int newStatus);
    }

}
