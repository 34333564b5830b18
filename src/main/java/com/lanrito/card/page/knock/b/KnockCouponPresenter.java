/*
 * Presenter for the knock coupon screen, built on the purchase presenter. showError starts a
 * free-coupon check through the model, but only when the model is a CheckFreeCouponPresenter. It
 * then maps the check's status to a tip, a share URL or the full result view. Tab changes and
 * refreshes cancel the model's pending work.
 */
package com.lanrito.card.page.knock.b;

import com.ex.sdk.text.StringUtils;
import com.lanrito.card.page.balance.purchase.CouponDetailEvents;
import com.lanrito.card.page.balance.purchase.CouponPurchaseModel;
import com.lanrito.card.page.balance.purchase.PurchasePresenter;
import com.lanrito.card.page.knock.a.CheckFreeCouponCallback;
import com.lanrito.card.page.knock.a.CheckFreeCouponPresenter;
import com.lanrito.card.page.main.home.newest.bean.CheckFreeCouponResult;

public class KnockCouponPresenter extends PurchasePresenter implements KnockViews.KnockView {
  public KnockCouponPresenter(KnockViews.KnockResultView view) {
    // 24 is the default type passed to the parent when the caller gives none.
    this(view, 24);
  }

  public KnockCouponPresenter(KnockViews.KnockResultView view, int type) {
    super(view, type);
  }

  public KnockCouponPresenter(CouponDetailEvents.CouponRelationListener view, CouponPurchaseModel model) {
    super(view, model);
  }

  @Override
  public void showError(int type, String itemId) {
    // Only a CheckFreeCouponPresenter model can run the check; with any other model this call does
    // nothing. Each call cancels pending model work and installs a new listener before sending the
    // request.
    if (getModel() instanceof CheckFreeCouponPresenter) {
      getModel().cancel();
      ((CheckFreeCouponPresenter)getModel()).setCallback(createCheckListener());
      ((CheckFreeCouponPresenter)getModel()).checkFreeCoupon(type, itemId);
    }
  }

  @Override
  public void onTabChanged(int resetType) {
    // Cancel, hand the model this presenter's check listener, then reload: the check's start,
    // result and errors reach the view through it.
    if (getModel() != null) {
      getModel().cancel();
      getModel().setCheckListener(getCheckListener());
      getModel().requestFreeCoupon(resetType);
    }
  }

  private CheckFreeCouponCallback createCheckListener() {
    return new CheckFreeCouponCallback() {
      @Override
      public void onResult(CheckFreeCouponResult result) {
        handleResult(result);
      }

      @Override
      public void onError(int type, int errorCode, String errorMsg) {
        if (view != null) {
          // An empty message is replaced by a fixed "system busy, please retry later" tip, so the
          // user still sees text.
          if (StringUtils.isEmpty(errorMsg)) {
            view.onTipShown("系统繁忙，请您稍后重试");
          } else {
            view.onTipShown(errorMsg);
          }
        }
      }
    };
  }

  /**
   * Status 1 shares tlj_url, or shows the message when the URL is empty. Status 0 shows the
   * message. Any other status, for example 2, goes to showResult, but only if the view is a
   * KnockResultView. A null result or view shows nothing.
   */
  private void handleResult(CheckFreeCouponResult result) {
    if (result != null && view != null) {
      if (result.getStatus() == 1) {
        if (!StringUtils.isEmpty(result.getTlj_url())) {
          view.onShareUrl(result.getTlj_url());
        } else {
          view.onTipShown(result.getMsg());
        }
      } else if (result.getStatus() == 0) {
        view.onTipShown(result.getMsg());
      } else {
        if (view instanceof KnockViews.KnockResultView) {
          ((KnockViews.KnockResultView) view).showResult(result);
        }
      }
    }
  }

  @Override
  public void onRefresh() {
    // The parent refresh runs first, and the model's pending work is cancelled after it.
    super.onRefresh();
    if (getModel() != null) {
      getModel().cancel();
    }
  }
}
