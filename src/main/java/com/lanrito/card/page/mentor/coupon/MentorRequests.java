/*
 * Builds the HTTP requests for the mentor coupon screens using HttpTaskFactory helpers. Each
 * request carries the caller's coupon id as the coupon_id parameter.
 */
package com.lanrito.card.page.mentor.coupon;

import com.ex.android.http.request.HttpRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.httptask.HttpTaskFactory;

public class MentorRequests extends HttpTaskFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private; CouponDetailPresenter uses it for a single, non-paged detail call.
     */
    static HttpRequest couponDetailRequest(String couponId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{couponId}, null, changeQuickRedirect, true, 12673, new Class[]{String.class}, HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        }
        HttpRequest request = createRequest("distribute/coupon/coupondetail");
        request.addParam("coupon_id", couponId);
        return request;
    }

    static HttpRequest couponListRequest(String couponId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{couponId}, null, changeQuickRedirect, true, 12674, new Class[]{String.class}, HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        }
        // The page arguments are fixed, so every call asks for the same page. loadRelation has no
        // paging of its own.
        HttpRequest request = newPageRequest("distribute/coupon/couponlist", 0, 30);
        request.addParam("coupon_id", couponId);
        return request;
    }

    /**
     * Public, unlike the two request builders above, so code outside this package can build it.
     */
    public static HttpRequest distributeOrderRequest(String couponId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{couponId}, null, changeQuickRedirect, true, 12675, new Class[]{String.class}, HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        }
        HttpRequest request = createRequest("v2/taokl/distributeOrder");
        request.addParam("coupon_id", couponId);
        return request;
    }
}
