/*
 * View contracts for the knock screen: one shows a full check result, the other starts a check for
 * an item with a given type.
 */
package com.lanrito.card.page.knock.b;

import com.lanrito.card.page.balance.purchase.CouponDetailEvents;
import com.lanrito.card.page.main.home.newest.bean.CheckFreeCouponResult;

public interface KnockViews {

  interface KnockResultView extends CouponDetailEvents.CouponRelationListener {
    void showResult(CheckFreeCouponResult result);
  }

  interface KnockView extends CouponDetailEvents.PingbackListener {
    void showError(int type, String itemId);
  }
}
