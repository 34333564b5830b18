/*
 * Groups the hidden coupon page's callbacks: an action sink carrying an action code and two ids,
 * and a detail listener adding nothing to coupon relation events.
 */
package com.lanrito.card.page.knock.hidden.callback;

import com.lanrito.card.page.balance.purchase.CouponDetailEvents;

public interface HiddenCouponListeners {
    interface ActionListener extends CouponDetailEvents.PingbackListener {
        void onAction(int action, String cid, String pid);
    }

    interface DetailListener extends CouponDetailEvents.CouponRelationListener {

    }
}
