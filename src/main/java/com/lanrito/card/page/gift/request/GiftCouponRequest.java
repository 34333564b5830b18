/*
 * Replaces the free-coupon check request with a coupon request built from the network params'
 * coupon id and activity type, unless a Robust patch returns its own request.
 */
package com.lanrito.card.page.gift.request;

import com.ex.android.http.request.HttpRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.page.knock.a.CheckFreeCouponPresenter;

public class GiftCouponRequest extends CheckFreeCouponPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public HttpRequest createRequest() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8984, new Class[0], HttpRequest.class);
        if (result.isSupported) {
            return (HttpRequest) result.result;
        }
        // Both values are read at call time, so they must be set before the request is built.
        return CouponRequest.createTaoKouLing(getNetworkParams().getCouponId(), getActivityType2());
    }
}
