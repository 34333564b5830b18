/*
 * Builds the row list for a coupon detail and the HttpRequest objects for several rebate/super
 * endpoints. Each static method returns a new object and none of them write shared state. The
 * request builders only name an endpoint through HttpTaskFactory.createRequest and add parameters,
 * leaving execution to the caller. DetailLoader uses buildDetailItems to turn a CouponDetail into
 * the rows passed to its listener.
 */
package com.lanrito.card.page.hseckill.detail.presenter;

import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.search.coupondetail.bean.BabyDetailTitle;
import com.lanrito.card.page.shop.bean.CouponDetail;

import java.util.ArrayList;
import java.util.List;

public class SeckillRequests {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static List<Object> buildDetailItems(CouponDetail result) {
        // As in every method here, a supported PatchProxy result replaces the whole method body.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 9977, new Class[]{CouponDetail.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<Object> items = new ArrayList<>();
        // A null detail yields an empty, mutable list rather than null, which lets DetailLoader
        // build items before checking the result.
        if (result == null) {
            return items;
        }
        // The header is added only when there are pictures, so it never appears on its own; for
        // three pictures the list holds four items, with the BabyDetailTitle first.
        if (!ListUtils.isEmpty(result.getDesc_Pics())) {
            items.add(new BabyDetailTitle("宝贝详情"));
            items.addAll(result.getDesc_Pics());
        }
        return items;
    }

    public static HttpRequest superCheckRequest(String requestId, String couponId, String ratReqId, String nick, long startTime, long endTime, int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestId, couponId, ratReqId, nick, new Long(startTime), new Long(endTime), new Integer(type)}, null, changeQuickRedirect, true, 9978, new Class[]{String.class, String.class, String.class, String.class, Long.TYPE, Long.TYPE, Integer.TYPE}, HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        }
        HttpRequest request = HttpTaskFactory.createRequest("v2/rebate/super/check");
        // String.valueOf on a String argument turns null into the text "null", so a missing id is
        // still sent as a parameter rather than dropped.
        request.addParam("event_id", String.valueOf(requestId));
        request.addParam("coupon_id", String.valueOf(couponId));
        request.addParam("taobao_nick", nick);
        // A time of 0 means no bound, and the parameter is left out; for startTime 0 and endTime
        // 500, only event_end_time=500 is sent.
        if (endTime != 0) {
            request.addParam("event_end_time", String.valueOf(endTime));
        }
        if (startTime != 0) {
            request.addParam("event_start_time", String.valueOf(startTime));
        }
        // The type argument travels under the name quota, as its decimal string.
        request.addParam("quota", String.valueOf(type));
        return request;
    }

    public static HttpRequest seckillRankRequest(String couponId, String itemId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{couponId, itemId}, null, changeQuickRedirect, true, 9979, new Class[]{String.class, String.class}, HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        }
        HttpRequest request = HttpTaskFactory.createRequest("v2/rebate/super/getSeckillRankList");
        // The couponId argument fills event_id and itemId fills coupon_id, so callers must pass
        // the event id first.
        request.addParam("event_id", couponId);
        request.addParam("coupon_id", itemId);
        return request;
    }

    public static HttpRequest seckillResultRequest(String couponId, String itemId, String tokenId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{couponId, itemId, tokenId}, null, changeQuickRedirect, true, 9981, new Class[]{String.class, String.class, String.class}, HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        }
        HttpRequest request = HttpTaskFactory.createRequest("v2/rebate/super/getSeckillResultInfo");
        // Uses the same argument-to-parameter mapping as seckillRankRequest, plus the
        // seckill_token taken from tokenId.
        request.addParam("seckill_token", tokenId);
        request.addParam("event_id", couponId);
        request.addParam("coupon_id", itemId);
        return request;
    }

    public static HttpRequest soonRushToBuyRequest(String couponId, String itemId, String eventId, int cateId3, int cateId4, String stidParams) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{couponId, itemId, eventId, new Integer(cateId3), new Integer(cateId4), stidParams}, null, changeQuickRedirect, true, 9982, new Class[]{String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        }
        HttpRequest request = HttpTaskFactory.createRequest("v2/rebate/super/soonRushToBuy");
        request.addParam("coupon_id", couponId);
        request.addParam("item_id", itemId);
        // eventId is sent under the name title, not as an event id parameter.
        request.addParam("title", eventId);
        // Category ids are sent as decimal strings, so a 0 is sent as "0" and never omitted.
        request.addParam("cate_id3", String.valueOf(cateId3));
        request.addParam("cate_id4", String.valueOf(cateId4));
        // Only a null stidParams is omitted; an empty string is still sent.
        if (stidParams != null) {
            request.addParam("stid_params", stidParams);
        }
        return request;
    }

    public static HttpRequest allRushToBuyRequest(String couponId, String itemId, String eventId, int cateId3, int cateId4, String stidParams) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{couponId, itemId, eventId, new Integer(cateId3), new Integer(cateId4), stidParams}, null, changeQuickRedirect, true, 9983, new Class[]{String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        }
        // Uses the same parameters and rules as soonRushToBuyRequest; only the endpoint differs.
        HttpRequest request = HttpTaskFactory.createRequest("v2/rebate/super/allRushToBuy");
        request.addParam("coupon_id", couponId);
        request.addParam("item_id", itemId);
        request.addParam("title", eventId);
        request.addParam("cate_id3", String.valueOf(cateId3));
        request.addParam("cate_id4", String.valueOf(cateId4));
        if (stidParams != null) {
            request.addParam("stid_params", stidParams);
        }
        return request;
    }

    public static HttpRequest hotSaleRequest(String couponId, String itemId, String eventId, int cateId3, int cateId4, String stidParams, int pageIndex) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{couponId, itemId, eventId, new Integer(cateId3), new Integer(cateId4), stidParams, new Integer(pageIndex)}, null, changeQuickRedirect, true, 9984, new Class[]{String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE}, HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        }
        HttpRequest request = HttpTaskFactory.createRequest("v2/rebate/super/hotSale");
        request.addParam("coupon_id", couponId);
        request.addParam("item_id", itemId);
        request.addParam("title", eventId);
        request.addParam("cate_id3", String.valueOf(cateId3));
        request.addParam("cate_id4", String.valueOf(cateId4));
        // Compared with the rush-to-buy builders, only the endpoint and this page parameter
        // differ; pageIndex is sent unchanged, so the caller decides the first page number.
        request.addParam("page", String.valueOf(pageIndex));
        if (stidParams != null) {
            request.addParam("stid_params", stidParams);
        }
        return request;
    }

    public static HttpRequest seckillFreeResultRequest(String requestId, String couponId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestId, couponId}, null, changeQuickRedirect, true, 9985, new Class[]{String.class, String.class}, HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        }
        HttpRequest request = HttpTaskFactory.createRequest("v2/rebate/super/getSeckillFreeResult");
        // As in superCheckRequest, null ids are sent as the text "null"; no other parameters are
        // added.
        request.addParam("event_id", String.valueOf(requestId));
        request.addParam("coupon_id", String.valueOf(couponId));
        return request;
    }
}
