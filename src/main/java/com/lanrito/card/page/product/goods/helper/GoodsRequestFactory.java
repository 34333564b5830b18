/*
 * Builds the HTTP requests for the goods invitation flow. These check whether a coupon is free,
 * fetch share text, get a goods ticket, confirm a coupon, or load an activity center list. Each
 * builder starts from HttpTaskFactory.createRequest with a path and then adds params. None of them
 * sends the request; the caller runs the returned object. The two private helpers turn a null
 * Coupon into empty ids, so a ticket request can be built without an original coupon.
 */
package com.lanrito.card.page.product.goods.helper;

import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

public class GoodsRequestFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A null coupon gives an empty string rather than an exception, so origin_coupon_id goes out
     * empty when there is no original coupon.
     */
    private static String couponIdOf(Coupon coupon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coupon}, null, changeQuickRedirect, true, 13968, new Class[]{Coupon.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return coupon == null ? "" : coupon.getCouponIdStr();
    }

    private static String itemIdOf(Coupon coupon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coupon}, null, changeQuickRedirect, true, 13969, new Class[]{Coupon.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return coupon == null ? "" : coupon.getItemId();
    }

    public static HttpRequest buildCheckCouponFreeRequest(String couponId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{couponId}, null, changeQuickRedirect, true, 13963, new Class[]{String.class}, HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        }
        HttpRequest request = HttpTaskFactory.createRequest("goodsinvitation/coupon/checkcouponfree");
        request.addParam("coupon_id", couponId);
        return request;
    }

    public static HttpRequest buildShareMsgRequest(String couponId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{couponId}, null, changeQuickRedirect, true, 13964, new Class[]{String.class}, HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        }
        HttpRequest request = HttpTaskFactory.createRequest("goodsinvitation/share/getsharemsg");
        request.addParam("coupon_id", couponId);
        // The current utm value from StatBuilder is sent alongside the coupon id.
        request.addParam("utm", StatBuilder.getUtm());
        return request;
    }

    public static HttpRequest buildGoodsTicketRequest(Coupon coupon, Coupon originCoupon, int activityType, String logInfo, String mid, String fid, PingbackPage pingbackPage) {
        Object[] args = {coupon, originCoupon, new Integer(activityType), logInfo, mid, fid, pingbackPage};
        Class intType = Integer.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 13965, new Class[]{Coupon.class, Coupon.class, intType, String.class, String.class, String.class, PingbackPage.class}, HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        }
        HttpRequest request = HttpTaskFactory.createRequest("goodsinvitation/coupon/getgoodsticket");
        // coupon_id and item_id both come from coupon, while origin_coupon_id comes from
        // originCoupon.
        request.addParam("coupon_id", couponIdOf(coupon));
        request.addParam("origin_coupon_id", couponIdOf(originCoupon));
        request.addParam("item_id", itemIdOf(coupon));
        // The channel value is derived from the pingback page and sent as a decimal string.
        request.addParam("channel_id", String.valueOf(PingbackPageUtil.getChannelValue(pingbackPage)));
        request.addParam("log_info", logInfo);
        // "mid" takes precedence; "fid" is only sent when no mid is given
        if (!StringUtils.isEmpty((CharSequence) mid)) {
            request.addParam("mid", mid);
        } else if (!StringUtils.isEmpty((CharSequence) fid)) {
            request.addParam("fid", fid);
        }
        // A value of 0 omits the param. For example, activityType 3 sends activity_type=3, and
        // negative values are sent too.
        if (activityType != 0) {
            request.addParam("activity_type", String.valueOf(activityType));
        }
        return request;
    }

    public static HttpRequest buildActCenterRequest(String actId, int needShareNum) {
        Object[] args = {actId, new Integer(needShareNum)};
        Class intType = Integer.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 13966, new Class[]{String.class, intType}, HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        }
        HttpRequest request = HttpTaskFactory.createRequest("activity/actCenter/getByActId");
        // The request always asks for page 0, 20 items and need_filter=1, and callers cannot
        // change the paging.
        request.addParam("page", String.valueOf(0));
        request.addParam("pagesize", String.valueOf(20));
        request.addParam("need_filter", String.valueOf(1));
        request.addParam("act_id", actId);
        // Only positive counts are sent; 0 or a negative value leaves need_share_num out.
        if (needShareNum > 0) {
            request.addParam("need_share_num", String.valueOf(needShareNum));
        }
        return request;
    }

    public static HttpRequest buildConfirmCouponRequest(String couponId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{couponId}, null, changeQuickRedirect, true, 13967, new Class[]{String.class}, HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        }
        // Same shape as the free-check request, differing only in the path.
        HttpRequest request = HttpTaskFactory.createRequest("goodsinvitation/coupon/confirmcoupon");
        request.addParam("coupon_id", couponId);
        return request;
    }
}
