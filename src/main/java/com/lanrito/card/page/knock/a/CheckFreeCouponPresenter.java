/*
 * Runs a free-coupon check for one item and passes its parsed result or failure to a single
 * settable callback. It extends the coupon purchase model, so it uses the model's httpManager. It
 * adds the same getType2() value to its check request, to the list request and to the request from
 * createRequest. The callback field is read only when a response arrives, so setCallback must be
 * called before then or the outcome is dropped.
 */
package com.lanrito.card.page.knock.a;

import com.ex.android.http.request.HttpRequest;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.page.balance.purchase.CouponPurchaseModel;
import com.lanrito.card.page.knock.detailitems.DetailItemsBuilder;
import com.lanrito.card.page.main.home.newest.bean.CheckFreeCouponResult;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;

import java.util.List;

public class CheckFreeCouponPresenter extends CouponPurchaseModel {
  private CheckFreeCouponCallback callback;

  public void checkFreeCoupon(final int type, String itemId) {
    // Cancels the task keyed by this type before that key is reused for the new check.
    httpManager.cancel(type);
    httpManager.executeHttpTask(type, buildCheckRequest(itemId), new TaskCallback(CheckFreeCouponResult.class) {
      @Override
      public void onTaskResult(Object result) {
        deliverResult((CheckFreeCouponResult) result);
      }

      public void deliverResult(CheckFreeCouponResult result) {
        // The field is read at delivery time, so whichever callback was set last receives the
        // result. With none set, the result is discarded.
        if (callback != null) {
          callback.onResult(result);
        }
      }

      @Override
      public void onTaskFailed(int errorCode, String errorMsg) {
        if (callback != null) {
          // type is the value given to checkFreeCoupon, kept by the anonymous callback so the
          // listener can tell which request failed.
          callback.onError(type, errorCode, errorMsg);
        }
      }
    });
  }

  public HttpRequest buildCheckRequest(String itemId) {
    return CouponRequest.checkReduce(itemId, getType2());
  }

  public void setCallback(CheckFreeCouponCallback callback) {
    this.callback = callback;
  }

  @Override
  public HttpRequest buildRequest(String channelId, String mcId, String rn, String trancePtag, String tranceRouter,
      String tranceQuery, String itemId, int resetType) {
    HttpRequest request = super.buildRequest(channelId, mcId, rn, trancePtag, tranceRouter, tranceQuery, itemId, resetType);
    // Adds getType2(), the value the check request also sends, on top of the parent's parameters.
    request.addParam("type", getType2());
    return request;
  }

  @Override
  public HttpRequest createRequest() {
    return CouponRequest.getReduceTlj(getType2(), getNetworkParams());
  }

  @Override
  public List<Object> buildItems(CouponDetail couponDetail) {
    return DetailItemsBuilder.buildDetailItems(couponDetail);
  }
}
