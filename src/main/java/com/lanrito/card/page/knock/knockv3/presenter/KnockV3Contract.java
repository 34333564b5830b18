/*
 * Declares two callback roles: ActionCallback adds a title setter to the result view, and
 * ContentCallback adds coupon selection.
 */
package com.lanrito.card.page.knock.knockv3.presenter;

import com.lanrito.card.page.knock.b.KnockViews;

public interface KnockV3Contract {
    interface ActionCallback extends KnockViews.KnockResultView {
        void setTitle(String shopName);
    }

    interface ContentCallback extends KnockViews.KnockView {
        void onCouponSelect(String couponId, String apiTraceId);
    }
}
