/*
 * Receives a free-coupon check's parsed result, or its request type and error.
 */
package com.lanrito.card.page.knock.a;

import com.lanrito.card.page.main.home.newest.bean.CheckFreeCouponResult;

public interface CheckFreeCouponCallback {
  void onResult(CheckFreeCouponResult result);

  void onError(int type,int errorCode, String errorMsg);
}
