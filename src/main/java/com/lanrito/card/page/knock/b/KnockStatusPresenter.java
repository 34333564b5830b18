/*
 * Knock presenter that handles two check statuses itself: status 2 shows the message as a tip, and
 * status 3 opens the full result view. Every other status goes to the parent's
 * onFreeCouponChecked.
 */
package com.lanrito.card.page.knock.b;

import com.lanrito.card.page.main.home.newest.bean.CheckFreeCouponResult;

public class KnockStatusPresenter extends KnockCouponPresenter {

  public KnockStatusPresenter(KnockViews.KnockResultView view) {
    this(view, 24);
  }

  public KnockStatusPresenter(KnockViews.KnockResultView view, int type) {
    super(view, type);
  }

  @Override
  public void onFreeCouponChecked(CheckFreeCouponResult result) {
    if (result.getStatus() == 2) {
      if (view != null) {
        view.onTipShown(result.getMsg());
      }
    } else if (result.getStatus() == 3) {
      if (view instanceof KnockViews.KnockResultView) {
        ((KnockViews.KnockResultView) view).showResult(result);
      }
    } else {
      super.onFreeCouponChecked(result);
    }
  }
}
